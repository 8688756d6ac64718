/*
 * Each acquire is paired with a release, and the inUse flag decides which caller gets the cached
 * statement, which is compiled on first use.
 */
package app.support;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqliteStatement;

/**
 * Caches one compiled statement for reuse; a caller that finds it already in use gets a freshly
 * compiled statement instead.
 */
public abstract class SharedStatement {

    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final Database database;
    public volatile SqliteStatement statement;

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String getSql();

    public SqliteStatement acquire() {
        database.assertNotMainThread();
        // compareAndSet lets one caller at a time claim the cached statement; a caller that loses
        // gets a statement that is never stored in the field.
        if (!inUse.compareAndSet(false, true)) {
            return createStatement();
        }
        if (statement == null) {
            statement = createStatement();
        }
        return statement;
    }

    public final SqliteStatement createStatement() {
        String sql = getSql();
        Database database = this.database;
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return database.openHelper.getWritableDatabase().compileStatement(sql);
    }

    public void release(SqliteStatement statement) {
        // Only the cached statement clears the flag; releasing a one-off statement leaves inUse
        // unchanged.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
