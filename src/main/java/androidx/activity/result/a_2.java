package androidx.activity.result;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random helper of the bullet tasks.
 */
public final class a_2 {
    /**
     * A random int from from to to, both included.
     */
    public static int f(int from, int to) {
        return ThreadLocalRandom.current().nextInt(from, to + 1);
    }
}
