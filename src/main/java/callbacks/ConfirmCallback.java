package callbacks;

/**
 * Told around an onboarding tip prompt: beforeShow runs just before the prompt shows (to scroll
 * its target into view), onHidden once the tip is done.
 */
public interface ConfirmCallback {
    void beforeShow();

    void onHidden();
}
