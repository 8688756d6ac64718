/*
 * Lists who may own an event; toString returns each lowercase value, such as "none".
 */
package adsession;

public enum Owner {

    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    Owner(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
