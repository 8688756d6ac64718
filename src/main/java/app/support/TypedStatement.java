/*
 * Binds one entity to a shared compiled statement and runs executeInsert; executeUpdate discards
 * the returned long, while executeInsert returns it.
 */
package app.support;

import sqlite.SqliteStatement;

public abstract class TypedStatement<T> extends SharedStatement {

    public TypedStatement(Database database) {
        super(database);
    }

    public abstract void bind(SqliteStatement statement, T entity);

    public final void executeUpdate(T entity) {
        SqliteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            // Released in finally so the cached statement is freed even if bind or execution
            // throws.
            release(stmt);
        }
    }

    public final long executeInsert(T entity) {
        SqliteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
