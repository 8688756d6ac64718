package com.solriren.bloodpressureapp.model.database.entity;

import java.util.List;

/**
 * A reading with the tags linked to it through ReadingTagCross.
 */
public class ReadingWithTags {
    public Reading reading;
    public List<Tag> tags;
}
