// Stand-in for Google Mobile Ads' object wrapper, passed to the ads service at start-up.
package com.google.android.gms.dynamic;

public class Wrapper<T> {
    private final T value;

    public Wrapper(T value) {
        this.value = value;
    }
}
