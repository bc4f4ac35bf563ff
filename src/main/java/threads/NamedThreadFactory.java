package threads;

import concurrent.SafeRunnable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} for use with {@link Executors} to guarantee that all threads have the
 * same name.
 *
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    /**
     * Constructs a thread factory that will guarantee that all threads that it creates are named.
     * @param name Sets the name for the thread
     */
    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Every task is wrapped in SafeRunnable before the default factory builds the thread.
        r= new SafeRunnable(r);
        final Thread thread = defaultFactory.newThread(r);
        // Overrides the default factory's name, so every thread gets exactly this name.
        thread.setName(threadName);
        return thread;
    }

}
