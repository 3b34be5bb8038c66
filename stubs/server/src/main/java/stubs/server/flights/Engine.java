package stubs.server.flights;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.flights.Data.Airline;
import stubs.server.flights.Data.Airport;
import stubs.server.flights.Data.Gate;
import stubs.server.flights.Data.Hop;

/**
 * Stand-in for the flight engine: a search starts from the signed request (route, dates,
 * passengers, class) and its results are computed from the timetable and handed out in parts,
 * half of the agencies a poll, then a part with no agencies that ends the search. The order URLs
 * of the terms are kept per search for the buy service.
 */
final class Engine {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    /** An agency's offer: where buying it leads. */
    static final class Order {
        final Gate gate;
        final String sign;
        final long price;
        final String currency;

        Order(Gate gate, String sign, long price, String currency) {
            this.gate = gate;
            this.sign = sign;
            this.price = price;
            this.currency = currency;
        }
    }

    static final class Search {
        final List<JsonObject> parts = new ArrayList<>();
        final Map<Long, Order> orders = new ConcurrentHashMap<>();
        /** The trips of the results by their sign, and the request's passengers and class. */
        final Map<String, List<List<Hop>>> trips = new ConcurrentHashMap<>();
        JsonObject passengers;
        double classFactor;
    }

    private final Data data = Data.INSTANCE;
    private final Map<String, Search> searches = new ConcurrentHashMap<>();

    /** Starts a search: its id, the request's segments as the engine reads them, rates and rules. */
    JsonObject start(JsonObject request) {
        String id = UUID.randomUUID().toString();
        JsonArray segments = request.getAsJsonArray("segments");
        JsonObject passengers = request.has("passengers") ? request.getAsJsonObject("passengers") : new JsonObject();
        double party = Data.party(number(passengers, "adults", 1), number(passengers, "children", 0), number(passengers, "infants", 0));
        String tripClass = request.has("trip_class") ? request.get("trip_class").getAsString() : "Y";

        JsonObject answer = new JsonObject();
        answer.addProperty("search_id", id);
        answer.add("currency_rates", Json.GSON.toJsonTree(data.rates));
        JsonArray resultSegments = new JsonArray();
        List<List<List<Hop>>> ways = new ArrayList<>();
        Set<Airline> carriers = new LinkedHashSet<>();
        for (int i = 0; i < segments.size(); i++) {
            JsonObject segment = segments.get(i).getAsJsonObject();
            String origin = segment.get("origin").getAsString();
            String destination = segment.get("destination").getAsString();
            JsonObject result = segment.deepCopy();
            result.addProperty("original_origin", origin);
            result.addProperty("original_destination", destination);
            Data.City from = data.cityOf(origin), to = data.cityOf(destination);
            if (from != null) result.addProperty("origin_country", from.country);
            if (to != null) result.addProperty("destination_country", to.country);
            resultSegments.add(result);
            List<List<Hop>> found = data.itineraries(origin, destination, LocalDate.parse(segment.get("date").getAsString(), DAY));
            ways.add(found.subList(0, Math.min(found.size(), segments.size() > 2 ? 3 : 8)));
            found.forEach(way -> way.forEach(hop -> carriers.add(hop.leg.airline)));
        }
        answer.add("segments", resultSegments);
        answer.addProperty("open_jaw", openJaw(segments));
        JsonObject rules = new JsonObject();
        for (Airline airline : carriers) {
            JsonObject rule = new JsonObject();
            rule.addProperty("handbags", airline.handbags);
            rule.addProperty("baggage", airline.baggage);
            rule.addProperty("is_relative", false);
            rules.add(airline.code, rule);
        }
        answer.add("airline_rules", rules);

        Search search = new Search();
        search.passengers = passengers;
        search.classFactor = Data.classFactor(tripClass);
        List<List<List<Hop>>> trips = combine(ways);
        List<Gate> gates = new ArrayList<>(data.gates.values());
        int half = (gates.size() + 1) / 2;
        search.parts.add(part(id, search, trips, gates.subList(0, half), party, Data.classFactor(tripClass)));
        search.parts.add(part(id, search, trips, gates.subList(half, gates.size()), party, Data.classFactor(tripClass)));
        searches.put(id, search);
        return answer;
    }

    /** The part of a search's results for a poll; past the last part, the end. Null: no such search. */
    JsonArray poll(String id, int part) {
        Search search = searches.get(id);
        if (search == null) return null;
        JsonArray answer = new JsonArray();
        if (part >= 1 && part <= search.parts.size()) answer.add(search.parts.get(part - 1));
        if (part >= search.parts.size()) {
            JsonObject end = new JsonObject();
            end.addProperty("search_id", id);
            answer.add(end);
        }
        return answer;
    }

