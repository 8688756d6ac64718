package app.billing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.v_2;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.PremiumDiscountReceiver;

import h5.t01;

import java.util.Objects;

import kd.n_2;
import kd.o;
import kd.q;
import kd.s_2;
import kd.t;

import ld.d_2;

import app.support2.Prefs;

public class PremiumDiscountScheduler {
    public static boolean enabled = true;

    /**
     * Returns the span from now until discount_end_date. It returns null when the end is already
     * past or anything throws, so callers must handle null. A missing end date defaults to 0,
     * which is always in the past.
     */
    public static s_2 currentDiscountPeriod() {
        try {
            long start = o.r().s().getTime();
            long end = new o(Prefs.prefs.getLong("discount_end_date", 0)).s().getTime();
            v_2 chronology = kd.e_2.a(null);
            if (end < start) {
                throw new IllegalArgumentException("The end instant must be greater than the start instant");
            }

            return new s_2(start, end, chronology);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Active only strictly between the start and end instants. A missing end date (0) means never
     * active.
     */
    public static boolean isDiscountActive() {
        return o.r()
                .compareTo(new o(Prefs.prefs.getLong("discount_start_date",
                        n_2.A().E(100).F().getTime()))) > 0 &&
                o.r().compareTo(new o(Prefs.prefs.getLong("discount_end_date", 0))) < 0;
    }

    public static void scheduleDiscountAlarm() {
        if (isDiscountActive()) {

            // 134217728 is FLAG_UPDATE_CURRENT. 201326592 adds FLAG_IMMUTABLE to it.
            int flags = 134217728;
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                flags = 201326592;

            PendingIntent p = PendingIntent.getBroadcast(
                    App.context, 0, new Intent(App.context, PremiumDiscountReceiver.class),
                    flags);
            AlarmManager a = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
            // Cancelling first leaves at most one alarm pending for this receiver and request code
            // 0.
            a.cancel(p);

            // Fire 90 minutes before the discount ends
            d_2 alarmTime = new kd.a_2();
            s_2 discountPeriod = currentDiscountPeriod();
            // Throws if the discount ended between the active check above and this call.
            Objects.requireNonNull(discountPeriod);
            int size = discountPeriod.size();
            int[] values = new int[size];
            for (int index = 0; index < size; index++) {
                values[index] = discountPeriod.h(index);
            }
            t periodType = discountPeriod.t_2;
            int fieldIndex = t.A;
            Objects.requireNonNull(periodType);
            int valueIndex = periodType.v[fieldIndex];
            if (valueIndex == -1) {
                throw new UnsupportedOperationException("Field is not supported");
            }
            values[valueIndex] = t01.b(values[valueIndex], -90);
            t shiftedType;
            s_2 shifted = new s_2(values, shiftedType = discountPeriod.t_2);
            // The shifted period must hold no months or years, or it cannot be turned into a fixed
            // number of minutes.
            if (shiftedType.b(shifted, t.w) != 0) {
                throw new UnsupportedOperationException("Cannot convert to Minutes as this period contains months and months vary in length");
            }
            int monthsIndex = t.w;
            if (shiftedType.b(shifted, 0) != 0) {
                throw new UnsupportedOperationException("Cannot convert to Minutes as this period contains years and years vary in length");
            }
            long millis = shiftedType.b(shifted, t.C);
            // Total minutes = (seconds*1000 + millis)/60000 + minutes + hours*60 + days*1440 +
            // weeks*10080. Example: 1 day 3 h minus 90 min gives 1440 + 180 - 90 = 1530.
            int minutes = q.n(t01.f(t01.c(t01.c(t01.c(t01.c((shifted.g() * 1000L + millis) / 60000L, shifted.d()), shifted.c() * 60L),
                    shiftedType.b(shifted, t.y) * 1440L), shiftedType.b(shifted, t.x) * 10080L))).t_2;
            // With 0 minutes the alarm time stays at now. If the end is under 90 minutes away, the
            // total is negative and the time lies in the past, so AlarmManager fires at once.
            if (minutes != 0) {
                long shiftedMillis = alarmTime.u.Q().b(alarmTime.t_2, minutes);
                if (shiftedMillis != alarmTime.t_2) {
                    alarmTime = new kd.a_2(shiftedMillis, alarmTime.u);
                }
            }

            // RTC does not wake the device. The alarm is delivered once the device is awake.
            a.set(AlarmManager.RTC, alarmTime.t_2, p);
        }
    }

}
