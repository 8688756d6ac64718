package com.solriren.bloodpressureapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.support2.Prefs;
import readings.TimeRange;
import repository.AlarmRepository;
import visibility.ReadingFilter;

/** Readings, analysis and premium tests: a clean database and preferences, stored readings, waiting for the app's threads. */
public final class ReadingsHost {
    private ReadingsHost() {
    }

    /** The database, preferences and pretend store outlive a test in the same class loader: empty them, unpaid, make the first profile. */
    public static void reset() {
        AlarmRepository.database.clearAllTables();
        Prefs.prefs.edit().clear().putBoolean("tip_dialog_shown", true).commit();
        BillingClientImpl.setTestPurchases("subs", null);
        App.PREMIUM_SUBSCRIPTION = -1;
        AlarmRepository.init();
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Stores a reading of the selected profile with the given tags (created when missing). */
    public static long store(int systolic, int diastolic, LocalDate date, LocalTime time, String... tags) {
        Reading reading = new Reading();
        reading.profileId = AlarmRepository.selectedProfile.profileId;
        reading.systolic = systolic;
        reading.diastolic = diastolic;
        reading.pulse = 70;
        reading.date = date;
        reading.time = time;
        reading.position = BodyPosition.Seated;
        reading.extremity = Extremity.LeftArm;
        reading.notes = "";
        long id = AlarmRepository.database.getReadingDao().insert(reading);
        for (String name : tags) {
            Tag tag = AlarmRepository.database.getTagDao().findByName(name);
            long tagId = tag == null ? AlarmRepository.database.getTagDao().insert(new Tag(name)) : tag.id;
            AlarmRepository.database.getReadingTagCrossDao().insertAll(new ReadingTagCross(id, tagId));
        }
        return id;
    }

    /** The filter App.initialize gives each screen: every class, position, extremity and tag, whole days. */
    public static ReadingFilter defaultFilter() {
        ReadingFilter filter = new ReadingFilter();
        filter.beginDate = new LocalDate(2000, 1, 1);
        filter.endDate = LocalDate.now();
        filter.setTimeRange(TimeRange.WholeDay);
        filter.pressureClasses = AlarmRepository.getStored();
        filter.positions = new ArrayList<>(Arrays.asList(BodyPosition.values()));
        filter.extremities = new ArrayList<>(Arrays.asList(Extremity.values()));
        filter.tags = new ArrayList<>(AlarmRepository.getAllTags());
        return filter;
    }
}
