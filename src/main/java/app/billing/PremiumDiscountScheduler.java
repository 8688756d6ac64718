/*
 * Works out the premium discount window from two stored instants and schedules one broadcast alarm
 * near its end. Preferences hold discount_start_date and discount_end_date in epoch millis.
 * isDiscountActive tests now against both. currentDiscountPeriod turns the time left into a Joda
 * Period. scheduleDiscountAlarm uses both: when active, it cancels any earlier alarm for the same
 * intent, takes the period, cuts 90 minutes off it, converts it to whole minutes and adds that to
 * now.
 */
package app.billing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.PremiumDiscountReceiver;

import java.util.Objects;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DurationFieldType;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.field.FieldUtils;

import app.support2.Prefs;

public class PremiumDiscountScheduler {
    public static boolean enabled = true;

    /**
     * Returns the period from now to discount_end_date, or null when the end is already past or
     * anything throws. A missing end reads as 0, which is earlier than now, so it also gives null.
     */
    public static Period currentDiscountPeriod() {
        try {
            long start = DateTime.now().toDate().getTime();
            long end = new DateTime(Prefs.prefs.getLong("discount_end_date", 0)).toDate().getTime();
            Chronology chronology = DateTimeUtils.getChronology(null);
            if (end < start) {
                throw new IllegalArgumentException("The end instant must be greater than the start instant");
            }

            return new Period(start, end, chronology);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * True only strictly between start and end. A missing start defaults to 100 years ahead and a
     * missing end to 0, so a missing value in either key makes it false.
     */
    public static boolean isDiscountActive() {
        return DateTime.now()
                .compareTo(new DateTime(Prefs.prefs.getLong("discount_start_date",
                        LocalDate.now().plusYears(100).toDate().getTime()))) > 0 &&
                DateTime.now().compareTo(new DateTime(Prefs.prefs.getLong("discount_end_date", 0))) < 0;
    }

    public static void scheduleDiscountAlarm() {
        if (isDiscountActive()) {

            int flags = 134217728;
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                flags = 201326592;

            PendingIntent p = PendingIntent.getBroadcast(
                    App.context, 0, new Intent(App.context, PremiumDiscountReceiver.class),
                    flags);
            AlarmManager a = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
            // Cancelling first leaves at most one pending alarm for this receiver intent.
            a.cancel(p);

            // Fire 90 minutes before the discount ends
            DateTime alarmTime = new DateTime();
            Period discountPeriod = currentDiscountPeriod();
            Objects.requireNonNull(discountPeriod);
            int size = discountPeriod.size();
            int[] values = new int[size];
            for (int index = 0; index < size; index++) {
                values[index] = discountPeriod.getValue(index);
            }
            PeriodType periodType = discountPeriod.getPeriodType();
            DurationFieldType minutesField = DurationFieldType.minutes();
            Objects.requireNonNull(periodType);
            int valueIndex = periodType.indexOf(minutesField);
            if (valueIndex == -1) {
                throw new UnsupportedOperationException("Field is not supported");
            }
            // Only the minutes field is lowered. It can go negative, and the total below still
            // comes out 90 minutes shorter. Example: 2 days 3 hours 10 minutes gives minutes -80,
            // and the total is 2880 + 180 - 80 = 2980, which is 3070 - 90.
            values[valueIndex] = FieldUtils.safeAdd(values[valueIndex], -90);
            Period shifted = discountPeriod.withField(minutesField, values[valueIndex]);
            // A discount ending a month or more away carries months or years in its period and
            // throws here, so no alarm is set for it.
            if (shifted.getMonths() != 0) {
                throw new UnsupportedOperationException("Cannot convert to Minutes as this period contains months and months vary in length");
            }
            if (shifted.getYears() != 0) {
                throw new UnsupportedOperationException("Cannot convert to Minutes as this period contains years and years vary in length");
            }
            long millis = shifted.getMillis();
            // Seconds and millis are folded in and the division truncates, so the alarm lands on a
            // whole minute of lead time. safeToInt throws if the total exceeds int range.
            int minutes = Minutes.minutes(FieldUtils.safeToInt(FieldUtils.safeAdd(FieldUtils.safeAdd(FieldUtils.safeAdd(FieldUtils.safeAdd((shifted.getSeconds() * 1000L + millis) / 60000L, shifted.getMinutes()), shifted.getHours() * 60L),
                    shifted.getDays() * 1440L), shifted.getWeeks() * 10080L))).getMinutes();
            if (minutes != 0) {
                // With under 90 minutes left, minutes is negative and the alarm time falls in the
                // past.
                long shiftedMillis = alarmTime.getChronology().minutes().add(alarmTime.getMillis(), minutes);
                if (shiftedMillis != alarmTime.getMillis()) {
                    alarmTime = new DateTime(shiftedMillis, alarmTime.getChronology());
                }
            }

            // RTC uses wall-clock time and does not wake the device.
            a.set(AlarmManager.RTC, alarmTime.getMillis(), p);
        }
    }

}
