package updates;

import ui.alarms.AlarmViewHolder;

/**
 * Posted to the UI thread. Kind 1 sets an alarm row's repetitions text built by DescriptionLoader.
 */
public final class TextUpdater implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;

    public TextUpdater(Object target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        ((AlarmViewHolder) target).repetitionsView.setText(text);
    }
}
