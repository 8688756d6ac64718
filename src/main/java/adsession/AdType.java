/*
 * Lists the ad kinds, each carrying the lowercase string that toString returns.
 */
package adsession;

public enum AdType {

    GENERIC("generic"),
    VIDEO("video");

    public final String value;

    AdType(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
