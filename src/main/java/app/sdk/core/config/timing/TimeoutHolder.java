/*
 * Pairs a name with a time-out in milliseconds; the private constructor means instances come only
 * from create.
 */
package app.sdk.core.config.timing;

/**
 * A named time-out in milliseconds.
 */
public class TimeoutHolder {
    public final String name;
    public final long millis;

    private TimeoutHolder(String name, long millis) {
        this.name = name;
        this.millis = millis;
    }

    public static TimeoutHolder create(String name, long millis) {
        return new TimeoutHolder(name, millis);
    }
}
