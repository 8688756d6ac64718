/*
 * Declares the abstract Room database with five abstract getters, each returning one DAO:
 * readings, profiles, reading–tag links, alarms and tags. A concrete subclass supplies each
 * getter.
 */
package com.solriren.bloodpressureapp.model.database;

import androidx.room.RoomDatabase;

import app.alarm.dao.AlarmDao;
import app.alarm.dao.ProfileDao;
import app.alarm.dao.ReadingDao;
import app.alarm.dao.ReadingTagCrossDao;
import app.alarm.dao.TagDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ReadingDao getReadingDao();
    public abstract ProfileDao getProfileDao();
    public abstract ReadingTagCrossDao getReadingTagCrossDao();
    public abstract AlarmDao getAlarmDao();
    public abstract TagDao getTagDao();
}
