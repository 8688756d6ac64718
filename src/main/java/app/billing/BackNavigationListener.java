package app.billing;

/**
 * A screen that leaves when its view model asks it to go back.
 */
public interface BackNavigationListener {
    void onBackRequested();
}
