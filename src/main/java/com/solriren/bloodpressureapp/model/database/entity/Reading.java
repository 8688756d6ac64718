/*
 * Holds one blood pressure reading of a profile: the measured systolic, diastolic and pulse
 * values, when it was taken, the body position and limb, free notes and tag names. It also derives
 * pulse pressure and mean arterial pressure from the two pressures, and offers a field-by-field
 * copy and comparison.
 */
package com.solriren.bloodpressureapp.model.database.entity;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One blood pressure reading: a row of the `Reading` table.
 */
public class Reading {
    public long id;
    public long profileId;
    public int systolic;
    public int diastolic;
    public int pulse;
    public LocalDate date;
    public LocalTime time;
    public BodyPosition position;
    public Extremity extremity;
    public String notes;
    /**
     * Names of the reading's tags. Not a column: ReadingTagCross links a reading to its tags.
     */
    public List<String> tags = new ArrayList<>();

    public Reading() {
    }

    /**
     * Copies each column field; the tag names are not copied, so the copy keeps its own new empty
     * list.
     */
    public Reading(Reading other) {
        id = other.id;
        profileId = other.profileId;
        systolic = other.systolic;
        diastolic = other.diastolic;
        pulse = other.pulse;
        date = other.date;
        time = other.time;
        position = other.position;
        extremity = other.extremity;
        notes = other.notes;
    }

    public int getPulsePressure() {
        // For example, 120 over 80 gives 40.
        return systolic - diastolic;
    }

    public int getMeanArterialPressure() {
        // The division is done in float before rounding, e.g. 120 over 80 gives 80 + 13.33, which
        // rounds to 93.
        return Math.round(diastolic + (systolic - diastolic) / 3f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Reading)) {
            return false;
        }
        Reading r = (Reading) o;
        // Tags are compared as lists, so the same names in another order make two readings
        // unequal.
        return id == r.id && profileId == r.profileId && systolic == r.systolic && diastolic == r.diastolic
                && pulse == r.pulse && Objects.equals(date, r.date) && Objects.equals(time, r.time)
                && position == r.position && extremity == r.extremity && Objects.equals(notes, r.notes)
                && Objects.equals(tags, r.tags);
    }

    @Override
    public int hashCode() {
        // Only some of the fields compared by equals are hashed, so equal readings always get
        // equal hashes.
        return Objects.hash(id, systolic, diastolic, pulse, date, time);
    }
}
