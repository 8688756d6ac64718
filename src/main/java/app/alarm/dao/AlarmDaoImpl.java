package app.alarm.dao;

import android.database.Cursor;

import app.support.b0_2;
import app.support.h_2;
import app.support.i;
import app.support.x_2;
import app.support.z_2;
import entity.AlarmData;
import f1.b_2;
import f1.c_2;
import g1.g_2;
import app.crypto.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps AlarmData to the `Alarm` table. Booleans are stored as 1/0 integers, and time is stored as
 * the string form from CommonUtils.
 */
@SuppressWarnings("unchecked")
public final class AlarmDaoImpl implements AlarmDao {
  public final x_2 __db;

  public final i<AlarmData> __insertionAdapterOfAlarmData;

  public final h_2<AlarmData> __deletionAdapterOfAlarmData;

  public final b0_2 __preparedStmtOfDeleteMarked;

  public AlarmDaoImpl(x_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmData = new i<AlarmData>(__db) {
      @Override
      public String c() {
        // OR REPLACE means a row that clashes on a unique key is overwritten rather than failing.
        // Unlike the Profile insert, alarmId is bound exactly as given, so the caller supplies the
        // id.
        return "INSERT OR REPLACE INTO `Alarm` (`alarmId`,`name`,`time`,`enabled`,`repeat`,`repeatOnMonday`,`repeatOnTuesday`,`repeatOnWednesday`,`repeatOnThursday`,`repeatOnFriday`,`repeatOnSaturday`,`repeatOnSunday`,`markForDeletion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(g_2 stmt, AlarmData value) {
        // Placeholder positions must follow the column list in c(): 1 is alarmId, 2 name, 3 time,
        // 4 to 12 the flags, and 13 markForDeletion.
        stmt.A(1, value.alarmId);
        if (value.name == null) {
          stmt.n(2);
        } else {
          stmt.j(2, value.name);
        }
        // time is written with timeToString and read with stringToTime, so the two must stay in
        // step. A null string is stored as SQL NULL.
        final String _tmp = CommonUtils.timeToString(value.time);
        if (_tmp == null) {
          stmt.n(3);
        } else {
          stmt.j(3, _tmp);
        }
        // Flags are written as 1 or 0. The readers treat any non-zero value as true.
        final int _tmp_1 = value.enabled ? 1 : 0;
        stmt.A(4, _tmp_1);
        final int _tmp_2 = value.repeat ? 1 : 0;
        stmt.A(5, _tmp_2);
        final int _tmp_3 = value.repeatOnMonday ? 1 : 0;
        stmt.A(6, _tmp_3);
        final int _tmp_4 = value.repeatOnTuesday ? 1 : 0;
        stmt.A(7, _tmp_4);
        final int _tmp_5 = value.repeatOnWednesday ? 1 : 0;
        stmt.A(8, _tmp_5);
        final int _tmp_6 = value.repeatOnThursday ? 1 : 0;
        stmt.A(9, _tmp_6);
        final int _tmp_7 = value.repeatOnFriday ? 1 : 0;
        stmt.A(10, _tmp_7);
        final int _tmp_8 = value.repeatOnSaturday ? 1 : 0;
        stmt.A(11, _tmp_8);
        final int _tmp_9 = value.repeatOnSunday ? 1 : 0;
        stmt.A(12, _tmp_9);
        final int _tmp_10 = value.markForDeletion ? 1 : 0;
        stmt.A(13, _tmp_10);
      }
    };
    this.__deletionAdapterOfAlarmData = new h_2<AlarmData>(__db) {
      @Override
      public String c() {
        // Only alarmId is used to match, so the other fields of the passed object are ignored.
        return "DELETE FROM `Alarm` WHERE `alarmId` = ?";
      }

      @Override
      public void e(g_2 stmt, AlarmData value) {
        stmt.A(1, value.alarmId);
      }
    };
    this.__preparedStmtOfDeleteMarked = new b0_2(__db) {
      @Override
      public String c() {
        // SQLite table names are case-insensitive, so `alarm` here is the same table as `Alarm`.
        // Only rows whose flag is non-zero match, and a NULL flag does not match.
        final String _query = "DELETE FROM alarm WHERE markForDeletion";
        return _query;
      }
    };
  }

