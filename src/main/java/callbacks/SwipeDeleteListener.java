package callbacks;

/**
 * Told by the list's swipe callback (app.ui.RecyclerSwipeCallback) which item id was swiped away.
 * AlarmsFragment and ReadingsFragment implement it.
 */
public interface SwipeDeleteListener {
    void onDelete(long id);
}
