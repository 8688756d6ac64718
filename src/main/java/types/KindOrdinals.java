package types;

/**
 * The list item kinds are kept as plain ints numbered from 1 (an enum's ordinal plus one, as in
 * AdPosition.state and IndexedItem.kind). ordinal turns such a number back into the ordinal,
 * which the adapters use as the view type: alarm rows (2) are view type 1, ad rows (4) type 3.
 */
public final class KindOrdinals {
    public static int ordinal(int kind) {
        return kind - 1;
    }
}
