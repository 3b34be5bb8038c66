/*
 * Subclasses Gson's TypeToken to capture the nested List<List<String>> type despite erasure, and
 * carries the StringMatrixCacheDeserializer to pair with it.
 */
package ru.cyvatix.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.cyvatix.core.search.cache.StringMatrixCacheDeserializer;

/**
 * Keeps the List&lt;List&lt;String&gt;&gt; type for StringMatrixCacheDeserializer.
 */
public class StringMatrixTypeToken extends TypeToken<List<List<String>>> {

    public final StringMatrixCacheDeserializer deserializer;

    public StringMatrixTypeToken(StringMatrixCacheDeserializer deserializer) {
        this.deserializer = deserializer;
    }
}
