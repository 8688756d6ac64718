/*
 * Binds one entity to a shared compiled statement, runs it with executeUpdateDelete and returns
 * the int that call gives.
 */
package app.support;

import sqlite.SqliteStatement;

public abstract class IntStatement<T> extends SharedStatement {

    public IntStatement(Database database) {
        super(database);
    }

    public abstract void bind(SqliteStatement statement, T entity);

    public final int executeAndGetId(T entity) {
        SqliteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
