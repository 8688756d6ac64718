package premium.listeners;

import androidx.lifecycle.ViewModel;

import app.billing.BackNavigationListener;

/**
 * State of the premium screen. The screen sets itself as callback on every creation, so the
 * back event always reaches the current instance.
 */
public class PremiumViewModel extends ViewModel {
    public BackNavigationListener callback;
    public final BackEvent event = new BackEvent();

    /**
     * Asks the screen to go back.
     */
    public final class BackEvent {
        public void call() {
            if (callback != null)
                callback.onBackRequested();
        }
    }

    @Override
    protected void onCleared() {
        callback = null;
    }
}
