package ui.alarms;

import com.google.android.material.snackbar.Snackbar;

import diff.AdPosition;

import java.util.Iterator;

public class SnackbarDismissCallback extends Snackbar.Callback {

    public final AlarmsFragment fragment;

    public SnackbarDismissCallback(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Event 1 is a dismissal through the snackbar action
        if (event != 1) {
            Iterator<AdPosition> iterator = fragment.viewModel.adPositions.iterator();

            // Only the first pending position changes. Once its state is 2, RestoreAlarmTask no
            // longer removes it.
            AdPosition pending;
            while (true) {
                if (!iterator.hasNext()) {
                    pending = null;
                    break;
                }

                AdPosition position = iterator.next();
                if (position.state == 1) {
                    pending = position;
                    break;
                }
            }

            if (pending != null) {
                pending.state = 2;
            }
        }
    }
}