    /** A search by its id, or null. */
    Search search(String id) {
        return searches.get(id);
    }

    /** The offer behind an order URL id of a search, or null. */
    Order order(String searchId, long url) {
        Search search = searches.get(searchId);
        return search == null ? null : search.orders.get(url);
    }

    private static int number(JsonObject object, String name, int fallback) {
        return object.has(name) ? object.get(name).getAsInt() : fallback;
    }

    private static boolean openJaw(JsonArray segments) {
        if (segments.size() < 2) return false;
        if (segments.size() > 2) return true;
        JsonObject there = segments.get(0).getAsJsonObject(), back = segments.get(1).getAsJsonObject();
        return !(there.get("origin").equals(back.get("destination")) && there.get("destination").equals(back.get("origin")));
    }

    /** Every choice of one way per segment, at most 40 trips. */
    private static List<List<List<Hop>>> combine(List<List<List<Hop>>> ways) {
        List<List<List<Hop>>> trips = new ArrayList<>();
        trips.add(new ArrayList<>());
        for (List<List<Hop>> segmentWays : ways) {
            List<List<List<Hop>>> next = new ArrayList<>();
            for (List<List<Hop>> trip : trips) {
                for (List<Hop> way : segmentWays) {
                    if (next.size() >= 40) break;
                    if (!trip.isEmpty()) {
                        List<Hop> last = trip.get(trip.size() - 1);
                        if (!way.get(0).departure.isAfter(last.get(last.size() - 1).arrival)) continue;
                    }
                    List<List<Hop>> longer = new ArrayList<>(trip);
                    longer.add(way);
                    next.add(longer);
                }
            }
            trips = next;
        }
        return trips;
    }

    private JsonObject part(String id, Search search, List<List<List<Hop>>> trips, List<Gate> gates, double party, double classFactor) {
        JsonObject part = new JsonObject();
        part.addProperty("search_id", id);
        JsonObject gatesInfo = new JsonObject();
        for (Gate gate : gates) {
            JsonObject info = new JsonObject();
            info.addProperty("label", gate.label);
            info.addProperty("currency_code", gate.currency);
            info.addProperty("is_trusted", gate.trusted);
            info.addProperty("is_airline", false);
            info.addProperty("mobile_version", true);
            if (gate.assisted != null) info.addProperty("assisted", gate.assisted);
            gatesInfo.add(gate.id, info);
        }
        part.add("gates_info", gatesInfo);
        JsonObject airports = new JsonObject();
        JsonObject airlines = new JsonObject();
        JsonArray proposals = new JsonArray();
        for (List<List<Hop>> trip : trips) {
            JsonObject proposal = proposal(trip, airports, airlines);
            String sign = proposal.get("sign").getAsString();
            search.trips.put(sign, trip);
            long roubles = 0;
            for (List<Hop> way : trip) roubles += data.price(way);
            JsonObject xterms = new JsonObject();
            for (Gate gate : gates) {
                // not every agency sells every trip: the trusted one does, the others two in three
                if (!gate.trusted && Math.floorMod((gate.id + sign).hashCode(), 3) == 0) continue;
                long unified = Math.round(roubles * party * classFactor * gate.markup);
                long url = search.orders.size() + 1L;
                search.orders.put(url, new Order(gate, sign, unified, gate.currency));
                JsonObject terms = new JsonObject();
                terms.addProperty("price", Math.round(data.inCurrency(unified, gate.currency) * 100) / 100.0);
                terms.addProperty("currency", gate.currency);
                terms.addProperty("unified_price", unified);
                terms.addProperty("url", url);
                JsonArray baggage = new JsonArray();
                for (List<Hop> way : trip) {
                    JsonArray flights = new JsonArray();
                    way.forEach(hop -> flights.add(hop.leg.airline.baggage));
                    baggage.add(flights);
                }
                terms.add("flights_baggage", baggage);
                JsonObject byCurrency = new JsonObject();
                byCurrency.add(gate.currency, terms);
                xterms.add(gate.id, byCurrency);
            }
            if (xterms.size() == 0) continue;
            proposal.add("xterms", xterms);
            proposals.add(proposal);
        }
        part.add("airports", airports);
        part.add("airlines", airlines);
        part.add("proposals", proposals);
        return part;
    }

