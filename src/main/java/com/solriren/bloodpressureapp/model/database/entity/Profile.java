package com.solriren.bloodpressureapp.model.database.entity;

/**
 * A person whose readings are kept apart; one profile is selected at a time.
 */
public class Profile {
    public long profileId;
    public String name;
    public boolean selected;

    public Profile() {
    }

    public Profile(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
