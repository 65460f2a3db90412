package com.brivomex.imaster.exhibit.utils.analytics;

public class StatFlags {

    /**
     * Global mutable switch with no synchronization. Readers on other threads may see stale
     * values.
     */
    public static class Flag {
        public static boolean enabled;
    }
}
