/*
 * Gson adapter that parses a JSON array of string arrays and returns the equal canonical nested
 * list from the shared parsing cache. Two matrices match only when every inner list matches, in
 * order.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import ru.cyvatix.core.StringMatrixTypeToken;

/**
 * StringMatrixCacheDeserializer is used for string matrix deduplication using the string matrix cache.
 *
 * @see SearchDataParsingCache
 *
 */
public class StringMatrixCacheDeserializer implements JsonDeserializer<List<List<String>>> {
    public Gson gson;
    public SearchDataParsingCache parsingCache;
    public Type matrixType;


    public StringMatrixCacheDeserializer(SearchDataParsingCache cache) {
        this.gson = new Gson();
        this.parsingCache = cache;
        matrixType = new StringMatrixTypeToken(this).getType();
    }


    @Override
    public List<List<String>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The plain Gson builds the inner lists itself, so they do not go through the string list
        // cache; only the whole matrix is deduplicated.
        List<List<String>> nonCachedObject = gson.fromJson(json, matrixType);
        return parsingCache.getCachedStringMatrix(nonCachedObject);
    }
}
