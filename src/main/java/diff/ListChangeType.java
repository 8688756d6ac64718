/*
 * Kinds of change a list diff can report, including variants that happen during a move.
 */
package diff;

public enum ListChangeType {
    InsertAfterAd,
    InsertBeforeAd,
    Delete,
    Modified,
    Moved,
    InsertOnMoveAfterAd,
    InsertOnMoveBeforeAd,
    DeleteOnMove
}
