/*
 * Gson adapter that parses a JSON string and returns the equal canonical string from the shared
 * parsing cache, so repeated codes and names in a response share one String.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * StringCacheDeserializer is used for string deduplication by deserializing strings using cache.
 *
 * @see SearchDataParsingCache
 */
public class StringCacheDeserializer implements JsonDeserializer<String> {
    public Gson gson;
    public SearchDataParsingCache parsingCache;


    public StringCacheDeserializer(SearchDataParsingCache cache) {
        this.gson = new Gson();
        this.parsingCache = cache;
    }


    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Parsing uses a plain Gson, so the call does not come back into this adapter.
        String nonCachedObject = gson.fromJson(json, String.class);
        return parsingCache.getCachedString(nonCachedObject);
    }
}
