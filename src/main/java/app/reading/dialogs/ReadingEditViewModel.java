/*
 * Holds the reading being edited together with a baseline copy used to detect changes, plus
 * LiveData texts the view observes. The constructor fills both readings from saved state, from the
 * repository by id, or as a new reading prefilled according to a user setting. After the reading
 * changes, refreshCategory and updateTagCount push derived values to observers.
 */
package app.reading.dialogs;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import app.preference.AppUtils;
import app.support2.Prefs;
import classification.Classification;
import repository.AlarmRepository;

public class ReadingEditViewModel extends ViewModel {
    /** Category of the reading. Pair fields are 'category name' and color respectively */
    public final MutableLiveData<Pair<String, Integer>> categoryAndColor = new MutableLiveData<>();
    public final MutableLiveData<String> dateText = new MutableLiveData<>();
    public final MutableLiveData<String> timeText = new MutableLiveData<>();
    /** Number of selected tags */
    public final MutableLiveData<String> tagCountText = new MutableLiveData<>();
    // Entity model used by the view
    public Reading reading;
    // Used to track entity changes
    public final Reading originalReading;

    /**
     * Constructs view model for entity supplied to the constructor
     * @param passedArgs Saved state to restore from; when not null, the other parameters are not used
     */
    public ReadingEditViewModel(Bundle passedArgs, long readingId, List<Integer> limits) {
        // Saved state wins over readingId and limits, so a recreated dialog keeps unsaved edits
        // instead of reloading.
        if (passedArgs != null) {
            // Restore from the provided block
            reading = new Reading();
            reading.id = passedArgs.getLong("READING_ID");
            reading.profileId = passedArgs.getLong("PROFILE_ID");
            reading.systolic = passedArgs.getInt("SYSTOLIC");
            reading.diastolic = passedArgs.getInt("DIASTOLIC");
            reading.pulse = passedArgs.getInt("PULSE");
            // Enums are stored by ordinal, and an index outside values() throws
            // ArrayIndexOutOfBoundsException, so the saved order must match the current enum
            // order.
            reading.position = BodyPosition.values()[passedArgs.getInt("POSITION")];
            reading.extremity = Extremity.values()[passedArgs.getInt("EXTREMITY")];
            reading.notes = passedArgs.getString("NOTES");
            reading.tags = passedArgs.getStringArrayList("TAGS");
            // Date and time come back as strings parsed in ISO form.
            reading.date = LocalDate.parse(passedArgs.getString("DATE"));
            reading.time = LocalTime.parse(passedArgs.getString("TIME"));
            originalReading = new Reading();
            originalReading.id = passedArgs.getLong("ORIGINAL_READING_ID");
            originalReading.profileId = passedArgs.getLong("ORIGINAL_PROFILE_ID");
            originalReading.systolic = passedArgs.getInt("ORIGINAL_SYSTOLIC");
            originalReading.diastolic = passedArgs.getInt("ORIGINAL_DIASTOLIC");
            originalReading.pulse = passedArgs.getInt("ORIGINAL_PULSE");
            originalReading.position = BodyPosition.values()[passedArgs.getInt("ORIGINAL_POSITION")];
            originalReading.extremity = Extremity.values()[passedArgs.getInt("ORIGINAL_EXTREMITY")];
            originalReading.notes = passedArgs.getString("ORIGINAL_NOTES");
            originalReading.tags = passedArgs.getStringArrayList("ORIGINAL_TAGS");
            originalReading.date = LocalDate.parse(passedArgs.getString("ORIGINAL_DATE"));
            originalReading.time = LocalTime.parse(passedArgs.getString("ORIGINAL_TIME"));
        } else {
            // Zero means there is no stored reading; any other id is loaded from the repository.
            if (readingId != 0) {
                // An entity is provided
                reading = AlarmRepository.getReading(readingId);
            } else {
                // No entity provided, creating a new one
                reading = new Reading();
                // Taken now, seated, on the left arm, until the user says otherwise
                reading.date = LocalDate.now();
                // Seconds and milliseconds are zeroed, so 14:37:52.123 becomes 14:37:00.000.
                reading.time = LocalTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
                reading.position = BodyPosition.Seated;
                reading.extremity = Extremity.LeftArm;
                reading.notes = "";
                // Prefill empty entity with initial values
                switch (Prefs.getInitialReading()) {
                    // Setting 0 draws each value from lowerLimit to upperLimit inclusive, hence
                    // the +1. limits holds the caps for systolic, diastolic and pulse in that
                    // order. nextInt throws IllegalArgumentException if a cap falls below its
                    // lower bound.
                    case 0: {
                        // Generated values are relatively similar to previous reading
                        Reading previousReading = AlarmRepository.getLastReading();

                        // New mock values to add medium variation for mock reading
                        int systolicNew = ThreadLocalRandom.current().nextInt(lowerLimit(previousReading.systolic, 110),
                                upperLimit(previousReading.systolic, 110, limits.get(0)) + 1); // Upper bound exclusive
                        reading.systolic = systolicNew;
                        int diastolicNew = ThreadLocalRandom.current().nextInt(lowerLimit(previousReading.diastolic, 70),
                                upperLimit(previousReading.diastolic, 70, limits.get(1)) + 1);
                        // Ensure that diastolic value is lower than systolic
                        diastolicNew = Math.min(diastolicNew, Math.max(systolicNew - 5, 1));
                        // For systolic 112 the diastolic cap is 107; for systolic 4 the cap is 1,
                        // because max keeps it positive.
                        reading.diastolic = diastolicNew;
                        int pulseNew = ThreadLocalRandom.current().nextInt(lowerLimit(previousReading.pulse, 60),
                                upperLimit(previousReading.pulse, 60, limits.get(2)) + 1);
                        reading.pulse = pulseNew;
                        break;
                    }
                    case 1:
                        // Mock values aren't used, previous reading is
                        Reading previousReading = AlarmRepository.getLastReading();
                        reading.systolic = previousReading.systolic;
                        reading.diastolic = previousReading.diastolic;
                        reading.pulse = previousReading.pulse;
                        break;
                    case 2: {
                        // Setting 2 reads a fixed triple that defaults to 110/70/60; the parsed
                        // list needs at least three entries in systolic, diastolic, pulse order,
                        // or get throws.
                        ArrayList<Integer> fixedList = AppUtils.parseIntegerList(
                                Prefs.prefs.getString("initial_reading_fixed", "110/70/60"));
                        reading.systolic = fixedList.get(0);
                        reading.diastolic = fixedList.get(1);
                        reading.pulse = fixedList.get(2);
                        break;
                    }
                    default:
                        // Any other setting value is rejected, with the value as the message.
                        throw new IllegalStateException(Integer.toString(Prefs.getInitialReading()));
                }
            }
            // A loaded or newly built reading gets a baseline equal to its starting values.
            originalReading = new Reading(reading);
            // A fresh list keeps tag edits on reading out of originalReading.tags.
            originalReading.tags = new ArrayList<>(reading.tags);
        }
    }

    /**
     * Five below the last value when it exceeds zero, otherwise three below, and never under 1:
     * last 120 with zero 110 gives 115, last 100 gives 97.
     */
    public int lowerLimit(int last, int zero) {
        return Math.max(last > zero ? last - 5 : last - 3, 1);
    }

    /**
     * Mirrors lowerLimit with the steps swapped and capped at max: last 120 with zero 110 gives
     * 123, and last 100 gives 105. Values therefore drift back toward zero.
     */
    public int upperLimit(int last, int zero, int max) {
        return Math.min(last > zero ? last + 3 : last + 5, max);
    }

    /**
     * Publishes description and color only when the description differs from the one shown, so
     * observers aren't notified for an unchanged category; setValue must run on the main thread.
     */
    public void refreshCategory() {
        Classification classification = AlarmRepository.getInstance().classify(reading);
        if (categoryAndColor.getValue() == null || !classification.description.equals(categoryAndColor.getValue().first)) {
            categoryAndColor.setValue(new Pair<>(classification.description, Classification.colorFor(classification.level)));
        }
    }

    /**
     * Call after reading.tags changes, because nothing here observes the list.
     */
    public void updateTagCount() {
        tagCountText.setValue(String.valueOf(reading.tags.size()));
    }
}
