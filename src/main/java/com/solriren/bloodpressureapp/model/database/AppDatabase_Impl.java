package com.solriren.bloodpressureapp.model.database;

import android.content.Context;

import app.support.f_2;
import app.support.o;
import app.support.x_2;
import app.support.y;

import app.alarm.dao.AlarmDao;
import dao.AlarmDao_Impl;
import dao.ProfileDao;
import dao.ProfileDao_Impl;
import dao.ReadingDao;
import app.alarm.dao.ReadingDao_Impl;
import dao.ReadingTagCrossDao;
import app.alarm.dao.ReadingTagCrossDao_Impl;
import app.alarm.dao.TagDao;
import app.alarm.dao.TagDaoImpl;

import f1.c_2;
import f1.e_2;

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
  // All five DAO fields are volatile so the getters below can return an already built instance
  // without taking the lock.
  public volatile ReadingDao _readingDao;

  public volatile AlarmDao _alarmDao;

  public volatile TagDao _tagDao;

  public volatile ReadingTagCrossDao _readingTagCrossDao;

  public volatile ProfileDao _profileDao;

  @Override
  public g1.d_2 d(final f_2 config) {
    // The first string after this callback is the same literal that a() writes into
    // room_master_table; change both together whenever the schema changes.
    final y _openCallback = new y(config, new y.a_2(1) {
      @Override
      public void a(final g1.b_2 _db) {
        // Column types and nullability here must agree with the expectations built in g(). For
        // example, Reading.date is nullable here and is declared with false there; a mismatch
        // makes g() fail.
        _db.i("CREATE TABLE IF NOT EXISTS `Reading` (`readingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `readingProfileId` INTEGER NOT NULL, `systolic` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `date` INTEGER, `time` TEXT, `position` INTEGER, `extremity` INTEGER, `notes` TEXT)");
        _db.i("CREATE TABLE IF NOT EXISTS `Tag` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagName` TEXT NOT NULL)");
        // The unique index rejects a second Tag row with the same tagName.
        _db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_Tag_tagName` ON `Tag` (`tagName`)");
        // The composite key stores each reading-tag pair once. Because the key starts with
        // readingId, the separate tagId index covers lookups by tag.
        _db.i("CREATE TABLE IF NOT EXISTS `ReadingTagCross` (`readingId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`readingId`, `tagId`))");
        _db.i("CREATE INDEX IF NOT EXISTS `index_ReadingTagCross_tagId` ON `ReadingTagCross` (`tagId`)");
        _db.i("CREATE TABLE IF NOT EXISTS `Alarm` (`alarmId` INTEGER NOT NULL, `name` TEXT, `time` TEXT, `enabled` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatOnMonday` INTEGER NOT NULL, `repeatOnTuesday` INTEGER NOT NULL, `repeatOnWednesday` INTEGER NOT NULL, `repeatOnThursday` INTEGER NOT NULL, `repeatOnFriday` INTEGER NOT NULL, `repeatOnSaturday` INTEGER NOT NULL, `repeatOnSunday` INTEGER NOT NULL, `markForDeletion` INTEGER NOT NULL, PRIMARY KEY(`alarmId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `Profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL)");
        // Profile names must be unique; inserting a duplicate name fails on this index.
        _db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_Profile_name` ON `Profile` (`name`)");
        _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42, even if a() runs again on an existing
        // file.
        _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da7ec06129c3fc9752d46083bb768e73')");
      }

      @Override
      public void b(final g1.b_2 _db) {
        // All five tables are dropped, so every stored reading, tag, alarm and profile is lost.
        _db.i("DROP TABLE IF EXISTS `Reading`");
        _db.i("DROP TABLE IF EXISTS `Tag`");
        _db.i("DROP TABLE IF EXISTS `ReadingTagCross`");
        _db.i("DROP TABLE IF EXISTS `Alarm`");
        _db.i("DROP TABLE IF EXISTS `Profile`");
        final List<x_2.b_2> _callbacks = AppDatabase_Impl.this.f;
        if (_callbacks != null) {
          for (x_2.b_2 _callback : _callbacks) {
            // Entries in f are only null-checked here; none of them is invoked.
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void c(final g1.b_2 _db) {
        final List<x_2.b_2> _callbacks = AppDatabase_Impl.this.f;
        if (_callbacks != null) {
          for (x_2.b_2 _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void d(final g1.b_2 _db) {
        // The handle is stored in a first. After that, k and every callback in f run against the
        // same _db.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.k(_db);
        final List<x_2.b_2> _callbacks = AppDatabase_Impl.this.f;
        if (_callbacks != null) {
          for (x_2.b_2 _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void e(final g1.b_2 _db) {
      }

      @Override
      public void f(final g1.b_2 _db) {
        c_2.a(_db);
      }

      @Override
      public y.b_2 g(final g1.b_2 _db) {
        // Tables are checked in a fixed order: Reading, Tag, ReadingTagCross, Alarm, Profile. The
        // first mismatch returns, so later tables go unchecked. Each map's capacity equals its
        // column count, for example 10 for Reading.
        final HashMap<String, e_2.a_2> _columnsReading = new HashMap<String, e_2.a_2>(10);
        _columnsReading.put("readingId", new e_2.a_2("readingId", "INTEGER", true, 1, null, 1));
        _columnsReading.put("readingProfileId", new e_2.a_2("readingProfileId", "INTEGER", true, 0, null, 1));
        _columnsReading.put("systolic", new e_2.a_2("systolic", "INTEGER", true, 0, null, 1));
        _columnsReading.put("diastolic", new e_2.a_2("diastolic", "INTEGER", true, 0, null, 1));
        _columnsReading.put("pulse", new e_2.a_2("pulse", "INTEGER", true, 0, null, 1));
        _columnsReading.put("date", new e_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsReading.put("time", new e_2.a_2("time", "TEXT", false, 0, null, 1));
        _columnsReading.put("position", new e_2.a_2("position", "INTEGER", false, 0, null, 1));
        _columnsReading.put("extremity", new e_2.a_2("extremity", "INTEGER", false, 0, null, 1));
        _columnsReading.put("notes", new e_2.a_2("notes", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysReading = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesReading = new HashSet<e_2.d_2>(0);
        final e_2 _infoReading = new e_2("Reading", _columnsReading, _foreignKeysReading, _indicesReading);
        final e_2 _existingReading = e_2.a(_db, "Reading");
        if (!_infoReading.equals(_existingReading)) {
          // The failure text puts the expected description next to what e_2.a returned for the
          // table.
          return new y.b_2(false, "Reading(com.solriren.bloodpressureapp.model.database.entity.Reading).\n"
                  + " Expected:\n" + _infoReading + "\n"
                  + " Found:\n" + _existingReading);
        }
        final HashMap<String, e_2.a_2> _columnsTag = new HashMap<String, e_2.a_2>(2);
        _columnsTag.put("tagId", new e_2.a_2("tagId", "INTEGER", true, 1, null, 1));
        _columnsTag.put("tagName", new e_2.a_2("tagName", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysTag = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesTag = new HashSet<e_2.d_2>(1);
        // Index names, uniqueness and columns must match a(): Tag and Profile use unique indexes,
        // and ReadingTagCross does not.
        _indicesTag.add(new e_2.d_2("index_Tag_tagName", true, Arrays.asList("tagName"), Arrays.asList("ASC")));
        final e_2 _infoTag = new e_2("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final e_2 _existingTag = e_2.a(_db, "Tag");
        if (!_infoTag.equals(_existingTag)) {
          return new y.b_2(false, "Tag(com.solriren.bloodpressureapp.model.database.entity.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, e_2.a_2> _columnsReadingTagCross = new HashMap<String, e_2.a_2>(2);
        // The 1 and 2 follow the column order of PRIMARY KEY(readingId, tagId) in a(); non-key
        // columns carry 0.
        _columnsReadingTagCross.put("readingId", new e_2.a_2("readingId", "INTEGER", true, 1, null, 1));
        _columnsReadingTagCross.put("tagId", new e_2.a_2("tagId", "INTEGER", true, 2, null, 1));
        final HashSet<e_2.b_2> _foreignKeysReadingTagCross = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesReadingTagCross = new HashSet<e_2.d_2>(1);
        _indicesReadingTagCross.add(new e_2.d_2("index_ReadingTagCross_tagId", false, Arrays.asList("tagId"), Arrays.asList("ASC")));
        final e_2 _infoReadingTagCross = new e_2("ReadingTagCross", _columnsReadingTagCross, _foreignKeysReadingTagCross, _indicesReadingTagCross);
        final e_2 _existingReadingTagCross = e_2.a(_db, "ReadingTagCross");
        if (!_infoReadingTagCross.equals(_existingReadingTagCross)) {
          return new y.b_2(false, "ReadingTagCross(com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross).\n"
                  + " Expected:\n" + _infoReadingTagCross + "\n"
                  + " Found:\n" + _existingReadingTagCross);
        }
        final HashMap<String, e_2.a_2> _columnsAlarm = new HashMap<String, e_2.a_2>(13);
        _columnsAlarm.put("alarmId", new e_2.a_2("alarmId", "INTEGER", true, 1, null, 1));
        _columnsAlarm.put("name", new e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("time", new e_2.a_2("time", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("enabled", new e_2.a_2("enabled", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeat", new e_2.a_2("repeat", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnMonday", new e_2.a_2("repeatOnMonday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnTuesday", new e_2.a_2("repeatOnTuesday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnWednesday", new e_2.a_2("repeatOnWednesday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnThursday", new e_2.a_2("repeatOnThursday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnFriday", new e_2.a_2("repeatOnFriday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnSaturday", new e_2.a_2("repeatOnSaturday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("repeatOnSunday", new e_2.a_2("repeatOnSunday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("markForDeletion", new e_2.a_2("markForDeletion", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysAlarm = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesAlarm = new HashSet<e_2.d_2>(0);
        final e_2 _infoAlarm = new e_2("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final e_2 _existingAlarm = e_2.a(_db, "Alarm");
        if (!_infoAlarm.equals(_existingAlarm)) {
          return new y.b_2(false, "Alarm(com.solriren.bloodpressureapp.model.database.entity.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        final HashMap<String, e_2.a_2> _columnsProfile = new HashMap<String, e_2.a_2>(3);
        _columnsProfile.put("profileId", new e_2.a_2("profileId", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsProfile.put("selected", new e_2.a_2("selected", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysProfile = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesProfile = new HashSet<e_2.d_2>(1);
        _indicesProfile.add(new e_2.d_2("index_Profile_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final e_2 _infoProfile = new e_2("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final e_2 _existingProfile = e_2.a(_db, "Profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new y.b_2(false, "Profile(com.solriren.bloodpressureapp.model.database.entity.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Success is reported only after all five tables have matched.
        return new y.b_2(true, null);
      }
    }, "da7ec06129c3fc9752d46083bb768e73", "fadacb86dc80bf6902a4974b41d3be7e");
    final Context _context = config.b;
    final String _name = config.c;
    // Only the context is checked; _name is passed on as given, even if null.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final g1.d_2.b_2 _sqliteConfig = new g1.d_2.b_2(_context, _name, _openCallback, false);
    return config.a.a(_sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    // Every DAO maps to an empty list; a new DAO needs its own entry here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReadingDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReadingTagCrossDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProfileDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public o c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name all five tables created in a(). There are no shadow tables or views, so
    // both maps stay empty.
    return new o(this, _shadowTablesMap, _viewTables, "Reading","Tag","ReadingTagCross","Alarm","Profile");
  }

  @Override
  public List<e1.b_2> e(
      final Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecs) {
    // No migrations are returned here, and f() returns an empty set; the two must stay in step.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends e1.a_2>> f() {
    final HashSet<Class<? extends e1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public AlarmDao getAlarmDao() {
    // Double-checked creation: the unlocked read serves the common case. The second check under
    // the lock stops two racing threads from each building an AlarmDao_Impl. The other four
    // getters follow the same pattern.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public TagDao getTagDao() {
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
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }
}
