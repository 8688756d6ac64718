/*
 * Stores, removes, renames and looks up Tag rows through Room. The constructor builds three
 * statement adapters once, each pairing its SQL with binding logic. The write methods run those
 * adapters inside a transaction that is marked successful only when the adapter returns normally.
 * The read methods acquire a pooled query, run it through DBUtil and map the cursor into names,
 * ids, a single Tag or a count. Every method asserts it is off the main thread, and each read
 * closes its cursor and releases its query in a finally block.
 */
package app.alarm.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import java.util.ArrayList;
import java.util.List;

public final class TagDaoImpl implements TagDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Tag> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Tag> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<Tag> updateAdapter;

  public TagDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL so the table can assign the key, and OR IGNORE
        // writes no row when the insert breaks a constraint.
        return "INSERT OR IGNORE INTO `Tag` (`tagId`,`tagName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Tag entity) {
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Tag` WHERE `tagId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Tag entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        // The same id is bound to both the SET and WHERE slots, so only tagName effectively
        // changes; OR IGNORE skips the row if the new name breaks a constraint.
        return "UPDATE OR IGNORE `Tag` SET `tagId` = ?,`tagName` = ? WHERE `tagId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Tag entity) {
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        statement.bindLong(3, entity.id);
      }
    };
  }

  @Override
  public long insert(final Tag tag) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned value is the row id reported by the insert statement.
      long _result = insertAdapter.insertAndReturnId(tag);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // When the adapter throws, setTransactionSuccessful is never reached, so ending the
      // transaction here rolls the write back.
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Tag tag) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(tag);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Integer update(final Tag tag) {
    // Starts at 0 and adds the number of rows the update changed, so a missing id or an ignored
    // update leaves 0.
    Integer _result = 0;
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      _result += updateAdapter.handle(tag);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<String> getAllNames() {
    final String sql = "SELECT tagName FROM tag";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotMainThread();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // The list is presized to the row count, and a NULL tagName is kept as a null entry rather
      // than skipped.
      final List<String> result = new ArrayList<String>(cursor.getCount());
      while(cursor.moveToNext()) {
        final String _item;
        if (cursor.isNull(0)) {
          _item = null;
        } else {
          _item = cursor.getString(0);
        }
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  @Override
  public Tag findByName(final String name) {
    final String sql = "SELECT * FROM tag WHERE tagName = ?";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    // A null name binds NULL, and since tagName = NULL never matches in SQL, the method then
    // returns null.
    if (name == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, name);
    }
    database.assertNotMainThread();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(cursor, "tagName");
      final Tag _result;
      // Only the first matching row is mapped, and the result is null when no tag has this name.
      if(cursor.moveToFirst()) {
        _result = new Tag();
        _result.id = cursor.getLong(_cursorIndexOfTagId);
        if (cursor.isNull(_cursorIndexOfTagName)) {
          _result.name = null;
        } else {
          _result.name = cursor.getString(_cursorIndexOfTagName);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  @Override
  public List<Long> findIdsByNames(final String... names) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT tagId FROM tag WHERE tagName IN (");
    final int _inputSize = names.length;
    // Writes one comma-separated placeholder per name, so two names give "IN (?,?)".
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String sql = _stringBuilder.toString();
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, _argCount);
    int _argIndex = 1;
    // SQLite parameter indexes are 1-based, so names[0] binds to index 1.
    for (String _item : names) {
      if (_item == null) {
        query.bindNull(_argIndex);
      } else {
        query.bindString(_argIndex, _item);
      }

      _argIndex++;
    }
    database.assertNotMainThread();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // Ids follow the cursor order, not the order of names, and a name with no matching tag adds
      // no entry.
      final List<Long> result = new ArrayList<Long>(cursor.getCount());
      while(cursor.moveToNext()) {
        final Long _item_1;
        if (cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = cursor.getLong(0);
        }
        result.add(_item_1);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  @Override
  public int getCount() {
    final String sql = "SELECT COUNT(tagId) FROM tag";
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotMainThread();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int _result;
      // COUNT returns a single row counting non-null tagId values; the 0 branch only covers an
      // empty cursor.
      if (cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
      query.release();
    }
  }
}
