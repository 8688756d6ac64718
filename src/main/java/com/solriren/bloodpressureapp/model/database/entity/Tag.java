package com.solriren.bloodpressureapp.model.database.entity;

/**
 * A tag name that readings can carry: a row of the `Tag` table.
 */
public class Tag {
    public long id;
    public String name;

    public Tag() {
    }

    public Tag(String name) {
        this.name = name;
    }
}
