package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

import random.PlatformRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    @NotNull
    public Random getRandom() {
        // This is the calling thread's generator, so keep the result on that thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
