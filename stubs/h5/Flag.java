// Stand-in for a Google Mobile Ads feature flag: a named switch with its default value.
package h5;

public class Flag<T> {
    final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
