/*
 * ViewModel factory that hands the saved-state bundle and the alarm id to AlarmViewModel's
 * constructor.
 */
package app.alarm.listeners;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class AlarmViewModelFactory implements ViewModelProvider.Factory {
    public final long alarmId;
    public final Bundle args;

    public AlarmViewModelFactory(Bundle bundle, long alarmId) {
        this.alarmId = alarmId;
        this.args = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never read, so every request yields an AlarmViewModel through an unchecked
        // cast.
        return (T) new AlarmViewModel(args, alarmId);
    }
}
