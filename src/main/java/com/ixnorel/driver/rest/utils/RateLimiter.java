package com.ixnorel.driver.rest.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Says whether data under a key should be fetched again: yes the first time and once the timeout
 * has passed since the last yes.
 */
public class RateLimiter<KEY> {

    /**
     * Keyed by the caller's key; times are the last time shouldFetch said yes.
     */
    private final Map<KEY, Long> timestamps = new HashMap<>();
    private final long timeout;

    public RateLimiter(int timeout, TimeUnit timeUnit) {
        this.timeout = timeUnit.toMillis(timeout);
    }

    public synchronized boolean shouldFetch(KEY key) {
        Long lastFetched = timestamps.get(key);
        // uptimeMillis does not count deep sleep, so the timeout runs only while the device is
        // awake.
        long now = SystemClock.uptimeMillis();
        // Strictly greater: with a 10 minute timeout, yes again only after more than 600000 ms.
        if (lastFetched == null || now - lastFetched > timeout) {
            // The time is recorded when yes is given, not when the fetch ends.
            timestamps.put(key, now);
            return true;
        }
        return false;
    }

    /**
     * The next shouldFetch for this key answers yes whatever the time.
     */
    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }
}
