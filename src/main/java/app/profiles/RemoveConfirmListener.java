/*
 * Handler for the remove dialog's confirm button. It starts the delete on App.executor, logs an
 * analytics event and shows a toast, without waiting for the delete to finish.
 */
package app.profiles;

import android.content.DialogInterface;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import com.google.android.gms.tasks.Tasks;

/**
 * Remove profile confirm listener.
 */
public final class RemoveConfirmListener implements DialogInterface.OnClickListener
{
    public final RemoveProfileDialog dialog;

    public RemoveConfirmListener(RemoveProfileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // this.dialog is the remove dialog, whose profile the callable reads, while the parameter
        // of the same name is the framework dialog. The new task handle replaces whatever
        // AsyncTasks.task held.
        AsyncTasks.task = Tasks.call(App.executor, new RemoveProfileCallable(this.dialog));
        App.logEvent(AnalyticsEvent.act_profiles_removed, null);
        Toast.makeText(this.dialog.getContext(), R.string.profile_removed, Toast.LENGTH_SHORT).show();
    }
}
