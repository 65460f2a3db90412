package com.brivomex.imaster.exhibit.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * Null-safe check if the specified collection is empty.
     * <p>
     * Null returns true.
     *
     * @param coll  the collection to check, may be null
     * @return true if empty or null
     */
    public static boolean isEmpty(Collection coll) {
        // Returns true for both null and an empty collection, so callers need no separate null
        // check.
        return !(coll != null && !coll.isEmpty());
    }
}
