package me.garritro.punishments.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParser {

    private static final Pattern PART = Pattern.compile("(\\d+)([smhd])");
    private static final long[] UNIT_SECONDS = {1, 60, 3600, 86400};

    /**
     * Durations such as 30s, 10m, 2h, 7d and 1d12h; text that is no number and unit counts nothing.
     */
    public static long toSeconds(String text) {
        final Matcher matcher = PART.matcher(text.toLowerCase());
        long seconds = 0;
        while(matcher.find())
            seconds += Long.parseLong(matcher.group(1)) * UNIT_SECONDS["smhd".indexOf(matcher.group(2))];
        return seconds;
    }
}
