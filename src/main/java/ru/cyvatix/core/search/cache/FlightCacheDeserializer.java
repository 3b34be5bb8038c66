/*
 * Gson adapter that parses a flight and swaps it for the equal canonical flight held in the shared
 * parsing cache.
 */
package ru.cyvatix.core.search.cache;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.cyvatix.core.search.object.Flight;

/**
 * FlightCacheDeserializer is used for deduplicating flight objects using cache.
 *
 * @see SearchDataParsingCache
 */
public class FlightCacheDeserializer implements JsonDeserializer<Flight> {
    public Gson gson;
    public SearchDataParsingCache parsingCache;


    public FlightCacheDeserializer(SearchDataParsingCache cache) {
        this.gson = new Gson();
        this.parsingCache = cache;
    }


    @Override
    public Flight deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A separate plain Gson does the parsing, so this adapter is not called again for the same
        // flight, and the fields inside it are read without any cache adapters.
        Flight nonCachedObject = gson.fromJson(json, Flight.class);
        return parsingCache.getCachedFlight(nonCachedObject);
    }
}