    private JsonObject proposal(List<List<Hop>> trip, JsonObject airports, JsonObject airlines) {
        StringBuilder sign = new StringBuilder();
        Map<String, Integer> flown = new ConcurrentHashMap<>();
        JsonObject proposal = ways(trip, (hop, delay) -> {
            sign.append(hop.leg.airline.code).append(hop.leg.number).append(hop.departure).append(';');
            flown.merge(hop.leg.airline.code, hop.leg.minutes, Integer::sum);
            for (Airport airport : List.of(hop.leg.from, hop.leg.to)) {
                JsonObject info = new JsonObject();
                info.addProperty("name", airport.name);
                info.addProperty("city", airport.city.name);
                info.addProperty("country", data.countries.get(airport.city.country));
                airports.add(airport.code, info);
            }
            JsonObject airline = new JsonObject();
            airline.addProperty("name", hop.leg.airline.name);
            airline.addProperty("alliance_name", hop.leg.airline.alliance);
            airline.addProperty("is_lowcost", hop.leg.airline.lowcost);
            airlines.add(hop.leg.airline.code, airline);
            return flight(hop, delay);
        });
        proposal.addProperty("sign", UUID.nameUUIDFromBytes(sign.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", ""));
        proposal.addProperty("is_charter", false);
        proposal.addProperty("validating_carrier", flown.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey());
        proposal.addProperty("popularity", 1.0 / (1 + proposal.get("max_stops").getAsInt()));
        return proposal;
    }

    /**
     * The ways of [trip] as a ticket gives them: each way's flights (made by [flight] from a hop and
     * the minutes since the previous hop's arrival), durations, end airports and times, and the
     * stop counts and lengths.
     */
    static JsonObject ways(List<List<Hop>> trip, java.util.function.BiFunction<Hop, Integer, JsonObject> flight) {
        JsonArray segments = new JsonArray(), durations = new JsonArray(), segmentAirports = new JsonArray(), times = new JsonArray();
        int total = 0, maxStops = 0, maxStop = 0, minStop = Integer.MAX_VALUE;
        for (List<Hop> way : trip) {
            JsonArray flights = new JsonArray();
            Hop previous = null;
            for (Hop hop : way) {
                int delay = previous == null ? 0 : (int) ((hop.utcDeparture() - previous.utcArrival()) / 60);
                if (previous != null) {
                    maxStop = Math.max(maxStop, delay);
                    minStop = Math.min(minStop, delay);
                }
                flights.add(flight.apply(hop, delay));
                previous = hop;
            }
            JsonObject segment = new JsonObject();
            segment.add("flight", flights);
            segments.add(segment);
            Hop first = way.get(0), last = way.get(way.size() - 1);
            int duration = (int) ((last.utcArrival() - first.utcDeparture()) / 60);
            durations.add(duration);
            total += duration;
            maxStops = Math.max(maxStops, way.size() - 1);
            JsonArray ends = new JsonArray();
            ends.add(first.leg.from.code);
            ends.add(last.leg.to.code);
            segmentAirports.add(ends);
            JsonArray time = new JsonArray();
            time.add(first.utcDeparture());
            time.add(last.utcArrival());
            times.add(time);
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("is_direct", maxStops == 0);
        ticket.addProperty("max_stops", maxStops);
        ticket.addProperty("max_stop_duration", maxStop);
        ticket.addProperty("min_stop_duration", minStop == Integer.MAX_VALUE ? 0 : minStop);
        ticket.add("segment", segments);
        ticket.add("segment_durations", durations);
        ticket.add("segments_airports", segmentAirports);
        ticket.add("segments_time", times);
        ticket.addProperty("total_duration", total);
        return ticket;
    }

    private static JsonObject flight(Hop hop, int delay) {
        JsonObject flight = new JsonObject();
        flight.addProperty("departure", hop.leg.from.code);
        flight.addProperty("arrival", hop.leg.to.code);
        flight.addProperty("departure_date", hop.departure.format(DAY));
        flight.addProperty("departure_time", hop.departure.format(TIME));
        flight.addProperty("arrival_date", hop.arrival.format(DAY));
        flight.addProperty("arrival_time", hop.arrival.format(TIME));
        flight.addProperty("local_departure_timestamp", hop.departure.toEpochSecond(java.time.ZoneOffset.UTC));
        flight.addProperty("local_arrival_timestamp", hop.arrival.toEpochSecond(java.time.ZoneOffset.UTC));
        flight.addProperty("number", hop.leg.number);
        flight.addProperty("operating_carrier", hop.leg.airline.code);
        flight.addProperty("marketing_carrier", hop.leg.airline.code);
        flight.addProperty("duration", hop.leg.minutes);
        flight.addProperty("delay", delay);
        flight.addProperty("equipment", hop.leg.equipment);
        flight.addProperty("seats", String.valueOf(hop.leg.seats));
        flight.addProperty("is_bus", false);
        flight.addProperty("is_train", false);
        flight.add("technical_stops", new JsonArray());
        return flight;
    }
}
