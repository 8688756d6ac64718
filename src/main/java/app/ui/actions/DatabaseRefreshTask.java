/*
 * Rebuilds scheduled alarms from the database: it schedules the discount alarm, removes alarms
 * marked for deletion, then schedules each remaining alarm. All of this runs on the calling
 * thread.
 */
package app.ui.actions;

import app.billing.PremiumDiscountScheduler;

import com.solriren.bloodpressureapp.model.database.AppDatabase;

import java.util.Iterator;

import repository.AlarmRepository;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import ui.alarms.AlarmScheduler;

public final class DatabaseRefreshTask
implements Runnable {

    public static final DatabaseRefreshTask INSTANCE = new DatabaseRefreshTask();

    @Override
    public final void run() {

        PremiumDiscountScheduler.scheduleDiscountAlarm();

        AppDatabase appDatabase = AlarmRepository.database;

        // Deleting first keeps marked alarms out of the list read below, so none of them is
        // rescheduled.
        appDatabase.getAlarmDao().deleteMarked();

        Iterator<AlarmData> iterator = appDatabase.getAlarmDao().getAll()
                .iterator();

        while (iterator.hasNext()) {
            AlarmData alarmData = iterator.next();


            AlarmScheduler.scheduleAlarm(alarmData);
        }

    }
}
