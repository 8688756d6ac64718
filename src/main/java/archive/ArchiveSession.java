/*
 * Holds a catalog and an item list. getSession builds a Session from the catalog's first entry on
 * its first call and returns that same Session afterwards, and class initialization passes the
 * class to Loader.forClass.
 */
package archive;

import java.util.ArrayList;
import java.util.List;

import jd.Loader;

public class ArchiveSession {

    public dd.Catalog store;
    public List items;
    public Session session;

    static {
        Loader.forClass(ArchiveSession.class);
    }

    public Session getSession() {
        if (session == null)
            session = new Session((dd.Item)store.entries.get(0), this, null);
        return session;
    }

    public ArchiveSession() {
        store = new dd.Catalog(bd.Defaults.settings);
        items = new ArrayList<>();
        session = null;
    }

}
