/*
 * Subclasses Gson's TypeToken so the List<String> type survives erasure, and carries the
 * StringListCacheDeserializer to use with that type.
 */
package ru.cyvatix.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.cyvatix.core.search.cache.StringListCacheDeserializer;

/**
 * Keeps the List&lt;String&gt; type for StringListCacheDeserializer.
 */
public class StringListTypeToken extends TypeToken<List<String>> {

    public final StringListCacheDeserializer deserializer;

    public StringListTypeToken(StringListCacheDeserializer deserializer) {
        this.deserializer = deserializer;
    }
}
