/*
 * Holds one alarm's fields and exposes the seven day flags by index through isDayRepeating and
 * setDayRepeating. The copy constructor and equals loop over days 0 to 6 with these, rather than
 * naming each flag.
 */
package com.solriren.bloodpressureapp.model.database.entity;

import org.joda.time.LocalTime;

import java.util.Objects;

/**
 * A reminder alarm: a row of the `Alarm` table. Days are indexed 0 = Monday to 6 = Sunday.
 */
public class AlarmData {
    public long id;
    public String name;
    public LocalTime time;
    public boolean enabled;
    public boolean repeat;
    public boolean repeatOnMonday;
    public boolean repeatOnTuesday;
    public boolean repeatOnWednesday;
    public boolean repeatOnThursday;
    public boolean repeatOnFriday;
    public boolean repeatOnSaturday;
    public boolean repeatOnSunday;
    public boolean markForDeletion;

    public AlarmData() {
    }

    /**
     * Copies each field; the name and time references are shared with the source object, not
     * duplicated.
     */
    public AlarmData(AlarmData other) {
        id = other.id;
        name = other.name;
        time = other.time;
        enabled = other.enabled;
        repeat = other.repeat;
        for (int day = 0; day < 7; day++) {
            setDayRepeating(day, other.isDayRepeating(day));
        }
        markForDeletion = other.markForDeletion;
    }

    /**
     * Any index outside 0 to 5, negatives and 7 included, falls to the default and reads Sunday;
     * for example day 9 returns repeatOnSunday.
     */
    public boolean isDayRepeating(int day) {
        switch (day) {
            case 0: return repeatOnMonday;
            case 1: return repeatOnTuesday;
            case 2: return repeatOnWednesday;
            case 3: return repeatOnThursday;
            case 4: return repeatOnFriday;
            case 5: return repeatOnSaturday;
            default: return repeatOnSunday;
        }
    }

    /**
     * Same mapping as isDayRepeating, so an out-of-range index writes the Sunday flag.
     */
    public void setDayRepeating(int day, boolean value) {
        switch (day) {
            case 0: repeatOnMonday = value; break;
            case 1: repeatOnTuesday = value; break;
            case 2: repeatOnWednesday = value; break;
            case 3: repeatOnThursday = value; break;
            case 4: repeatOnFriday = value; break;
            case 5: repeatOnSaturday = value; break;
            default: repeatOnSunday = value; break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlarmData)) {
            return false;
        }
        AlarmData a = (AlarmData) o;
        for (int day = 0; day < 7; day++) {
            if (isDayRepeating(day) != a.isDayRepeating(day)) {
                return false;
            }
        }
        return id == a.id && enabled == a.enabled && repeat == a.repeat && markForDeletion == a.markForDeletion
                && Objects.equals(name, a.name) && Objects.equals(time, a.time);
    }

    /**
     * Hashes only some of the fields equals checks, which still keeps the equals/hashCode
     * contract, since equal alarms always agree on id, name and time.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, time);
    }
}
