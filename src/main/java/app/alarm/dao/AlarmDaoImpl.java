/*
 * Stores and loads alarm rows in the Alarm table of a RoomDatabase. The constructor builds three
 * reusable statements: an upsert, a delete by key, and a delete of flagged rows. Each write method
 * runs one of them inside its own transaction, which commits only when setTransactionSuccessful is
 * reached. Each read method binds a pooled query, copies every cursor row field by field into an
 * AlarmData, then closes the cursor and releases the query in finally. Time values pass through
 * CommonUtils as strings, and booleans are stored as 1 or 0.
 */
package app.alarm.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.crypto.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method throws if called on the main thread, unless the database permits main-thread
 * queries, so callers must run it on a background thread.
 */
@SuppressWarnings("unchecked")
public final class AlarmDaoImpl implements AlarmDao {
  /**
   * Database that owns the connection and transactions; every adapter and statement below is bound
   * to it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AlarmData> __insertionAdapterOfAlarmData;

  public final EntityDeletionOrUpdateAdapter<AlarmData> __deletionAdapterOfAlarmData;

  /**
   * Single cached statement for deleteMarked. It must be acquired before use and released
   * afterwards so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMarked;

  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmData = new EntityInsertionAdapter<AlarmData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an alarm whose alarmId already exists overwrite that row instead of
        // failing. No nullif is applied, so an id of 0 is bound and written as 0.
        return "INSERT OR REPLACE INTO `Alarm` (`alarmId`,`name`,`time`,`enabled`,`repeat`,`repeatOnMonday`,`repeatOnTuesday`,`repeatOnWednesday`,`repeatOnThursday`,`repeatOnFriday`,`repeatOnSaturday`,`repeatOnSunday`,`markForDeletion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmData value) {
        // Placeholders follow the column order of the INSERT above; changing one side without the
        // other shifts every value into the wrong column.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // A null result from timeToString is written as SQL NULL, and the read methods hand that
        // NULL back to stringToTime as null.
        final String _tmp = CommonUtils.timeToString(value.time);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Each flag is written as 1 or 0, and the read methods treat any non-zero value as true.
        final int _tmp_1 = value.enabled ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = value.repeat ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.repeatOnMonday ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4 = value.repeatOnTuesday ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5 = value.repeatOnWednesday ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6 = value.repeatOnThursday ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7 = value.repeatOnFriday ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8 = value.repeatOnSaturday ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9 = value.repeatOnSunday ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
        final int _tmp_10 = value.markForDeletion ? 1 : 0;
        stmt.bindLong(13, _tmp_10);
      }
    };
    this.__deletionAdapterOfAlarmData = new EntityDeletionOrUpdateAdapter<AlarmData>(__db) {
      @Override
      public String createQuery() {
        // Only alarmId is matched, so the alarm's other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `Alarm` WHERE `alarmId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmData value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteMarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bare column in WHERE uses SQLite truthiness: rows whose markForDeletion is a
        // non-zero number are removed, while rows holding 0 or NULL stay.
        final String _query = "DELETE FROM alarm WHERE markForDeletion";
        return _query;
      }
    };
  }

  @Override
  public void delete(AlarmData alarm) {
    // Also throws when called from inside a suspending transaction.
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the delete back.
      __deletionAdapterOfAlarmData.handle(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMarked() {
    __db.assertNotMainThread();
    // The statement is acquired before the transaction begins. Both the error path and the normal
    // path end the transaction first and then release it, so the cached statement is never left
    // held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarked.acquire();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      __preparedStmtOfDeleteMarked.release(_stmt);
      throw e;
    }
    // Commits, because setTransactionSuccessful has run.
    __db.endTransaction();
    // hand the shared statement back if it is the cached one
    __preparedStmtOfDeleteMarked.release(_stmt);
  }

  @Override
  public long insert(AlarmData alarm) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is held until finally has ended and committed the transaction; if the insert
      // throws, nothing is committed and no value is returned.
      long _result = __insertionAdapterOfAlarmData.insertAndReturnId(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AlarmData> getAll() {
    // Highest alarmId first; an empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM alarm ORDER BY alarmId DESC";
    // Pooled query with zero argument slots; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if a column is missing, so a renamed
      // column fails here instead of reading the wrong data.
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatOnMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnMonday");
      final int _cursorIndexOfRepeatOnTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnTuesday");
      final int _cursorIndexOfRepeatOnWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnWednesday");
      final int _cursorIndexOfRepeatOnThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnThursday");
      final int _cursorIndexOfRepeatOnFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnFriday");
      final int _cursorIndexOfRepeatOnSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnSaturday");
      final int _cursorIndexOfRepeatOnSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnSunday");
      final int _cursorIndexOfMarkForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "markForDeletion");
      // Presized to the cursor's row count so the list does not regrow while rows are added.
      final List<AlarmData> _result = new ArrayList<AlarmData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmData _item;
        _item = new AlarmData();
        _item.id = _cursor.getLong(_cursorIndexOfAlarmId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTime);
        }
        // stringToTime receives null for a NULL column, matching how bind stores a null time.
        _item.time = CommonUtils.stringToTime(_tmp);
        _item.enabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
        _item.repeat = _cursor.getInt(_cursorIndexOfRepeat) != 0;
        _item.repeatOnMonday = _cursor.getInt(_cursorIndexOfRepeatOnMonday) != 0;
        _item.repeatOnTuesday = _cursor.getInt(_cursorIndexOfRepeatOnTuesday) != 0;
        _item.repeatOnWednesday = _cursor.getInt(_cursorIndexOfRepeatOnWednesday) != 0;
        _item.repeatOnThursday = _cursor.getInt(_cursorIndexOfRepeatOnThursday) != 0;
        _item.repeatOnFriday = _cursor.getInt(_cursorIndexOfRepeatOnFriday) != 0;
        _item.repeatOnSaturday = _cursor.getInt(_cursorIndexOfRepeatOnSaturday) != 0;
        _item.repeatOnSunday = _cursor.getInt(_cursorIndexOfRepeatOnSunday) != 0;
        _item.markForDeletion = _cursor.getInt(_cursorIndexOfMarkForDeletion) != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query also run when mapping throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AlarmData getById(long id) {
    final String _sql = "SELECT * FROM alarm WHERE alarmId = ?";
    // One argument slot, filled with the id before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatOnMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnMonday");
      final int _cursorIndexOfRepeatOnTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnTuesday");
      final int _cursorIndexOfRepeatOnWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnWednesday");
      final int _cursorIndexOfRepeatOnThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnThursday");
      final int _cursorIndexOfRepeatOnFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnFriday");
      final int _cursorIndexOfRepeatOnSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnSaturday");
      final int _cursorIndexOfRepeatOnSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatOnSunday");
      final int _cursorIndexOfMarkForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "markForDeletion");
      final AlarmData _result;
      // Only the first matching row is mapped. If nothing matches, the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new AlarmData();
        _result.id = _cursor.getLong(_cursorIndexOfAlarmId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTime);
        }
        _result.time = CommonUtils.stringToTime(_tmp);
        _result.enabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
        _result.repeat = _cursor.getInt(_cursorIndexOfRepeat) != 0;
        _result.repeatOnMonday = _cursor.getInt(_cursorIndexOfRepeatOnMonday) != 0;
        _result.repeatOnTuesday = _cursor.getInt(_cursorIndexOfRepeatOnTuesday) != 0;
        _result.repeatOnWednesday = _cursor.getInt(_cursorIndexOfRepeatOnWednesday) != 0;
        _result.repeatOnThursday = _cursor.getInt(_cursorIndexOfRepeatOnThursday) != 0;
        _result.repeatOnFriday = _cursor.getInt(_cursorIndexOfRepeatOnFriday) != 0;
        _result.repeatOnSaturday = _cursor.getInt(_cursorIndexOfRepeatOnSaturday) != 0;
        _result.repeatOnSunday = _cursor.getInt(_cursorIndexOfRepeatOnSunday) != 0;
        _result.markForDeletion = _cursor.getInt(_cursorIndexOfMarkForDeletion) != 0;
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
