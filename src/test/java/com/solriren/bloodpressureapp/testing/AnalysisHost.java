package com.solriren.bloodpressureapp.testing;

import android.os.Looper;
import android.view.Choreographer;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import org.robolectric.shadows.ShadowPausedChoreographer;

import chartdata.TrendDataSet;
import chartdata.TrendEntry;
import repository.AlarmRepository;

/** Analysis tests: readings, and the analysis thread's choreographers (reset and waitFor are ReadingsHost's). */
public final class AnalysisHost {
    private AnalysisHost() {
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

    /** A trend series as x, y pairs. */
    public static float[] xy(TrendDataSet set) {
        float[] values = new float[set.entries.size() * 2];
        for (int i = 0; i < set.entries.size(); i++) {
            TrendEntry entry = set.entries.get(i);
            values[2 * i] = entry.x;
            values[2 * i + 1] = entry.y;
        }
        return values;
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
