/*
 * Backs Kotlin's platform Random with ThreadLocalRandom. getImpl looks up the calling thread's
 * generator on every call instead of caching one, so each thread uses its own generator.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    @NotNull
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
