package com.solriren.bloodpressureapp.model.database.entity;

/**
 * Links a reading to one of its tags.
 */
public class ReadingTagCross {
    public long readingId;
    public long tagId;

    public ReadingTagCross(long readingId, long tagId) {
        this.readingId = readingId;
        this.tagId = tagId;
    }
}
