/*
 * Stores, deletes and reads blood-pressure Reading rows in SQLite through the RoomDatabase handed
 * to the constructor, and attaches each reading's tags when reading them back. The constructor
 * builds an insert adapter, a delete-by-id adapter and a shared delete-by-profile statement, and
 * the write methods reuse these on every call. The three readers run one query on reading, record
 * each returned readingId in a LongSparseArray of empty tag lists, and call loadTags to fill those
 * lists from ReadingTagCross joined to Tag. They then map the rows to ReadingWithTags. Each of the
 * six overriding methods asserts it is off the main thread and runs its work inside its own
 * transaction.
 */
package app.alarm.dao;

import android.database.Cursor;



import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import com.solriren.bloodpressureapp.model.database.entity.ReadingWithTags;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;

import app.crypto.util.CommonUtils;

@SuppressWarnings("unchecked")
public final class ReadingDao_Impl implements ReadingDao {
  /**
   * Every statement and query of this class runs against this database, and its begin,
   * set-successful and end transaction calls bracket each operation.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused for every insert. Because the statement is INSERT OR
   * REPLACE, inserting a Reading whose key already exists replaces the stored row instead of
   * failing.
   */
  public final EntityInsertionAdapter<Reading> readingInsertionAdapter;

  /**
   * Deletes by readingId alone, so the other fields of the passed Reading play no part in choosing
   * the row.
   */
  public final EntityDeletionOrUpdateAdapter<Reading> readingDeletionAdapter;

  /**
   * One compiled statement shared across calls. deleteByProfileId acquires it, binds the profile
   * id, and must release it afterwards.
   */
  public final SharedSQLiteStatement deleteByProfileStatement;

