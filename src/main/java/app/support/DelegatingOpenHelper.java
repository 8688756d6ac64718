/*
 * Wraps another OpenHelper held in the public delegate field and answers the database name and the
 * write-ahead logging setting by calling it, so delegate must be set before either call.
 */
package app.support;

import java.util.Objects;

import sqlite.OpenHelper;
import sqlite.SqliteConnection;

/**
 * Open helper that forwards the database name and the write-ahead logging setting to a delegate.
 */
public final class DelegatingOpenHelper implements OpenHelper, OpenHelperWrapper {

    public OpenHelper delegate;
    public DelegatingConnection transaction;

    /**
     * Lets OpenHelperWrapper callers reach the wrapped helper.
     */
    @Override
    public OpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public SqliteConnection getWritableDatabase() {
        Objects.requireNonNull(transaction);
        throw null;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();

    }

    @Override
    public void close() {
        Objects.requireNonNull(transaction);
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class DelegatingConnection implements SqliteConnection {
    }
}
