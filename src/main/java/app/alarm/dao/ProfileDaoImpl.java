/*
 * Stores and loads Profile rows through a RoomDatabase, using an insert, a delete and an update
 * statement built in the constructor. Each write runs its statement inside its own transaction,
 * which commits only after the statement returns and rolls back if it throws. Reads bind a pooled
 * query, copy each cursor row into a Profile, and close the cursor and release the query in
 * finally. The selected flag is written as 1 or 0, and getSelected relies on that by matching
 * selected = 1.
 */
package app.alarm.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.solriren.bloodpressureapp.model.database.entity.Profile;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method throws if called on the main thread unless the database permits it, and each write
 * also throws inside a suspending transaction.
 */
@SuppressWarnings("unchecked")
public final class ProfileDaoImpl implements ProfileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  public final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  public final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  public ProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a profileId of 0 into NULL, so a new profile is inserted without an
        // explicit key. OR IGNORE turns a conflicting insert into a silent no-op instead of an
        // error.
        return "INSERT OR IGNORE INTO `Profile` (`profileId`,`name`,`selected`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Slot 1 feeds nullif, so 0 here means no id and any other value is stored as given.
        stmt.bindLong(1, value.profileId);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        final int _tmp = value.selected ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // Matches by profileId only, so the profile's other fields are ignored.
        return "DELETE FROM `Profile` WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.profileId);
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips the change silently on a constraint conflict. profileId is set to its
        // own value, so the key itself never changes.
        return "UPDATE OR IGNORE `Profile` SET `profileId` = ?,`name` = ?,`selected` = ? WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.profileId);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        final int _tmp = value.selected ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The fourth slot repeats the id for the WHERE clause; if no row has that id, nothing is
        // updated.
        stmt.bindLong(4, value.profileId);
      }
    };
  }

  @Override
  public long insert(Profile profile) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Profile profile) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Profile profile) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A skipped or unmatched update still commits, with no row changed.
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Profile> getAll() {
    // No ORDER BY, so row order is whatever SQLite returns and callers should not rely on it.
    final String _sql = "SELECT * FROM profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Profile _item;
        _item = new Profile();
        _item.profileId = _cursor.getLong(_cursorIndexOfProfileId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        // Any non-zero selected value reads as true, while getSelected matches only exactly 1.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Profile getSelected() {
    // Matches selected = 1 exactly, as the insert and update adapters write the flag.
    final String _sql = "SELECT * FROM profile WHERE selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final Profile _result;
      // Only the first matching row is returned. With several selected profiles and no ORDER BY
      // the pick is unspecified, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Profile();
        _result.profileId = _cursor.getLong(_cursorIndexOfProfileId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
