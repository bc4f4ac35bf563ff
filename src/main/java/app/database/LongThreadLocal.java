/*
 * Raw ThreadLocal whose value starts as Long 0 in each thread.
 */
package app.database;

public final class LongThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return Long.valueOf(0L);
    }
}
