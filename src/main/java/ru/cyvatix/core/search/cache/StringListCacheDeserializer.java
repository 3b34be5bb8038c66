/*
 * Gson adapter that parses a JSON array of strings and returns the equal canonical list from the
 * shared parsing cache. Lists are compared element by element, so two arrays with the same strings
 * in the same order map to one list.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import ru.cyvatix.core.StringListTypeToken;

/**
 * StringListCacheDeserializer is used for string list deduplication using the string list cache.
 *
 * @see SearchDataParsingCache
 */
public class StringListCacheDeserializer implements JsonDeserializer<List<String>> {
    public Gson gson;
    public SearchDataParsingCache parsingCache;
    public Type listType;


    public StringListCacheDeserializer(SearchDataParsingCache cache) {
        gson = new Gson();
        parsingCache = cache;
        // The token supplies the generic List<String> type for Gson.
        listType = new StringListTypeToken(this).getType();
    }


    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<String> nonCachedObject = gson.fromJson(json, listType);

        return parsingCache.getCachedStringList(nonCachedObject);
    }
}
