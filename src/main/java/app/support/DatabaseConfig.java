package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import migration.AutoMigrationHandler;
import sqlite.OpenHelper;

/** Configuration class for a {@link Database}. */
public class DatabaseConfig {

    /** Factory used to create the open helper. */
    public final OpenHelper.Factory openHelperFactory;

    /** The context. */
    public final Context context;

    /** The name of the database. */
    public final String name;

    /** Container of the available migrations. */
    public final Database.MigrationContainer migrationContainer;

    /** Callbacks supplied for the database. */
    public final List<Database.Callback> migrations;

    /** Whether multi-instance invalidation is enabled. */
    public final boolean multiInstanceInvalidation;

    public final int version;

    /**
     * Also serves as the result of isMigrationAllowed for anything that is not a blocked
     * downgrade.
     */
    public final boolean allowMainThreadQueries;

    public final boolean allowDestructiveMigrationOnDowngrade;

    /** The executor used to run database queries. */
    public final Executor queryExecutor;

    public final Executor transactionExecutor;

    /** True when an intent was supplied. */
    public final boolean createFromFile;

    /** The type converter instances. */
    public final List<Object> typeConverters;

    /**
     * Never null after construction; a null argument becomes an empty list.
     */
    public final List<AutoMigrationHandler> autoMigrations;

    /**
     * Creates a {@link DatabaseConfig}.
     *
     * @param context                        The context.
     * @param name                           The name of the database.
     * @param openHelperFactory              The open helper factory to use.
     * @param migrationContainer             The container for migrations.
     * @param migrations                     The list of callbacks.
     * @param multiInvalidation              If true, enables multi instance invalidation.
     * @param version                        The version of the database.
     * @param queryExecutor                  The query executor.
     * @param transactionExecutor            The transaction executor.
     * @param intent                         The service {@link Intent}, or null.
     * @param typeConverters                 List of type converters, or null for none.
     * @param autoMigrations                 List of auto migrations, or null for none.
     */
    @SuppressLint("LambdaLast")
    public DatabaseConfig(
            Context context,
            String name,
            OpenHelper.Factory openHelperFactory,
            Database.MigrationContainer migrationContainer,
            List<Database.Callback> migrations,
            boolean multiInvalidation,
            int version,
            Executor queryExecutor,
            Executor transactionExecutor,
            Intent intent,
            boolean allowMainThreadQueries,
            boolean allowDestructiveMigrationOnDowngrade,
            Set<Integer> copyTableMigrationKeys,
            String copyFromAssetPath,
            File copyFromFile,
            Callable<InputStream> copyFromInputStream,
            List<Object> typeConverters,
            List<AutoMigrationHandler> autoMigrations) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        // Stored as given, not copied, so later changes made by the caller show through.
        this.migrations = migrations;
        this.multiInstanceInvalidation = multiInvalidation;
        this.version = version;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // True exactly when intent is non-null; no other argument affects it.
        this.createFromFile = intent != null;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        // Null is replaced by an immutable empty list. Readers need no null check, but cannot add
        // to the result.
        this.typeConverters = typeConverters == null ? Collections.emptyList() : typeConverters;
        this.autoMigrations = autoMigrations == null ? Collections.emptyList() : autoMigrations;
    }

    /**
     * Returns whether a migration on the given version range is allowed.
     *
     * @param start     The start version.
     * @param end       The end version.
     * @return          false for a downgrade when destructive migration on downgrade is set,
     *                  otherwise {@link #allowMainThreadQueries}.
     */
    public boolean isMigrationAllowed(int start, int end) {
        // Only a downgrade (start > end) is affected by the destructive flag. For example, 3 to 2
        // with the flag set gives false. 2 to 3, or equal versions, fall through.
        if (start > end && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        // The main-thread query flag is what this returns for every case not caught above.
        return allowMainThreadQueries;
    }
}