  @Override
  public void delete(AlarmData alarm) {
    __db.b();
    __db.a();
    __db.i();
    try {
      __deletionAdapterOfAlarmData.f(alarm);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteMarked() {
    __db.b();
    // The statement is taken before the other calls, so both exit paths must release it: the
    // failure path through d, the success path below.
    final g_2 _stmt = __preparedStmtOfDeleteMarked.a();
    __db.a();
    __db.i();
    try {
      _stmt.k();
      __db.n();
    } catch (Throwable e) {
      __db.j();
      __preparedStmtOfDeleteMarked.d(_stmt);
      throw e;
    }
    // Runs only on success. The catch path has already called j and leaves by rethrowing, so j
    // runs once either way.
    __db.j();
    // hand the shared statement back if it is the cached one
    if (_stmt == __preparedStmtOfDeleteMarked.c) {
      __preparedStmtOfDeleteMarked.a.set(false);
    }
  }

  @Override
  public long insert(AlarmData alarm) {
    __db.b();
    __db.a();
    __db.i();
    try {
      long _result = __insertionAdapterOfAlarmData.g(alarm);
      __db.n();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public List<AlarmData> getAll() {
    // Highest alarmId comes first.
    final String _sql = "SELECT * FROM alarm ORDER BY alarmId DESC";
    final z_2 _statement = z_2.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter.
      final int _cursorIndexOfAlarmId = b_2.a(_cursor, "alarmId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfTime = b_2.a(_cursor, "time");
      final int _cursorIndexOfEnabled = b_2.a(_cursor, "enabled");
      final int _cursorIndexOfRepeat = b_2.a(_cursor, "repeat");
      final int _cursorIndexOfRepeatOnMonday = b_2.a(_cursor, "repeatOnMonday");
      final int _cursorIndexOfRepeatOnTuesday = b_2.a(_cursor, "repeatOnTuesday");
      final int _cursorIndexOfRepeatOnWednesday = b_2.a(_cursor, "repeatOnWednesday");
      final int _cursorIndexOfRepeatOnThursday = b_2.a(_cursor, "repeatOnThursday");
      final int _cursorIndexOfRepeatOnFriday = b_2.a(_cursor, "repeatOnFriday");
      final int _cursorIndexOfRepeatOnSaturday = b_2.a(_cursor, "repeatOnSaturday");
      final int _cursorIndexOfRepeatOnSunday = b_2.a(_cursor, "repeatOnSunday");
      final int _cursorIndexOfMarkForDeletion = b_2.a(_cursor, "markForDeletion");
      // The list is presized from the row count. An empty table gives an empty list, never null.
      final List<AlarmData> _result = new ArrayList<AlarmData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmData _item;
        _item = new AlarmData();
        _item.alarmId = _cursor.getLong(_cursorIndexOfAlarmId);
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
        // A NULL time column passes null to stringToTime, so the result depends on that helper.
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
      // The cursor and statement are released on every path, including when mapping throws.
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public AlarmData getById(long id) {
    final String _sql = "SELECT * FROM alarm WHERE alarmId = ?";
    final z_2 _statement = z_2.e(_sql, 1);
    _statement.A(1, id);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlarmId = b_2.a(_cursor, "alarmId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfTime = b_2.a(_cursor, "time");
      final int _cursorIndexOfEnabled = b_2.a(_cursor, "enabled");
      final int _cursorIndexOfRepeat = b_2.a(_cursor, "repeat");
      final int _cursorIndexOfRepeatOnMonday = b_2.a(_cursor, "repeatOnMonday");
      final int _cursorIndexOfRepeatOnTuesday = b_2.a(_cursor, "repeatOnTuesday");
      final int _cursorIndexOfRepeatOnWednesday = b_2.a(_cursor, "repeatOnWednesday");
      final int _cursorIndexOfRepeatOnThursday = b_2.a(_cursor, "repeatOnThursday");
      final int _cursorIndexOfRepeatOnFriday = b_2.a(_cursor, "repeatOnFriday");
      final int _cursorIndexOfRepeatOnSaturday = b_2.a(_cursor, "repeatOnSaturday");
      final int _cursorIndexOfRepeatOnSunday = b_2.a(_cursor, "repeatOnSunday");
      final int _cursorIndexOfMarkForDeletion = b_2.a(_cursor, "markForDeletion");
      final AlarmData _result;
      // Only the first row is read. When no row matches, null is returned.
      if(_cursor.moveToFirst()) {
        _result = new AlarmData();
        _result.alarmId = _cursor.getLong(_cursorIndexOfAlarmId);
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
      _statement.s();
    }
  }
}
