package com.solriren.bloodpressureapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Choreographer;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedChoreographer;

import app.support2.Prefs;
import repository.AlarmRepository;

/** Analysis tests: a clean database and preferences, readings, waiting for the app's threads. */
public final class AnalysisHost {
    private AnalysisHost() {
    }

    /** The database and preferences outlive a test in the same class loader: empty them, make the first profile. */
    public static void reset() {
        AlarmRepository.database.clearAllTables();
        Prefs.prefs.edit().clear().putBoolean("tip_dialog_shown", true).commit();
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

    /** A reading at 08:00 (not stored). */
    public static Reading reading(int systolic, int diastolic, int pulse, LocalDate date) {
        Reading reading = new Reading();
        reading.systolic = systolic;
        reading.diastolic = diastolic;
        reading.pulse = pulse;
        reading.date = date;
        reading.time = new LocalTime(8, 0);
        reading.position = BodyPosition.Seated;
        reading.extremity = Extremity.LeftArm;
        reading.notes = "";
        return reading;
    }

    /** Stores a reading of the selected profile. */
    public static void store(int systolic, int diastolic, int pulse, LocalDate date) {
        Reading reading = reading(systolic, diastolic, pulse, date);
        reading.profileId = AlarmRepository.selectedProfile.profileId;
        AlarmRepository.database.getReadingDao().insert(reading);
    }

    /**
     * The analysis cards are inflated on App.threadPool, whose thread has a Looper that never loops;
     * Robolectric's reset after a test would wait forever on the Choreographer made there: forget it.
     */
    @SuppressWarnings("unchecked")
    public static void forgetBackgroundChoreographers() throws Exception {
        Field field = ShadowPausedChoreographer.class.getDeclaredField("activeChoreographers");
        field.setAccessible(true);
        ((Set<Choreographer>) field.get(null)).retainAll(Collections.singleton(Choreographer.getInstance()));
    }
}
