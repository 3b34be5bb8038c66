/*
 * Parses the single JSON object holding a search's id, user IP, currency rates, segments, open-jaw
 * flag and per-airline rules into a SearchIdData. parseSearchIdDataJsonString walks the top-level
 * fields, sends each known name to its section parser and skips the rest. It closes the reader
 * whether parsing succeeds or throws. Each section parser turns its failures into a ParseException
 * with its own code, so a caller can tell which section broke.
 */
package ru.cyvatix.core.search.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.cyvatix.core.http.exception.ParseException;
import ru.cyvatix.core.search.object.AirlineRules;
import ru.cyvatix.core.search.object.ResultsSegment;
import ru.cyvatix.core.search.object.SearchIdData;

public class SearchIdDataParser extends BaseSearchParser {

    public SearchIdDataParser(Gson gson) {
        this.gson = gson;
    }

    /**
     * A null stream is an error here, unlike the list parser for search data, and it reuses code
     * 1001. The result is returned from inside the try, so the finally block closes the reader
     * after the object has been fully read.
     */
    public SearchIdData parseSearchIdDataJsonString(InputStream searchIdDataJson) throws IOException {
        if (searchIdDataJson == null) {
            throw new ParseException("search data is null", 1001);
        }
        Reader reader = new InputStreamReader(searchIdDataJson);
        JsonReader jsonReader = new JsonReader(reader);
        try {
            SearchIdData searchIdData = new SearchIdData();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A repeated field name calls its setter again, so the later value wins. Unknown
                // fields are skipped whole, nested values included.
                switch (name) {
                    case "search_id":
                        searchIdData.setSearchId(parseSearchId(jsonReader));
                        break;
                    case "user_ip":
                        searchIdData.setUserIp(parseUserIp(jsonReader));
                        break;
                    case "currency_rates":
                        searchIdData.setCurrencyRates(parseCurrencyRates(jsonReader));
                        break;
                    case "segments":
                        searchIdData.setSegments(parseSegments(jsonReader));
                        break;
                    case "open_jaw":
                        searchIdData.setOpenJaw(parseOpenJaw(jsonReader));
                        break;
                    case "airline_rules":
                        searchIdData.setAirlineRules(parseAirlineRules(jsonReader));
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return searchIdData;
        } finally {
            jsonReader.close();
        }
    }

    /**
     * A JSON null gives null without error, and a Gson failure becomes code 1009.
     */
    public final Boolean parseOpenJaw(JsonReader reader) throws ParseException {
        Boolean openJaw;
        try {
            openJaw = gson.fromJson(reader, Boolean.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1009);
        }
        return openJaw;
    }

    /**
     * Each element is read as a JsonElement tree before mapping. A mapping failure therefore drops
     * only that segment, and skipValue is needed only when the tree itself could not be read. Null
     * segments are not added, and other failures become code 1006.
     */
    public final List<ResultsSegment> parseSegments(JsonReader reader) throws ParseException {
        List<ResultsSegment> segments;
        try {
            segments = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                JsonElement element = null;
                try {
                    element = gson.fromJson(reader, JsonElement.class);
                    ResultsSegment segment = gson.fromJson(element, ResultsSegment.class);
                    if (segment != null) {
                        segments.add(segment);
                    }
                } catch (JsonSyntaxException ex) {
                    // we should skip only this segments
                    if (element == null) {
                        reader.skipValue();
                    }
                }
            }
            reader.endArray();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1006);
        }
        return segments;
    }

    /**
     * Keys are lower-cased with Locale.US, so "USD" becomes "usd" whatever the device locale is.
     * Keys that match after lower-casing keep the later rate. nextDouble throws
     * IllegalStateException for a non-numeric token and NumberFormatException for unparseable
     * numeric text, and in both cases that one value is skipped. Any other failure, such as a
     * malformed object, becomes code 1012.
     */
    public final Map<String, Double> parseCurrencyRates(JsonReader reader) throws ParseException {
        Map<String, Double> currencyRates = new HashMap<>();
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                try {
                    currencyRates.put(name.toLowerCase(Locale.US), reader.nextDouble());
                } catch (IllegalStateException | NumberFormatException e) {
                    reader.skipValue();
                    continue;
                }
                if (currencyRates.size() == 0) {
                    throw new ParseException("Currency_rates are broken", 1012);
                }
            }
            reader.endObject();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1012);
        }
        return currencyRates;
    }

    /**
     * A JSON null gives a null IP, and a Gson failure becomes code 1011.
     */
    public final String parseUserIp(JsonReader reader) throws ParseException {
        String ip;
        try {
            ip = gson.fromJson(reader, String.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1011);
        }
        return ip;
    }

    public final Map<String, AirlineRules> parseAirlineRules(JsonReader reader) throws ParseException {
        Map<String, AirlineRules> airlineRules;
        try {
            airlineRules = new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Only keys exactly two characters long are kept, and the others have their values
                // skipped. Null rule objects are dropped, and any failure discards the whole map
                // with code 1007.
                if (name == null || name.length() != 2) {
                    reader.skipValue();
                    continue;
                }
                AirlineRules airline = gson.fromJson(reader, AirlineRules.class);
                if (airline != null) {
                    airlineRules.put(name, airline);
                }
            }
            reader.endObject();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1007);
        }
        return airlineRules;
    }
}
