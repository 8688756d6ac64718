/*
 * Parses an event payload into a record, then works under the database object's lock. It opens the
 * event database if needed, upgrades it when the record's version requires, and hands the record
 * to the sink once the database is marked ready. A payload that fails to parse is dropped without
 * logging. SQLite errors are logged, and in that case the sink is not called.
 */
package ads.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Objects;

import org.json.JSONException;

public class EventDatabaseWriter implements Runnable {
    public final AdEventDatabase database;
    public final AdMessage payload;
    public final Context context;
    public final AdEventSink sink;

    @Override
    public void run() {
        AdEventRecord adEventRecord;
        try {
            adEventRecord = new AdEventRecord(this.payload);
        } catch (JSONException unused) {
            adEventRecord = null;
        }
        if (adEventRecord != null) {
            AdEventDatabase adEventDatabase = this.database;
            AdEventSink adEventSink = this.sink;
            Context context = this.context;
            // Locking on the shared database object serialises opening, upgrading and setting the
            // ready flag across runs.
            synchronized (adEventDatabase) {
                try {
                    SQLiteDatabase existing = adEventDatabase.db;
                    // Reopens when the handle was never created or has since been closed, so the
                    // same AdEventDatabase object can be reused.
                    if (existing == null || !existing.isOpen()) {
                        adEventDatabase.db = context.openOrCreateDatabase("adc_events_db", 0, null);
                    }
                    // needUpgrade is true when the record's version is newer than the file's
                    // stored schema version.
                    if (adEventDatabase.db.needUpgrade(adEventRecord.version)) {
                        boolean upgraded = true;
                        // ready becomes true only when the upgrade succeeds and a listener is set.
                        // Otherwise the sink is skipped for this record.
                        if (!adEventDatabase.upgrade(adEventRecord) || adEventDatabase.listener == null) {
                            upgraded = false;
                        }
                        adEventDatabase.ready = upgraded;
                        if (upgraded) {
                            Objects.requireNonNull((AdSession.DatabaseListener) adEventDatabase.listener);
                            AdEventStore.getInstance().pendingReset = false;
                        }
                    } else {
                        adEventDatabase.ready = true;
                    }
                    if (adEventDatabase.ready) {
                        adEventSink.onReady(adEventRecord);
                    }
                } catch (SQLiteException e) {
                    // When opening or upgrading throws, the ready flag keeps whatever value it had
                    // before.
                    AdSessionManager.getSession().getLogger().write(0, 1, "Database cannot be opened" + e.toString(), true);
                }
            }
        }
    }

    public EventDatabaseWriter(AdEventDatabase adEventDatabase, AdMessage adMessage, AdEventSink adEventSink, Context context) {
        this.database = adEventDatabase;
        this.payload = adMessage;
        this.sink = adEventSink;
        this.context = context;
    }
}
