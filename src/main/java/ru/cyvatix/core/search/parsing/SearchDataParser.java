/*
 * Streams a JSON array of search result objects into SearchData instances using Gson's JsonReader.
 * parseSearchDataJsonString opens the array and calls parseSearchData for each element.
 * parseSearchData dispatches on each field name to a section parser and skips unknown fields.
 * Every section parser must leave the reader just past its own value, and most turn their failures
 * into a ParseException with a section code. Proposals get extra work after decoding: each
 * provider's terms are reordered with TermsComparator, an available-seat count is set to the
 * minimum over all flights, and a possible-flight-number map is seeded for each flight.
 */
package ru.cyvatix.core.search.parsing;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.TermsComparator;
import ru.cyvatix.core.debug.MetaInf;
import ru.cyvatix.core.http.exception.ParseException;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.FlightInfo;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;

public class SearchDataParser extends BaseSearchParser {

    public SearchDataParser(Gson gson) {
        this.gson = gson;
    }

    /**
     * A null stream gives an empty list rather than an error. The finally block closes the
     * JsonReader, which closes the wrapped reader and stream even when parsing throws.
     */
    public List<SearchData> parseSearchDataJsonString(InputStream searchDataJson) throws IOException {
        List<SearchData> searchDataList = new ArrayList<>();
        if (searchDataJson == null) {
            return searchDataList;
        }
        Reader reader = new InputStreamReader(searchDataJson);
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                SearchData searchData = parseSearchData(jsonReader);
                searchDataList.add(searchData);
            }
            jsonReader.endArray();
        } finally {
            jsonReader.close();
        }
        return searchDataList;
    }

    /**
     * Field order in the object does not matter. A repeated field name calls its setter again, so
     * the later value replaces the earlier one.
     */
    public final SearchData parseSearchData(JsonReader jsonReader) throws IOException {
        SearchData searchData = new SearchData();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "search_id":
                    searchData.setSearchId(parseSearchId(jsonReader));
                    break;
                case "airlines":
                    searchData.setAirlines(parseAirlines(jsonReader));
                    break;
                case "airports":
                    searchData.setAirports(parseAirports(jsonReader));
                    break;
                case "gates_info":
                    searchData.setGatesInfo(parseGatesInfo(jsonReader));
                    break;
                case "proposals":
                    searchData.setProposals(parseProposals(jsonReader));
                    break;
                case "status":
                    searchData.setStatus(parseStatus(jsonReader));
                    break;
                case "open_jaw":
                    searchData.setOpenJaw(parseOpenJaw(jsonReader));
                    break;
                case "flight_info":
                    searchData.setFlightInfo(parseFlightInfo(jsonReader));
                    break;
                case "meta":
                    searchData.setMetaInf(parseMeta(jsonReader));
                    break;

                default:
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the next nextName starts at a field name.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return searchData;
    }

    /**
     * A JSON null yields a null status without error. Any Gson failure becomes ParseException code
     * 1008, and parseMeta and parseOpenJaw below follow the same pattern with codes 1013 and 1009.
     */
    public final String parseStatus(JsonReader reader) throws ParseException {
        String status;
        try {
            status = gson.fromJson(reader, String.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1008);
        }
        return status;
    }

    public final MetaInf parseMeta(JsonReader reader) throws ParseException {
        MetaInf metaInf;
        try {
            metaInf = gson.fromJson(reader, MetaInf.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1013);
        }
        return metaInf;
    }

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
     * Only keys exactly three characters long are kept, and their values are skipped otherwise.
     * Null objects are dropped. Any exception, including one raised partway through the object,
     * discards the whole map and becomes code 1004.
     */
    public final Map<String, AirportData> parseAirports(JsonReader reader) throws ParseException {
        Map<String, AirportData> airports;
        try {
            airports = new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name == null || name.length() != 3) {
                    reader.skipValue();
                    continue;
                }
                AirportData airport = gson.fromJson(reader, AirportData.class);
                if (airport != null) {
                    airports.put(name, airport);
                }
            }
            reader.endObject();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1004);
        }
        return airports;
    }

    /**
     * Keys the gate's id to its map key. A gate is kept only when its label is non-empty and its
     * currency code is exactly three characters.
     */
    public final Map<String, GateData> parseGatesInfo(JsonReader reader) throws ParseException {
        Map<String, GateData> gatesInfo;
        try {
            gatesInfo = new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name == null) {
                    reader.skipValue();
                    continue;
                }
                GateData gate = gson.fromJson(reader, GateData.class);
                if (gate == null ||
                        gate.getLabel() == null ||
                        gate.getLabel().length() == 0 ||
                        gate.getCurrencyCode() == null ||
                        gate.getCurrencyCode().length() != 3) {
                    // No skipValue is needed here because fromJson has already consumed this
                    // gate's value.
                    continue;
                }
                gate.setId(name);
                gatesInfo.put(name, gate);
            }
            reader.endObject();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1005);
        }
        return gatesInfo;
    }

    /**
     * Unlike airports, any key length is accepted. Only null objects are dropped, and failures
     * become code 1003.
     */
    public final Map<String, AirlineData> parseAirlines(JsonReader reader) throws ParseException {
        Map<String, AirlineData> airlines;
        try {
            airlines = new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name == null) {
                    reader.skipValue();
                    continue;
                }
                AirlineData airline = gson.fromJson(reader, AirlineData.class);
                if (airline != null) {
                    airlines.put(name, airline);
                }
            }
            reader.endObject();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1003);
        }
        return airlines;
    }

    /**
     * Each array element is first read whole as a JsonElement tree and then mapped to Proposal.
     * When only the mapping throws JsonSyntaxException, the element has already been consumed, so
     * just that proposal is lost. When reading the tree itself fails, skipValue moves past it. Any
     * other exception aborts the whole list with code 1002.
     */
    public final List<Proposal> parseProposals(JsonReader reader) throws ParseException {
        List<Proposal> proposals;
        try {
            proposals = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                JsonElement element = null;
                try {
                    element = gson.fromJson(reader, JsonElement.class);
                    Proposal proposal = gson.fromJson(element, Proposal.class);
                    // Proposals failing isCorrect are dropped, and none of the processing below is
                    // done for them.
                    if (proposal != null && proposal.isCorrect()) {
                        proposals.add(proposal);
                        Map<String, LinkedHashMap<String, Terms>> terms = proposal.getTerms();
                        for (String provider : terms.keySet()) {
                            terms.put(provider, sortTerms(terms.get(provider)));
                        }

                        // At least one provider is needed here: an empty terms map makes next()
                        // throw NoSuchElementException. That exception is not a
                        // JsonSyntaxException, so it fails the whole list with code 1002. The
                        // provider picked depends on the terms map's iteration order.
                        String firstProvider = terms.keySet().iterator().next();
                        // The seat count is stored only under the first provider. A null result,
                        // meaning some flight's seats did not parse, stores nothing.
                        Integer avaibleSeats = calculateAvailableSeats(proposal);
                        if (avaibleSeats != null) {
                            proposal.setAvailableSeatsCount(firstProvider, avaibleSeats);
                        }

                        // For flight index i in getAllFlights order, the map holds one entry: the
                        // key is (operating carrier, flight number) and the value is 1.
                        for (int i = 0; i < proposal.getAllFlights().size(); i++) {
                            Flight flight = proposal.getAllFlights().get(i);
                            Map<Pair<String, String>, Integer> flightInfo = new HashMap<>();
                            Pair<String, String> flightId = new Pair<>(flight.getOperatingCarrier(), flight.getNumber());
                            flightInfo.put(flightId, 1);
                            proposal.getPossibleFlightNumberInfo().put(i, flightInfo);
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    // we should skip only this proposal
                    if (element == null) {
                        reader.skipValue();
                    }
                }
            }
            reader.endArray();
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 1002);
        }
        return proposals;
    }

    /**
     * Keeps every non-null FlightInfo under its key, and any failure becomes code 1018.
     */
    public final Map<String, FlightInfo> parseFlightInfo(JsonReader reader) throws ParseException {
        Map<String, FlightInfo> flightInfo;
        try {
            flightInfo = new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name == null) {
                    reader.skipValue();
                    continue;
                }
                FlightInfo flight = gson.fromJson(reader, FlightInfo.class);
                if (flight != null) {
                    flightInfo.put(name, flight);
                }
            }
            reader.endObject();
        } catch (Exception ex) {
            throw new ParseException(ex.getMessage(), 1018);
        }

        return flightInfo;
    }

    /**
     * Returns the smallest seat count over all flights, or null as soon as one flight's count does
     * not parse. Example: "9" and "4" give 4, while "9" and "" give null. A proposal with no
     * flights gives Integer.MAX_VALUE.
     */
    public final Integer calculateAvailableSeats(Proposal proposal) {
        Integer availableSeats = Integer.MAX_VALUE;
        for (Flight flight : proposal.getAllFlights()) {
            Integer availableSeatsFlightPart = parseSeats(flight);
            if (availableSeatsFlightPart == null) {
                // Unable to parse number of seats
                return null;
            } else {
                availableSeats = Math.min(availableSeats, availableSeatsFlightPart);
            }
        }
        return availableSeats;
    }

    /**
     * Catching every exception means a null or non-numeric seats string gives null instead of
     * throwing.
     */
    public final Integer parseSeats(Flight flight) {
        Integer seats;
        try {
            seats = Integer.parseInt(flight.getSeats());
        } catch (Exception ex) {
            seats = null;
        }
        return seats;
    }

    /**
     * The entries are copied into a list, sorted with a TermsComparator built on this parser, and
     * put back into a LinkedHashMap so that iteration follows the sorted order. Collections.sort
     * is stable, so entries that compare equal keep their original order. The map passed in is
     * left unchanged.
     */
    public final LinkedHashMap<String, Terms> sortTerms(Map<String, Terms> terms) {
        List<Map.Entry<String, Terms>> list = new LinkedList<>(terms.entrySet());
        Collections.sort(list, new TermsComparator(this));

        LinkedHashMap<String, Terms> result = new LinkedHashMap<>();
        for (Map.Entry<String, Terms> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }


}
