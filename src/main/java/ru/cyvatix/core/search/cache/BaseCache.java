/*
 * Canonicalizes values: every later equal value gets back the first instance stored for it.
 */
package ru.cyvatix.core.search.cache;

import java.util.Map;

public abstract class BaseCache {

    public <T> T deduplicate(T value, Map<T, T> map) {
        final T existing = map.get(value);
        if (existing == null) {
            map.put(value, value);
            return value;
        } else {
            return existing;
        }
    }

}
