package com.solriren.bloodpressureapp.model.database.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A reading with the tags linked to it through ReadingTagCross.
 */
public class ReadingWithTags {
    public Reading reading;
    public List<Tag> tags;

    /**
     * The reading, carrying the names of its tags.
     */
    public Reading withTagNames() {
        reading.tags = new ArrayList<>();
        if (tags != null)
            for (Tag tag : tags)
                reading.tags.add(tag.name);
        return reading;
    }
}
