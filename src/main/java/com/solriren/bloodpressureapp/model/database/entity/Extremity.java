package com.solriren.bloodpressureapp.model.database.entity;

/**
 * Where the cuff sat for a reading; stored by ordinal.
 */
public enum Extremity {
    LeftArm, RightArm, LeftWrist, RightWrist
}
