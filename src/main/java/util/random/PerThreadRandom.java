package util.random;

import java.util.Random;

/**
 * A RandomProvider which returns the current thread's Random instance,
 * kept in a thread-local storage.
 */
public final class PerThreadRandom extends RandomProvider {

    public final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        // Each thread gets its own Random, so no instance is shared across threads.
        Object random = implStorage.get();
        vb.a_2.f(random, "implStorage.get()");
        return (Random) random;
    }
}
