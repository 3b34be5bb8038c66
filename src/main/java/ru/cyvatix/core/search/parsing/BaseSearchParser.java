/*
 * Shared base for the search parsers: it holds the Gson instance that each subclass constructor
 * assigns and reads search_id with it.
 */
package ru.cyvatix.core.search.parsing;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import ru.cyvatix.core.http.exception.ParseException;

public class BaseSearchParser {
    public Gson gson;

    /**
     * A Gson failure and a JSON null both end in ParseException code 1001, so a returned id is
     * never null.
     */
    public String parseSearchId(JsonReader reader) throws ParseException {
        String searchId;
        try {
            searchId = gson.fromJson(reader, String.class);
        } catch (Exception e) {
            throw new ParseException("Broken search_id", 1001);
        }
        if (searchId == null) {
            throw new ParseException("Broken search_id", 1001);
        }
        return searchId;
    }
}
