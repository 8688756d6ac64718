/*
 * Represents a path as an array of string components. A new path is built by appending checked
 * components to an existing one, toString joins the components with the platform separator, and
 * equality and hashing work component by component.
 */
package archive;

import java.io.File;

public class FilePath {

    public String[] components;
    public int hash;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        int size = components.length;
        // A leading separator is always written, so components a and b give /a/b on Unix and an
        // empty path gives just the separator.
        buffer.append(File.separatorChar);
        for (int i = 0; i < size; i++) {
            String component = components[i];
            buffer.append(component);
            if (i < size - 1)
                buffer.append(File.separatorChar);
        }
        return buffer.toString();
    }

    public FilePath() {
        hash = 0;
        components = new String[0];
    }

    public FilePath(FilePath other, String[] entries) {
        hash = 0;
        components = new String[other.components.length + entries.length];
        int i;
        for (i = 0; i < other.components.length; i++)
            components[i] = other.components[i];
        for (i = 0; i < entries.length; i++) {
            // Only the appended entries are checked; components taken from the other path are
            // copied as they stand.
            if (entries[i] == null || entries[i].length() == 0)
                throw new IllegalArgumentException("components cannot contain null or empty strings");
            components[other.components.length + i] = entries[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != FilePath.class)
            return false;
        if (this == obj)
            return true;
        FilePath filePath = (FilePath)obj;
        if (filePath.components.length == components.length) {
            int i;
            for (i = 0; i < components.length; i++) {
                if (!filePath.components[i].equals(components[i]))
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed. The sum ignores order, so a/b and b/a share a
        // hash while equals still tells them apart.
        if (hash == 0) {
            int i;
            for (i = 0; i < components.length; i++)
                hash += components[i].hashCode();
        }
        return hash;
    }

}
