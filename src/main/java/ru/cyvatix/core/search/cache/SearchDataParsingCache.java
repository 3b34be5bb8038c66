/*
 * Holds the canonical instances for the flight, string, string list and string matrix
 * deserializers. When one cache is shared among them, equal values across a whole response point
 * to a single object.
 */
package ru.cyvatix.core.search.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.object.Flight;

/**
 * Cache used for optimizing memory consumption during parsing of search results.
 */
public class SearchDataParsingCache extends BaseCache {

    public Map<Flight, Flight> flights;
    public Map<String, String> strings;
    public Map<List<String>, List<String>> stringLists;
    public Map<List<List<String>>, List<List<String>>> stringMatrices;

    public SearchDataParsingCache() {
        // Initial capacities are 1024, and 32 * 1024 = 32768 for strings. A HashMap resizes once
        // it holds three quarters of its capacity, for example 768 flights.
        flights = new HashMap<>(1024);
        strings = new HashMap<>(32 * 1024);
        stringLists = new HashMap<>(1024);
        stringMatrices = new HashMap<>(1024);
    }

    public Flight getCachedFlight(Flight flight) {
        return deduplicate(flight, flights);
    }

    public String getCachedString(String str) {
        return deduplicate(str, strings);
    }

    public List<String> getCachedStringList(List<String> list) {
        return deduplicate(list, stringLists);
    }

    public List<List<String>> getCachedStringMatrix(List<List<String>> matrix) {
        return deduplicate(matrix, stringMatrices);
    }

}
