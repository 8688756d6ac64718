/*
 * Implements the abstract database. It builds the SQLite open helper whose callback creates, drops
 * and validates five tables (Reading, Tag, ReadingTagCross, Alarm, Profile) at schema version 1,
 * and it hands out one lazily built instance of each DAO. When the database opens, the callback
 * stores the handle and starts the invalidation tracker, which watches the same five tables.
 * Schema validation compares each expected TableInfo with what TableInfo.read finds in the file
 * and stops at the first table that differs. All DAO getters share this object's monitor, so
 * concurrent first calls still create one instance of each DAO.
 */
package com.solriren.bloodpressureapp.model.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.alarm.dao.AlarmDao;
import app.alarm.dao.AlarmDaoImpl;
import app.alarm.dao.ProfileDao;
import app.alarm.dao.ProfileDaoImpl;
import app.alarm.dao.ReadingDao;
import app.alarm.dao.ReadingDao_Impl;
import app.alarm.dao.ReadingTagCrossDao;
import app.alarm.dao.ReadingTagCrossDao_Impl;
import app.alarm.dao.TagDao;
import app.alarm.dao.TagDaoImpl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the unlocked null check in its getter sees an instance that was
  // fully built and published inside the synchronized block; null means that DAO has not been
  // requested yet.
  public volatile ReadingDao _readingDao;

  public volatile AlarmDao _alarmDao;

  public volatile TagDao _tagDao;

  public volatile ReadingTagCrossDao _readingTagCrossDao;

  public volatile ProfileDao _profileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate carries schema version 1. The two strings after the delegate are the identity
    // hash and a legacy hash, which RoomOpenHelper compares with the value stored in
    // room_master_table when it opens an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // readingId uses AUTOINCREMENT, so ids of deleted readings are not handed out again. Date,
        // time, position, extremity and notes may be null, while the three measurements and
        // readingProfileId may not. No foreign key ties readingProfileId to Profile, so the
        // database does not check that the profile exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reading` (`readingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `readingProfileId` INTEGER NOT NULL, `systolic` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `date` INTEGER, `time` TEXT, `position` INTEGER, `extremity` INTEGER, `notes` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagName` TEXT NOT NULL)");
        // A second Tag row with an equal tagName violates this unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Tag_tagName` ON `Tag` (`tagName`)");
        // The composite primary key allows each reading–tag pair only once. Its index leads with
        // readingId, so a separate index on tagId follows to serve lookups by tag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadingTagCross` (`readingId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`readingId`, `tagId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReadingTagCross_tagId` ON `ReadingTagCross` (`tagId`)");
        // Unlike the other id columns, alarmId has no AUTOINCREMENT. The enabled, repeat and
        // per-day flags are stored as NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Alarm` (`alarmId` INTEGER NOT NULL, `name` TEXT, `time` TEXT, `enabled` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatOnMonday` INTEGER NOT NULL, `repeatOnTuesday` INTEGER NOT NULL, `repeatOnWednesday` INTEGER NOT NULL, `repeatOnThursday` INTEGER NOT NULL, `repeatOnFriday` INTEGER NOT NULL, `repeatOnSaturday` INTEGER NOT NULL, `repeatOnSunday` INTEGER NOT NULL, `markForDeletion` INTEGER NOT NULL, PRIMARY KEY(`alarmId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Profile_name` ON `Profile` (`name`)");
        // room_master_table holds a single row, id 42, whose identity_hash must equal the identity
        // hash passed to RoomOpenHelper. If the schema changes, both copies of the hash have to
        // change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da7ec06129c3fc9752d46083bb768e73')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drop order does not matter here because no table declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `Reading`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadingTagCross`");
        _db.execSQL("DROP TABLE IF EXISTS `Alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `Profile`");
        // Each registered callback is only checked for null, so a null entry throws
        // NullPointerException. No callback method is called while the tables are dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // As in dropAllTables, callbacks are only null-checked when the database is created, and
        // none of their methods run.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised with the same handle.
        // Registered callbacks then receive onOpen in list order.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // After a migration, any FTS sync triggers left in the database are dropped.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The Column arguments are the name, SQL type, not-null flag, position in the primary key
        // (0 when outside it), default value and origin flag. readingId takes position 1 as the
        // only key column.
        final HashMap<String, TableInfo.Column> _columnsReading = new HashMap<String, TableInfo.Column>(10);
        _columnsReading.put("readingId", new TableInfo.Column("readingId", "INTEGER", true, 1, null, 1));
        _columnsReading.put("readingProfileId", new TableInfo.Column("readingProfileId", "INTEGER", true, 0, null, 1));
        _columnsReading.put("systolic", new TableInfo.Column("systolic", "INTEGER", true, 0, null, 1));
        _columnsReading.put("diastolic", new TableInfo.Column("diastolic", "INTEGER", true, 0, null, 1));
        _columnsReading.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, 1));
        _columnsReading.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsReading.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsReading.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsReading.put("extremity", new TableInfo.Column("extremity", "INTEGER", false, 0, null, 1));
        _columnsReading.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReading = new TableInfo("Reading", _columnsReading, _foreignKeysReading, _indicesReading);
        // TableInfo.read inspects the live table. Any difference in columns, foreign keys or
        // indices makes equals return false, and the method returns a failure at once without
        // checking the remaining tables.
        final TableInfo _existingReading = TableInfo.read(_db, "Reading");
        if (!_infoReading.equals(_existingReading)) {
          // The failure text puts the expected description next to what TableInfo.a returned for the
          // table.
          return new RoomOpenHelper.ValidationResult(false, "Reading(com.solriren.bloodpressureapp.model.database.entity.Reading).\n"
                  + " Expected:\n" + _infoReading + "\n"
                  + " Found:\n" + _existingReading);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(2);
        _columnsTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, 1));
        _columnsTag.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(1);
        // The expected index is unique on tagName in ascending order, and its name must match the
        // one used in createAllTables.
        _indicesTag.add(new TableInfo.Index("index_Tag_tagName", true, Arrays.asList("tagName"), Arrays.asList("ASC")));
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(com.solriren.bloodpressureapp.model.database.entity.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsReadingTagCross = new HashMap<String, TableInfo.Column>(2);
        _columnsReadingTagCross.put("readingId", new TableInfo.Column("readingId", "INTEGER", true, 1, null, 1));
        // With PRIMARY KEY(readingId, tagId), readingId is key position 1 and tagId is position 2.
        // Swapping the two columns in the SQL would make validation fail.
        _columnsReadingTagCross.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingTagCross = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingTagCross = new HashSet<TableInfo.Index>(1);
        // The index is not unique, so many readings may share one tagId.
        _indicesReadingTagCross.add(new TableInfo.Index("index_ReadingTagCross_tagId", false, Arrays.asList("tagId"), Arrays.asList("ASC")));
        final TableInfo _infoReadingTagCross = new TableInfo("ReadingTagCross", _columnsReadingTagCross, _foreignKeysReadingTagCross, _indicesReadingTagCross);
        final TableInfo _existingReadingTagCross = TableInfo.read(_db, "ReadingTagCross");
        if (!_infoReadingTagCross.equals(_existingReadingTagCross)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadingTagCross(com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross).\n"
                  + " Expected:\n" + _infoReadingTagCross + "\n"
                  + " Found:\n" + _existingReadingTagCross);
        }
        // This map and the Alarm CREATE statement must list the same thirteen columns, or
        // validation reports a mismatch.
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(13);
        _columnsAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, null, 1));
        _columnsAlarm.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnMonday", new TableInfo.Column("repeatOnMonday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnTuesday", new TableInfo.Column("repeatOnTuesday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnWednesday", new TableInfo.Column("repeatOnWednesday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnThursday", new TableInfo.Column("repeatOnThursday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnFriday", new TableInfo.Column("repeatOnFriday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnSaturday", new TableInfo.Column("repeatOnSaturday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnSunday", new TableInfo.Column("repeatOnSunday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("markForDeletion", new TableInfo.Column("markForDeletion", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(_db, "Alarm");
        if (!_infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "Alarm(com.solriren.bloodpressureapp.model.database.entity.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(3);
        _columnsProfile.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProfile.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(1);
        // The unique index on name means two profiles cannot share a name. Validation expects it
        // exactly as createAllTables builds it.
        _indicesProfile.add(new TableInfo.Index("index_Profile_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "Profile(com.solriren.bloodpressureapp.model.database.entity.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Reached only when all five tables match, and the success result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "da7ec06129c3fc9752d46083bb768e73", "fadacb86dc80bf6902a4974b41d3be7e");
    final Context _context = config.context;
    final String _name = config.name;
    // The context check runs after the callback is built and before any helper exists, so a
    // configuration without a context fails here with IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The database name comes from the configuration, and a null name gives an in-memory database.
    // The two false flags leave the no-backup-directory and data-loss-on-recovery options off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory held in the configuration decides which SQLite open helper implementation is
    // returned.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, declaring that none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReadingDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReadingTagCrossDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProfileDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no FTS shadow tables and no views, the tracker watches only these five table names.
    // Observers of queries on these tables are notified when they change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Reading","Tag","ReadingTagCross","Alarm","Profile");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because emptying every table blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls the whole clear back, so either all
      // five tables are emptied or none is.
      super.beginTransaction();
      for (String _table : new String[] {"Reading", "Tag", "ReadingTagCross", "Alarm", "Profile"}) {
        // DELETE without WHERE removes every row but keeps the tables and indices. It also leaves
        // the AUTOINCREMENT counters in sqlite_sequence untouched, so a Reading inserted after
        // clearing rows up to id 10 gets id 11.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No migrations are returned here, and getRequiredAutoMigrationSpecs returns an empty set; the
    // two must stay in step.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is built on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public AlarmDao getAlarmDao() {
    // Double-checked locking. Once the DAO exists, this first read returns it without taking the
    // lock. Inside the lock the check repeats, so two threads racing on the first call build only
    // one AlarmDaoImpl.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      // All five getters lock on this same object, so first calls for different DAOs also wait on
      // each other.
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDaoImpl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public TagDao getTagDao() {
    // Same pattern as getAlarmDao, giving one TagDaoImpl per database instance.
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public ReadingDao getReadingDao() {
    // Same pattern, giving one ReadingDao_Impl per database instance.
    if (_readingDao != null) {
      return _readingDao;
    } else {
      synchronized(this) {
        if(_readingDao == null) {
          _readingDao = new ReadingDao_Impl(this);
        }
        return _readingDao;
      }
    }
  }

  @Override
  public ReadingTagCrossDao getReadingTagCrossDao() {
    // Same pattern, giving one ReadingTagCrossDao_Impl per database instance.
    if (_readingTagCrossDao != null) {
      return _readingTagCrossDao;
    } else {
      synchronized(this) {
        if(_readingTagCrossDao == null) {
          _readingTagCrossDao = new ReadingTagCrossDao_Impl(this);
        }
        return _readingTagCrossDao;
      }
    }
  }

  @Override
  public ProfileDao getProfileDao() {
    // Same pattern, giving one ProfileDaoImpl per database instance.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDaoImpl(this);
        }
        return _profileDao;
      }
    }
  }
}