  public ReadingDao_Impl(RoomDatabase database) {
    this.database = database;
    this.readingInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a Reading whose id is still 0 is
        // inserted without an explicit key. A nonzero id targets that exact row and, through OR
        // REPLACE, overwrites it.
        return "INSERT OR REPLACE INTO `Reading` (`readingId`,`readingProfileId`,`systolic`,`diastolic`,`pulse`,`date`,`time`,`position`,`extremity`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // Parameter numbers 1 to 10 follow the column list in createQuery, so adding or reordering
        // a column means changing both together.
        Reading entity = (Reading) value;
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.profileId);
        stmt.bindLong(3, entity.systolic);
        stmt.bindLong(4, entity.diastolic);
        stmt.bindLong(5, entity.pulse);
        // The date is stored as the number that CommonUtils.dateToMillis returns, and a null
        // result is written as SQL NULL.
        final Long _tmp = CommonUtils.dateToMillis(entity.date);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The time goes in as text, so any SQL comparison or ordering on this column compares
        // strings.
        final String _tmp_1 = CommonUtils.timeToString(entity.time);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Enums are stored as ordinal(), so the numbers on disk depend on the declaration order of
        // the BodyPosition constants. A null position is stored as NULL.
        final Integer _tmp_2;
        if (entity.position == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.position.ordinal();
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // Extremity follows the same ordinal rule as position, with null stored as NULL.
        final Integer _tmp_3;
        if (entity.extremity == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.extremity.ordinal();
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final String _tmp_4 = entity.notes;
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
      }
    };
    this.readingDeletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reading` WHERE `readingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        Reading entity = (Reading) value;
        stmt.bindLong(1, entity.id);
      }
    };
    // SQLite table names are case-insensitive, so reading here names the same table as `Reading`
    // in the adapters.
    this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reading WHERE readingProfileId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Reading reading) {
    // Rejects calls from the main thread and from inside a suspending transaction before any work
    // starts.
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The returned value is the row id of the inserted or replacing row, as reported by the
      // adapter.
      final long _result = this.readingInsertionAdapter.insertAndReturnId(reading);
      // setTransactionSuccessful is reached only if the insert does not throw, while endTransaction
      // in the finally runs on both paths.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Reading reading) {
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Removes at most the row whose readingId equals reading.id. When no row matches, nothing
      // changes and no exception is raised. Links in ReadingTagCross are not touched here.
      this.readingDeletionAdapter.handle(reading);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByProfileId(final long profileId) {
    this.database.assertNotMainThread();
    // The statement is acquired and bound before the transaction starts. It is released in the
    // finally below, so the next caller can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteByProfileStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Removes every reading of the profile in one statement. Tag links of those readings are not
      // removed by this method.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // hand the shared statement back
      this.deleteByProfileStatement.release(_stmt);
    }
  }

  @Override
  public ReadingWithTags getById(final long readingId, final long profileId) {
    final String _sql = "SELECT * FROM reading WHERE readingId = ? AND readingProfileId = ?";
    // Two placeholders, readingId then profileId, so a reading that belongs to another profile is
    // never returned even when its id matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, readingId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    // The reading query and the tag query inside loadTags run in one transaction, so both see the
    // same data.
    this.database.beginTransaction();
    try {
      // This cursor is walked twice: once to gather ids and once to build the result.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        // Column positions are looked up by name, so the mapping does not depend on the order of
        // columns in SELECT *. A missing column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingProfileId");
        final int _cursorIndexOfSystolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
        final int _cursorIndexOfDiastolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
        final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfExtremity = CursorUtil.getColumnIndexOrThrow(_cursor, "extremity");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        // Maps readingId to the tag list that loadTags will fill. The 10 is only the starting
        // capacity.
        final androidx.collection.LongSparseArray<ArrayList<Tag>> _collectionTags = new androidx.collection.LongSparseArray<ArrayList<Tag>>(10);
        // First pass: one empty list is stored per distinct non-null readingId, and a repeated id
        // reuses the list already stored.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<Tag> _tmpRelation = _collectionTags.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<Tag>();
              _collectionTags.put(_tmpKey, _tmpRelation);
            }
          }
        }
        // Rewinds to before the first row so the mapping pass can walk the cursor again after
        // loadTags.
        _cursor.moveToPosition(-1);
        loadTags(_collectionTags);
        final ReadingWithTags _result;
        // At most one row can match both ids. With none, the method returns null rather than an
        // empty ReadingWithTags.
        if (_cursor.moveToFirst()) {
          final Reading _tmpReading;
          // The Reading is left null only when all ten columns are NULL. For example, a row with
          // only notes set still yields a Reading.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfSystolicBP) && _cursor.isNull(_cursorIndexOfDiastolicBP) && _cursor.isNull(_cursorIndexOfPulse) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfExtremity) && _cursor.isNull(_cursorIndexOfNotes))) {
            _tmpReading = new Reading();
            _tmpReading.id = _cursor.getLong(_cursorIndexOfId);
            _tmpReading.profileId = _cursor.getLong(_cursorIndexOfProfileId);
            _tmpReading.systolic = _cursor.getInt(_cursorIndexOfSystolicBP);
            _tmpReading.diastolic = _cursor.getInt(_cursorIndexOfDiastolicBP);
            _tmpReading.pulse = _cursor.getInt(_cursorIndexOfPulse);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // The stored number goes back through CommonUtils.millisToDate, and a NULL column
            // passes null in.
            _tmpReading.date = CommonUtils.millisToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpReading.time = CommonUtils.stringToTime(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPosition);
            }
            // The stored integer goes through CommonUtils.toBodyPosition, the counterpart of the
            // ordinal written by the insert adapter.
            _tmpReading.position = CommonUtils.toBodyPosition(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExtremity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfExtremity);
            }
            _tmpReading.extremity = CommonUtils.toExtremity(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpReading.notes = null;
            } else {
              _tmpReading.notes = _cursor.getString(_cursorIndexOfNotes);
            }
          } else {
            _tmpReading = null;
          }
          ArrayList<Tag> _tmpTagsCollection = null;
          // The tags field is never null. A NULL id gets a fresh empty list, and an id with no
          // links keeps the empty list made in the first pass.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpTagsCollection = _collectionTags.get(_cursor.getLong(_cursorIndexOfId));
          }
          if (_tmpTagsCollection == null) {
            _tmpTagsCollection = new ArrayList<Tag>();
          }
          _result = new ReadingWithTags();
          _result.reading = _tmpReading;
          _result.tags = _tmpTagsCollection;
        } else {
          _result = null;
        }
        // The transaction is marked successful only after mapping finishes. The inner finally then
        // closes the cursor and releases the pooled query, and the outer finally ends the
        // transaction.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public ReadingWithTags getLatest(final long profileId) {
    // Newest first by date, then by time, keeping only the first row. Time is stored as text, so
    // readings on the same date order by string comparison of their time values.
    final String _sql = "SELECT * FROM reading WHERE readingProfileId = ? ORDER BY date DESC, time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same layout as getById: gather ids, load tags, then map the single row.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingProfileId");
        final int _cursorIndexOfSystolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
        final int _cursorIndexOfDiastolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
        final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfExtremity = CursorUtil.getColumnIndexOrThrow(_cursor, "extremity");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final androidx.collection.LongSparseArray<ArrayList<Tag>> _collectionTags = new androidx.collection.LongSparseArray<ArrayList<Tag>>(10);
        // The LIMIT 1 keeps this pass to at most one id, so loadTags runs one small query.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<Tag> _tmpRelation = _collectionTags.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<Tag>();
              _collectionTags.put(_tmpKey, _tmpRelation);
            }
          }
        }
        _cursor.moveToPosition(-1);
        loadTags(_collectionTags);
        final ReadingWithTags _result;
        // Returns null when the profile has no readings.
        if (_cursor.moveToFirst()) {
          final Reading _tmpReading;
          // As in getById, the Reading stays null only if every column of the row is NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfSystolicBP) && _cursor.isNull(_cursorIndexOfDiastolicBP) && _cursor.isNull(_cursorIndexOfPulse) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfExtremity) && _cursor.isNull(_cursorIndexOfNotes))) {
            _tmpReading = new Reading();
            _tmpReading.id = _cursor.getLong(_cursorIndexOfId);
            _tmpReading.profileId = _cursor.getLong(_cursorIndexOfProfileId);
            _tmpReading.systolic = _cursor.getInt(_cursorIndexOfSystolicBP);
            _tmpReading.diastolic = _cursor.getInt(_cursorIndexOfDiastolicBP);
            _tmpReading.pulse = _cursor.getInt(_cursorIndexOfPulse);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpReading.date = CommonUtils.millisToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpReading.time = CommonUtils.stringToTime(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPosition);
            }
            _tmpReading.position = CommonUtils.toBodyPosition(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExtremity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfExtremity);
            }
            _tmpReading.extremity = CommonUtils.toExtremity(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpReading.notes = null;
            } else {
              _tmpReading.notes = _cursor.getString(_cursorIndexOfNotes);
            }
          } else {
            _tmpReading = null;
          }
          ArrayList<Tag> _tmpTagsCollection = null;
          // Empty list, not null, when the id is NULL or has no tags.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpTagsCollection = _collectionTags.get(_cursor.getLong(_cursorIndexOfId));
          }
          if (_tmpTagsCollection == null) {
            _tmpTagsCollection = new ArrayList<Tag>();
          }
          _result = new ReadingWithTags();
          _result.reading = _tmpReading;
          _result.tags = _tmpTagsCollection;
        } else {
          _result = null;
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ReadingWithTags> queryFiltered(long profileId, LocalDate fromDate, LocalDate toDate,
      LocalTime fromTime, LocalTime toTime, List<BodyPosition> bodyPositions, List<Extremity> extremities) {
    // The SQL is assembled at call time because the two IN lists need one placeholder per element.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM reading WHERE readingProfileId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date <= ");
    // Both bounds are inclusive, and the date range and the time range are tested separately, so
    // the time window applies within each day of the range rather than spanning across days.
    _stringBuilder.append("?").append(" AND time >= ").append("?").append(" AND time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND position IN (");
    final int _inputSize = bodyPositions.size();
    // An empty bodyPositions list leaves an empty IN (), which SQLite accepts as matching nothing,
    // so the whole result is empty. The same holds for extremities.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND extremity IN (");
    final int _inputSize_1 = extremities.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY date DESC, time DESC");
    final String _sql = _stringBuilder.toString();
    // Example: two positions and one extremity give 5 + 2 + 1 = 8 parameters, with the positions
    // bound to 6 and 7 and the extremity to 8.
    final int _argCount =  5 + _inputSize +  _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 2;
    final Long _tmp = CommonUtils.dateToMillis(fromDate);
    // If dateToMillis returns null, NULL is bound, and a comparison with NULL is never true, so no
    // row matches. The other three bounds behave the same way.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_2 = CommonUtils.dateToMillis(toDate);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = CommonUtils.timeToString(fromTime);
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final String _tmp_4 = CommonUtils.timeToString(toTime);
    if (_tmp_4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    // Positions are bound as ordinal(), the same form the insert adapter stores. A null element
    // binds NULL, which matches no row through IN.
    for (BodyPosition _item : bodyPositions) {
      final Integer _tmp_5;
      if (_item == null) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _item.ordinal();
      }
      if (_tmp_5 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp_5);
      }
      _argIndex = _argIndex + 1;
    }
    // Explicitly moves to the first extremity slot, which equals where the position loop stopped.
    _argIndex = 6 + _inputSize;
    for (Extremity _item_1 : extremities) {
      final Integer _tmp_6;
      if (_item_1 == null) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _item_1.ordinal();
      }
      if (_tmp_6 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp_6);
      }
      _argIndex = _argIndex + 1;
    }
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs inside the transaction, so the tag lookup in loadTags sees the same rows as this
      // query.
      final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "readingProfileId");
        final int _cursorIndexOfSystolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
        final int _cursorIndexOfDiastolicBP = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
        final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfExtremity = CursorUtil.getColumnIndexOrThrow(_cursor, "extremity");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final androidx.collection.LongSparseArray<ArrayList<Tag>> _collectionTags = new androidx.collection.LongSparseArray<ArrayList<Tag>>(10);
        // Many readings can match here. loadTags receives every distinct id and splits them into
        // chunks when there are more than 999.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<Tag> _tmpRelation = _collectionTags.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<Tag>();
              _collectionTags.put(_tmpKey, _tmpRelation);
            }
          }
        }
        _cursor.moveToPosition(-1);
        loadTags(_collectionTags);
        // Capacity is the row count. Each row adds exactly one element, including a row whose
        // columns are all NULL, so the list keeps the query's newest-first order.
        final List<ReadingWithTags> _result = new ArrayList<ReadingWithTags>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Reading _tmpReading;
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfSystolicBP) && _cursor.isNull(_cursorIndexOfDiastolicBP) && _cursor.isNull(_cursorIndexOfPulse) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfExtremity) && _cursor.isNull(_cursorIndexOfNotes))) {
            _tmpReading = new Reading();
            _tmpReading.id = _cursor.getLong(_cursorIndexOfId);
            _tmpReading.profileId = _cursor.getLong(_cursorIndexOfProfileId);
            _tmpReading.systolic = _cursor.getInt(_cursorIndexOfSystolicBP);
            _tmpReading.diastolic = _cursor.getInt(_cursorIndexOfDiastolicBP);
            _tmpReading.pulse = _cursor.getInt(_cursorIndexOfPulse);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpReading.date = CommonUtils.millisToDate(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpReading.time = CommonUtils.stringToTime(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfPosition);
            }
            _tmpReading.position = CommonUtils.toBodyPosition(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfExtremity)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtremity);
            }
            _tmpReading.extremity = CommonUtils.toExtremity(_tmp_10);
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpReading.notes = null;
            } else {
              _tmpReading.notes = _cursor.getString(_cursorIndexOfNotes);
            }
          } else {
            _tmpReading = null;
          }
          ArrayList<Tag> _tmpTagsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            // Each reading gets the list stored for its id in the first pass, which loadTags has
            // filled by now.
            _tmpTagsCollection = _collectionTags.get(_cursor.getLong(_cursorIndexOfId));
          }
          if (_tmpTagsCollection == null) {
            _tmpTagsCollection = new ArrayList<Tag>();
          }
          final ReadingWithTags _item_2;
          _item_2 = new ReadingWithTags();
          _item_2.reading = _tmpReading;
          _item_2.tags = _tmpTagsCollection;
          _result.add(_item_2);
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _stmt.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Fills the lists already stored in _map, in place, with the tags linked to each key's reading,
   * and keys with no links keep their empty list. It begins no transaction itself, and the three
   * readers call it inside theirs.
   */
  public final void loadTags(final androidx.collection.LongSparseArray<ArrayList<Tag>> _map) {
    // With no keys it returns without querying, which also avoids building an empty IN list.
    if (_map.size() == 0) {
      return;
    }
    // query in chunks of at most 999 keys
    if (_map.size() > 999) {
      // The chunk maps hold the same ArrayList objects as _map, so tags added through a chunk land
      // in the caller's lists. Example: 2500 keys run three queries of 999, 999 and 502 keys, each
      // through a recursive call that takes the single-query path below.
      androidx.collection.LongSparseArray<ArrayList<Tag>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Tag>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadTags(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Tag>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. Without it, the keys after the final full chunk would get no
      // tags.
      if (_tmpIndex > 0) {
        loadTags(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The junction's readingId is selected as the third column so each tag row can be routed back
    // to its reading's list.
    _stringBuilder.append("SELECT `Tag`.`tagId` AS `tagId`,`Tag`.`tagName` AS `tagName`,_junction.`readingId` FROM `ReadingTagCross` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`tagId`) WHERE _junction.`readingId` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own order starting at parameter 1, one per placeholder appended
    // above.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Fixed positions follow the SELECT list order: tagId at 0, tagName at 1 and readingId at 2.
      // Changing the SELECT means changing these.
      final int _itemKeyIndex = 2;
      final int _cursorIndexOfTagId = 0;
      final int _cursorIndexOfTagTagName = 1;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A junction row whose readingId has no list in _map is skipped. Otherwise a new Tag is
          // appended for every matching row.
          final ArrayList<Tag> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Tag _item_1;
            _item_1 = new Tag();
            final String _tmpTagName;
            _item_1.id = _cursor.getLong(_cursorIndexOfTagId);
            if (_cursor.isNull(_cursorIndexOfTagTagName)) {
              _tmpTagName = null;
            } else {
              _tmpTagName = _cursor.getString(_cursorIndexOfTagTagName);
            }
            _item_1.name = _tmpTagName;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
