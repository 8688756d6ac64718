/*
 * Keeps two lists of VolumeChannel entries, active and pending, in one eagerly created shared
 * instance.
 */
package app.session;

import adsession.VolumeChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class TrackerRegistry {
    public static TrackerRegistry instance = new TrackerRegistry();

    public final ArrayList<VolumeChannel> entries = new ArrayList<>();

    public final ArrayList<VolumeChannel> pendingEntries = new ArrayList<>();

    /**
     * The returned collection is a read-only view, so callers cannot add to it but do see later
     * changes made to the list.
     */
    public Collection<VolumeChannel> getEntries() {
        return Collections.unmodifiableCollection(entries);
    }

    public Collection<VolumeChannel> getPendingEntries() {
        return Collections.unmodifiableCollection(pendingEntries);
    }

    /**
     * True once at least one entry is pending.
     */
    public boolean hasPendingEntries() {
        return pendingEntries.size() > 0;
    }
}
