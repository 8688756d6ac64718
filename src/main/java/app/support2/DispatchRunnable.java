package app.support2;

import android.content.Intent;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.alarms.alarm.AlarmReceiver;

import readings.AdHost;

import diff.AdPosition;

import java.util.Date;

import kd.o;
import kd.p_2;

import m0.b_2;

import app.models.AlarmData;
import app.storage.AlarmRepository;

public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs.
        switch (kind) {
            case 0:
                z5.j_2 task = (z5.j_2) target;
                // The supplier runs on whichever thread executes this runnable.
                Object result = ((AsyncTasks.Supplier) argument).get();
                task.a.s(result);
                break;
            case 1:
                AlarmReceiver alarmReceiver = (AlarmReceiver) target;
                Intent intent = (Intent) argument;

                AlarmData trigger;
                try {
                    // A missing ALARM_ID extra looks up id 0.
                    trigger = AlarmRepository.getById(intent.getLongExtra("ALARM_ID", 0L));
                } catch (Throwable e) {
                    new Date().getTime();
                    p_2.v();
                    intent.getStringExtra("alarm_name");
                    // The original error is rethrown unchanged.
                    throw e;
                }
                // Repeating alarms notify only on active days and are never marked triggered.
                // One-shot alarms notify, are marked triggered, and are saved.
                if (trigger.repeating) {

                    o currentTime = o.r();

                    if (trigger.isActiveOnDay(currentTime.u.n().c(currentTime.t_2) - 1))
                        new b0.p_2(App.context).b((int) trigger.id, alarmReceiver.buildNotification(trigger));

                } else {
                    new b0.p_2(App.context).b((int) trigger.id, alarmReceiver.buildNotification(trigger));
                    trigger.triggered = true;
                    AlarmRepository.update(trigger);
                }
                break;
            default:
                AdHost.AdCallback owner = (AdHost.AdCallback) target;
                b_2 binding = (b_2) argument;
                ((AdPosition) binding.a).state = 5;
                owner.host.refresh();
                break;
        }
    }
}
