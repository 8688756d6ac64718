/*
 * Defines an abstract int source with a shared DEFAULT that forwards every nextInt call to
 * PLATFORM_DEFAULT. Serialization swaps DEFAULT for a proxy whose readResolve returns the same
 * DEFAULT object, so identity survives a round trip.
 */
package util.random;

import java.io.Serializable;

public abstract class IntSource {
    public static final DefaultSource DEFAULT = new DefaultSource(null);

    // Implementation that the default source delegates to
    public static final IntSource PLATFORM_DEFAULT = rb.b_2.a.b();

    public abstract int nextInt();

    public static final class DefaultSource extends IntSource implements Serializable {
        /**
         * The marker argument is ignored; DEFAULT passes null.
         */
        public DefaultSource(com.google.gson.internal.c_2 marker) {}

        @Override
        public int nextInt() {
            return IntSource.PLATFORM_DEFAULT.nextInt();
        }

        public DefaultSource() {}

        // Serialized as a proxy that resolves back to DEFAULT
        private final Object writeReplace() {
            return SerialProxy.INSTANCE;
        }

        public static final class SerialProxy implements Serializable {
            public static final SerialProxy INSTANCE = new SerialProxy();

            private final Object readResolve() {
                return IntSource.DEFAULT;
            }
        }
    }
}
