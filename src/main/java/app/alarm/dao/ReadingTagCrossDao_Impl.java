/*
 * Writes and removes rows of the ReadingTagCross junction table, which pairs a readingId with a
 * tagId. insertAll stores any number of links in one transaction through the insert adapter.
 * deleteByReadingId clears every link of one reading with a compiled statement reused across
 * calls. Both methods refuse to run on the main thread and begin their own transaction.
 */
package app.alarm.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ReadingTagCrossDao_Impl implements ReadingTagCrossDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ReadingTagCross> tagCrossInsertionAdapter;

  public final SharedSQLiteStatement tagCrossDeleteStatement;

  public ReadingTagCrossDao_Impl(RoomDatabase database) {
    this.database = database;
    this.tagCrossInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a link that breaks a table constraint instead of failing, so the other
        // links in the same insertAll call are still written.
        return "INSERT OR IGNORE INTO `ReadingTagCross` (`readingId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        ReadingTagCross entity = (ReadingTagCross) value;
        stmt.bindLong(1, entity.readingId);
        stmt.bindLong(2, entity.tagId);
      }
    };
    this.tagCrossDeleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Clears only the links, and the Reading and Tag rows themselves remain.
        final String _query = "DELETE FROM readingtagcross WHERE readingId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ReadingTagCross... readingTagCross) {
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // With no arguments nothing is inserted.
      this.tagCrossInsertionAdapter.insert(readingTagCross);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteByReadingId(final long readingId) {
    this.database.assertNotMainThread();
    // The statement is acquired before the transaction and released in the finally, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = this.tagCrossDeleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readingId);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Every link whose readingId matches is removed, and no matching row leaves the table
      // unchanged.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // hand the shared statement back
      this.tagCrossDeleteStatement.release(_stmt);
    }
  }
}
