package app.alarm.dao;

import app.support.b0_2;
import app.support.x_2;

import ra.ReadingTagCross;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ReadingTagCrossDao_Impl implements ReadingTagCrossDao {
  public final x_2 database;

  public final d1.i<ReadingTagCross> tagCrossInsertionAdapter;

  public final b0_2 tagCrossDeleteStatement;

  public ReadingTagCrossDao_Impl(x_2 database) {
    this.database = database;
    this.tagCrossInsertionAdapter = new d1.i(database) {
      @Override
      public String c() {
        // OR IGNORE skips a pair that would violate a uniqueness or key constraint instead of
        // failing the whole batch. Inserting an existing pair again is therefore a no-op.
        return "INSERT OR IGNORE INTO `ReadingTagCross` (`readingId`,`tagId`) VALUES (?,?)";
      }

      @Override
      public void e(g1.g_2 stmt, Object value) {
        ReadingTagCross entity = (ReadingTagCross) value;
        stmt.A(1, entity.readingId);
        stmt.A(2, entity.tagId);
      }
    };
    this.tagCrossDeleteStatement = new b0_2(database) {
      @Override
      public String c() {
        // SQLite table names are case-insensitive, so readingtagcross is the same table as
        // `ReadingTagCross`.
        final String _query = "DELETE FROM readingtagcross WHERE readingId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ReadingTagCross... readingTagCross) {
    this.database.b();
    this.database.a();
    this.database.i();
    try {
      final d1.i<ReadingTagCross> _adapter = this.tagCrossInsertionAdapter;
      final g1.g_2 _stmt = _adapter.a();
      try {
        // With no arguments the loop never runs and nothing is inserted.
        for (ReadingTagCross _item : readingTagCross) {
          _adapter.e(_stmt, _item);
          _stmt.K();
        }
      } finally {
        // The statement is handed back in finally, even when binding or executing an item throws.
        _adapter.d(_stmt);
      }
      this.database.n();
    } finally {
      this.database.j();
    }
  }

  @Override
  public void deleteByReadingId(final long readingId) {
    this.database.b();
    final g1.g_2 _stmt = this.tagCrossDeleteStatement.a();
    int _argIndex = 1;
    _stmt.A(_argIndex, readingId);
    this.database.a();
    this.database.i();
    try {
      _stmt.k();
      this.database.n();
    } finally {
      this.database.j();
      // hand the shared statement back
      if (_stmt == this.tagCrossDeleteStatement.c) {
        this.tagCrossDeleteStatement.a.set(false);
      }
    }
  }
}
