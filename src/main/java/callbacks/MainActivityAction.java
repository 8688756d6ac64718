package callbacks;

/**
 * Told what the user did with an inline dialog of the main screen: tapped its body, pressed the
 * accept or reject button, or closed it.
 */
public interface MainActivityAction {
    void onDialogClick();

    void onAccept();

    void onReject();

    void onClose();
}
