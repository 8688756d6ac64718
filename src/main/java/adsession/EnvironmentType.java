/*
 * Lists the ad environment kinds; toString gives each one's lowercase string, such as "html".
 */
package adsession;

public enum EnvironmentType {

    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    EnvironmentType(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
