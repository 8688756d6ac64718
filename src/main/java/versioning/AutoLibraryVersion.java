/*
 * Immutable pair of library name and version. Equality and hashing use both fields, and toString
 * builds LibraryVersion{...} text.
 */
package versioning;

import java.util.Objects;

import javax.annotation.Nonnull;

import classification.ClassificationRanges;

public final class AutoLibraryVersion extends LibraryVersion {

    public final String libraryName;
    public final String version;

    public AutoLibraryVersion(String libraryName, String version) {
        // A null for either argument throws NullPointerException with the given message, so the
        // getters never return null.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any LibraryVersion through its getters, not only instances of this class.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both fields that equals compares, so equal pairs get equal hashes; int overflow
        // simply wraps.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public String toString() {
        // appendPair adds the version and the closing brace, then returns the builder's text.
        return ClassificationRanges.appendPair(androidx.activity.result.a_2.e("LibraryVersion{libraryName=")
                .append(libraryName).append(", version="), version, "}");
    }

}
