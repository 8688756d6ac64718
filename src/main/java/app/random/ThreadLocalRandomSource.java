/*
 * Serves as a RandomProvider by returning the calling thread's ThreadLocalRandom, after a not-null
 * check with a message.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.crypto.util.CommonUtils;
import util.random.RandomProvider;

public final class ThreadLocalRandomSource extends RandomProvider {

    @Override
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        CommonUtils.checkNotNullWithMessage(current, "ThreadLocalRandom.current()");
        return current;
    }
}
