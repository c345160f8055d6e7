/*
 * A duration in seconds; Punishment turns it into milliseconds.
 */
package me.garritro.punishments.util;

public class Time {

    private long seconds;

    public Time(long seconds) {
        this.seconds = seconds;
    }

    public long getSeconds() {
        return seconds;
    }
}
