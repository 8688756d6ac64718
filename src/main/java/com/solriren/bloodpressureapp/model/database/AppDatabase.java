package com.solriren.bloodpressureapp.model.database;

import app.support.x_2;

import app.alarm.dao.AlarmDao;
import dao.ProfileDao;
import dao.ReadingDao;
import dao.ReadingTagCrossDao;
import app.alarm.dao.TagDao;

/**
 * Subclasses must supply all five DAO accessors; AppDatabase_Impl creates each one lazily, once
 * per database instance.
 */
public abstract class AppDatabase extends x_2 {
    public abstract ReadingDao getReadingDao();
    public abstract ProfileDao getProfileDao();
    public abstract ReadingTagCrossDao getReadingTagCrossDao();
    public abstract AlarmDao getAlarmDao();
    public abstract TagDao getTagDao();
}
