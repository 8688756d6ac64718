package com.solriren.bloodpressureapp.model.database.entity;

/**
 * Body position of a reading; stored by ordinal.
 */
public enum BodyPosition {
    Seated, Standing, Lying
}
