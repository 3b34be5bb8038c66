package stubs.server.flights;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

import stubs.server.flights.Data.City;
import stubs.server.flights.Data.Hop;
import stubs.server.flights.Data.Leg;

/**
 * Stand-in for the flight side's information services: mobile info (FAQ, agencies' pages and
 * scripts), price map, best prices, buying (order URLs and the agencies' order pages), short URLs,
 * aircraft, flight stats, mobile intelligence (direct-flight dates, hints, smart cards and
 * filters, transit, voice search) and region details, all reckoned from the data set.
 */
final class Info {

    private static final Data DATA = Data.INSTANCE;
    private static final Map<String, String> SHORT_URLS = new ConcurrentHashMap<>();
    private static final Set<String> WIDE = Set.of("A330", "A333", "A359", "A388", "B77W");

    private Info() {
    }

    static void register() {
        String info = "https://mobile-info.example/v1/";
        FlightsApi.on("GET", info + "frequently_asked_questions.json", call -> faq());
        FlightsApi.on("GET", info + "autofill_gates.json", call -> perGate((gate, o) -> { }));
        FlightsApi.on("HEAD", info + "autofill_gates.json", call -> Services.dataHead());
        FlightsApi.on("GET", info + "booking_confirmation_pages.json", call -> perGate((gate, o) -> {
            JsonArray regexps = new JsonArray();
            regexps.add(".*/agencies/" + gate.id + "/orders/[0-9]+/paid.*");
            o.addProperty("gate_id", gate.id);
            o.remove("id");
            o.add("url_icu_regexps", regexps);
        }));
        FlightsApi.on("GET", info + "android/gates_client_scripts.json", call -> perGate((gate, o) -> {
            o.addProperty("gate_id", gate.id);
            o.remove("id");
            o.add("tracking_scripts", new JsonArray());
        }));

        String map = "https://map.travel.example/v3/";
        FlightsApi.on("GET", map + "supported_directions.json", Info::directions);
        FlightsApi.on("GET", map + "prices.json", Info::mapPrices);
        FlightsApi.on("GET", "https://best-prices.example/tiles", Info::bestPrices);

        String engine = "https://flight-engine.example/searches/{search}/";
        for (String kind : new String[]{"order_urls", "ad_order_urls", "assisted_order_urls"}) {
            FlightsApi.on("GET", engine + kind + "/{url}.json", Info::buy);
        }
        FlightsApi.on("GET", "https://flight-engine.example/agencies/{gate}/orders/{click}", Info::orderPage);

        FlightsApi.on("GET", "https://short-url.example/yourls-api.php", call -> {
            String id = Integer.toString(SHORT_URLS.size() + 1, 36);
            SHORT_URLS.put(id, call.query("url"));
            JsonObject o = new JsonObject();
            o.addProperty("shorturl", call.url.resolve("/s/" + id).toString());
            return o;
        });
        FlightsApi.on("GET", "https://short-url.example/s/{id}", call -> {
            String target = SHORT_URLS.get(call.var("id"));
            return target == null ? null : new MockResponse().setResponseCode(302).setHeader("Location", target);
        });

        FlightsApi.on("GET", "https://planes.travel.example/api/v2/aircraft_types.json", call -> planes());

        String stats = "https://flight-stats.example/";
        FlightsApi.on("GET", stats + "reports/{airline}-{number}.json", Info::flightStats);
        FlightsApi.on("GET", stats + "v1/flights/{flight}.json", Info::planeStats);
        FlightsApi.on("POST", stats + "api/v2/flight_info_extractions.json", Info::flightInfo);

        String mi = "https://mobile-intelligence.cyvatix.ru/adaptors/chains/";
        FlightsApi.on("POST", mi + "smart_cards_search", Info::smartCards);
        FlightsApi.on("POST", mi + "direct_flights_dates_search", Info::directDates);
        FlightsApi.on("POST", mi + "smart_card_tracking_event", call -> new JsonObject());
        FlightsApi.on("POST", mi + "filtration_settings_search", Info::smartFilters);
        FlightsApi.on("POST", mi + "search_options_recommendation_search", Info::recommendations);
        FlightsApi.on("POST", mi + "search_options_voice_recognition", Info::voice);
        FlightsApi.on("POST", mi + "free_equipment_transit_airlines_search", Info::transit);
        FlightsApi.on("POST", mi + "ticket_hints_search", Info::hints);
        FlightsApi.on("POST", "https://mobile-intelligence.travel.example/adaptors/chains/region_activation_details", Info::region);
    }

    private interface GateFiller {
        void fill(Data.Gate gate, JsonObject o);
    }

    private static JsonArray perGate(GateFiller filler) {
        JsonArray list = new JsonArray();
        for (Data.Gate gate : DATA.gates.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", gate.id);
            filler.fill(gate, o);
            list.add(o);
        }
        return list;
    }

    private static JsonArray faq() {
        JsonArray faq = DATA.faq.deepCopy();
        for (JsonElement e : faq) e.getAsJsonObject().addProperty("show_button", !e.getAsJsonObject().get("button_type").isJsonNull());
        return faq;
    }

    // price map and best prices

    /** Cities one can fly to from the origin within 30 days. */
    private static List<City> reachable(String origin) {
        List<City> cities = new ArrayList<>();
        City from = DATA.cityOf(origin);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (City city : DATA.cities.values()) {
            if (city == from) continue;
            for (int d = 0; d < 7; d++) {
                if (!DATA.itineraries(origin, city.code, today.plusDays(d)).isEmpty()) {
                    cities.add(city);
                    break;
                }
            }
        }
        return cities;
    }

    private static JsonObject direction(City city) {
        JsonObject o = new JsonObject();
        o.addProperty("country", city.country);
        JsonArray coordinates = new JsonArray();
        coordinates.add(city.lon);
        coordinates.add(city.lat);
        o.add("coordinates", coordinates);
        o.addProperty("weight", city.weight);
        o.addProperty("iata", city.code);
        o.addProperty("name", city.name);
        o.addProperty("country_name", DATA.countries.get(city.country));
        return o;
    }

    private static Object directions(FlightsApi.Call call) {
        City origin = DATA.cityOf(call.query("origin_iata"));
        if (origin == null) return null;
        JsonObject o = new JsonObject();
        o.add("origin", direction(origin));
        JsonArray list = new JsonArray();
        reachable(origin.code).forEach(c -> list.add(direction(c)));
        o.add("directions", list);
        return o;
    }

    /** Days asked for: the depart date, the depart months, or the next 30 days. */
    private static List<LocalDate> days(FlightsApi.Call call, String dateKey, String monthsKey) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String date = call.query(dateKey);
        if (date != null && !date.isEmpty()) {
            days.add(LocalDate.parse(date));
        } else if (monthsKey != null && !call.queries(monthsKey).isEmpty()) {
            for (String month : call.queries(monthsKey)) {
                LocalDate first = LocalDate.parse(month.length() == 7 ? month + "-01" : month).withDayOfMonth(1);
                for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) if (!d.isBefore(today)) days.add(d);
            }
        } else {
            for (int d = 0; d < 30; d++) days.add(today.plusDays(d));
        }
        return days;
    }

    /** The cheapest trip to each reachable city over the days, as {price, day, stops, back day}. */
    private static Map<City, long[]> cheapestTo(String origin, List<LocalDate> days, boolean direct, boolean oneWay, int stay) {
        Map<City, long[]> best = new LinkedHashMap<>();
        for (City city : reachable(origin)) {
            for (LocalDate day : days) {
                List<List<Hop>> ways = DATA.itineraries(origin, city.code, day);
                ways.removeIf(w -> direct && w.size() > 1);
                if (ways.isEmpty()) continue;
                long price = DATA.price(ways.get(0));
                long back = -1;
                if (!oneWay) {
                    List<List<Hop>> home = DATA.itineraries(city.code, origin, day.plusDays(stay));
                    home.removeIf(w -> direct && w.size() > 1);
                    if (home.isEmpty()) continue;
                    price += DATA.price(home.get(0));
                    back = day.plusDays(stay).toEpochDay();
                }
                if (!best.containsKey(city) || best.get(city)[0] > price) {
                    best.put(city, new long[]{price, day.toEpochDay(), ways.get(0).size() - 1, back});
                }
            }
        }
        return best;
    }

    private static int intQuery(FlightsApi.Call call, String name, int fallback) {
        String value = call.query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static JsonArray mapPrices(FlightsApi.Call call) {
        boolean oneWay = Boolean.parseBoolean(call.query("one_way"));
        int stay = (intQuery(call, "min_trip_duration_in_days", 7) + intQuery(call, "max_trip_duration_in_days", 7)) / 2;
        JsonArray list = new JsonArray();
        cheapestTo(call.query("origin_iata"), days(call, "depart_date", "depart_months[]"), Boolean.parseBoolean(call.query("direct")), oneWay, stay)
                .forEach((city, p) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("trip_class", "0");
                    o.addProperty("depart_date", LocalDate.ofEpochDay(p[1]).toString());
                    o.addProperty("return_date", p[3] < 0 ? null : LocalDate.ofEpochDay(p[3]).toString());
                    o.addProperty("number_of_changes", p[2]);
                    o.add("visa_types", new JsonArray());
                    o.addProperty("destination", city.code);
                    o.addProperty("value", p[0]);
                    list.add(o);
                });
        return list;
    }

    private static JsonArray bestPrices(FlightsApi.Call call) {
        String origin = call.query("origin");
        City from = DATA.cityOf(origin);
        JsonArray list = new JsonArray();
        if (from == null) return list;
        List<LocalDate> days = days(call, "beginning_of_period", null);
        if (call.query("beginning_of_period") != null) {
            LocalDate first = days.get(0);
            days.clear();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                if (!d.isBefore(LocalDate.now(ZoneOffset.UTC))) days.add(d);
            }
        }
        int tripClass = intQuery(call, "trip_class", 0);
        Map<City, long[]> best = cheapestTo(origin, days, Boolean.parseBoolean(call.query("direct")), Boolean.parseBoolean(call.query("one_way")), 7);
        List<Map.Entry<City, long[]>> sorted = new ArrayList<>(best.entrySet());
        sorted.sort((a, b) -> Long.compare(a.getValue()[0], b.getValue()[0]));
        int count = intQuery(call, "prices_number", 10);
        for (Map.Entry<City, long[]> e : sorted.subList(0, Math.min(count, sorted.size()))) {
            City city = e.getKey();
            long[] p = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("depart_date", LocalDate.ofEpochDay(p[1]).toString());
            o.addProperty("return_date", p[3] < 0 ? null : LocalDate.ofEpochDay(p[3]).toString());
            o.addProperty("distance", Data.distance(from.lat, from.lon, city.lat, city.lon));
            o.addProperty("origin", from.code);
            o.addProperty("destination", city.code);
            o.addProperty("found_at", LocalDate.now(ZoneOffset.UTC) + "T00:00:00Z");
            o.addProperty("actual", true);
            o.addProperty("trip_class", tripClass);
            o.addProperty("number_of_changes", p[2]);
            o.addProperty("show_to_affiliates", true);
            o.addProperty("value", Math.round(p[0] * (tripClass == 1 ? 3.2 : 1)));
            list.add(o);
        }
        return list;
    }

    // buying

    private static Object buy(FlightsApi.Call call) {
        Engine.Order order = Services.ENGINE.order(call.var("search"), Long.parseLong(call.var("url")));
        JsonObject o = new JsonObject();
        if (order == null) {
            o.addProperty("error", "The search or its offer is no longer known");
            return o;
        }
        long click = Math.abs((call.var("search") + call.var("url") + call.query("unique")).hashCode());
        o.addProperty("click_id", click);
        o.addProperty("gate_id", order.gate.id);
        o.addProperty("method", "get");
        o.addProperty("url", call.url.resolve("/agencies/" + order.gate.id + "/orders/" + click).newBuilder()
                .addQueryParameter("search", call.var("search")).addQueryParameter("offer", call.var("url"))
                .addQueryParameter("marker", call.query("marker")).build().toString());
        o.add("params", new JsonObject());
        return o;
    }

    /** The agency's order page the buy URL leads to: the offer, its price and flights. */
    private static Object orderPage(FlightsApi.Call call) {
        String offer = call.query("offer");
        Engine.Order order = offer == null ? null : Services.ENGINE.order(call.query("search"), Long.parseLong(offer));
        if (order == null || !order.gate.id.equals(call.var("gate"))) return null;
        String price = String.format(Locale.ROOT, "%.2f %s", DATA.inCurrency(order.price, order.currency), order.currency.toUpperCase(Locale.ROOT));
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>" + order.gate.label
                + "</h1><p>Order " + call.var("click") + ": " + price + "</p><p>Ticket " + order.sign + "</p></body></html>");
    }

    // aircraft and flight stats

    private static JsonObject planes() {
        JsonArray items = new JsonArray();
        DATA.aircraft.forEach((iata, a) -> {
            JsonObject o = new JsonObject();
            o.addProperty("iata", iata);
            o.addProperty("icao", a[0]);
            o.addProperty("model", a[1]);
            o.addProperty("raw_model", a[1].toUpperCase(Locale.ROOT));
            items.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("aircraft_types", items);
        return o;
    }

    private static List<Leg> legs(String airline, String number) {
        List<Leg> found = new ArrayList<>();
        for (Leg leg : DATA.legs) if (leg.airline.code.equalsIgnoreCase(airline) && leg.number.equals(number)) found.add(leg);
        return found;
    }

    /** On-time figures: low-cost carriers and long flights are late more often. */
    private static Object flightStats(FlightsApi.Call call) {
        JsonArray ratings = new JsonArray();
        for (Leg leg : legs(call.var("airline"), call.var("number"))) {
            int delay = (leg.airline.lowcost ? 14 : 7) + leg.minutes / 60;
            float onTime = 1f - delay / 100f;
            JsonObject o = new JsonObject();
            o.addProperty("departureAirportFsCode", leg.from.code);
            o.addProperty("arrivalAirportFsCode", leg.to.code);
            o.addProperty("delayMean", delay);
            o.addProperty("allOntimeStars", Math.round(onTime * 50) / 10f);
            o.addProperty("ontimePercent", Math.round(onTime * 1000) / 10f);
            ratings.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("ratings", ratings);
        return o;
    }

    private static Object planeStats(FlightsApi.Call call) {
        String flight = call.var("flight");
        JsonObject frequencies = new JsonObject();
        for (Leg leg : legs(flight.substring(0, 2), flight.substring(2))) frequencies.addProperty(leg.equipment, 1f);
        String asked = call.query("equipment");
        if (frequencies.size() == 0 && asked != null) frequencies.addProperty(asked, 1f);
        JsonObject o = new JsonObject();
        o.add("aircrafts_frequencies", frequencies);
        return o;
    }

    private static JsonObject service(boolean exists, boolean paid, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("exists", exists);
        o.addProperty("paid", paid);
        o.addProperty("type", type);
        return o;
    }

    /** Amenities and seat of a flight from its aircraft (wide or narrow body), carrier and class. */
    private static JsonObject flightInfo(FlightsApi.Call call) {
        JsonObject request = call.json();
        JsonObject flight = request.has("flight") ? request.getAsJsonObject("flight") : new JsonObject();
        String carrier = flight.has("operating_carrier") ? flight.get("operating_carrier").getAsString() : "";
        String equipment = flight.has("equipment") && !flight.get("equipment").isJsonNull() ? flight.get("equipment").getAsString() : "";
        Data.Airline airline = DATA.airlines.get(carrier);
        boolean lowcost = airline != null && airline.lowcost;
        boolean wide = WIDE.contains(equipment);
        boolean business = request.has("trip_class") && "C".equalsIgnoreCase(request.get("trip_class").getAsString());
        JsonObject amenities = new JsonObject();
        amenities.add("wifi", service(wide, !business, "wifi"));
        amenities.add("power", service(wide || business, false, "ac"));
        amenities.add("food", service(true, lowcost, lowcost ? "snack" : "meal"));
        amenities.add("entertainment", service(wide, false, "on-demand"));
        JsonObject layout = new JsonObject();
        layout.addProperty("row_layout", business ? (wide ? "1-2-1" : "2-2") : (wide ? "3-4-3" : "3-3"));
        amenities.add("layout", layout);
        JsonObject seat = new JsonObject();
        float pitch = business ? 60 : lowcost ? 28 : 31;
        seat.addProperty("pitch", pitch);
        seat.addProperty("width", business ? 21 : 17.5f);
        seat.addProperty("flatness", business && wide ? "full_flat" : "standard");
        seat.addProperty("type", business ? "business" : "standard");
        seat.addProperty("pitch_notation", "inch");
        seat.addProperty("width_notation", "inch");
        seat.addProperty("pitch_description", pitch < 30 ? "narrow" : pitch > 32 ? "wider" : "standard");
        seat.addProperty("width_description", business ? "wider" : "standard");
        JsonObject info = new JsonObject();
        info.add("amenities", amenities);
        info.add("seat", seat);
        JsonObject o = new JsonObject();
        o.add("flight_info", info);
        return o;
    }

    // mobile intelligence

    private static JsonArray segments(FlightsApi.Call call) {
        JsonObject info = call.json().getAsJsonObject("search_info");
        return info == null || !info.has("segments") ? new JsonArray() : info.getAsJsonArray("segments");
    }

    private static String field(JsonElement segment, String name) {
        JsonElement value = segment.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A card for a cheaper day within three days of the first segment's date, if there is one. */
    private static JsonObject smartCards(FlightsApi.Call call) {
        JsonArray cards = new JsonArray();
        JsonArray segments = segments(call);
        if (segments.size() > 0) {
            JsonElement first = segments.get(0);
            String origin = field(first, "origin"), destination = field(first, "destination");
            LocalDate date = LocalDate.parse(field(first, "date"));
            Long asked = Services.cheapest(origin, destination, date);
            LocalDate bestDay = null;
            long best = asked == null ? Long.MAX_VALUE : asked;
            for (int d = -3; d <= 3; d++) {
                Long price = Services.cheapest(origin, destination, date.plusDays(d));
                if (d != 0 && price != null && price < best) {
                    best = price;
                    bestDay = date.plusDays(d);
                }
            }
            if (bestDay != null) {
                JsonObject card = new JsonObject();
                card.addProperty("id", 1);
                card.addProperty("position", 0);
                card.addProperty("trace_id", origin + destination + bestDay);
                card.addProperty("name", "cheaper_date");
                card.addProperty("content", "Flights on " + bestDay + " from " + best + " RUB");
                card.addProperty("deeplink", "?origin=" + origin + "&destination=" + destination + "&departure="
                        + bestDay.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) + "&start_search=true");
                JsonObject options = new JsonObject();
                options.addProperty("button_name", "Search");
                card.add("control_options", options);
                cards.add(card);
            }
        }
        JsonObject o = new JsonObject();
        o.add("cards", cards);
        return o;
    }

    /** Days with direct flights within a month around the dates, with their departure times. */
    private static JsonObject directDates(FlightsApi.Call call) {
        JsonArray segments = segments(call);
        JsonObject o = new JsonObject();
        if (segments.size() == 0) return o;
        JsonElement there = segments.get(0);
        String origin = field(there, "origin"), destination = field(there, "destination");
        JsonObject departs = directDays(origin, destination, LocalDate.parse(field(there, "date")));
        o.add("depart_dates", departs);
        JsonObject returns = null;
        if (segments.size() > 1) {
            returns = directDays(destination, origin, LocalDate.parse(field(segments.get(1), "date")));
            o.add("return_dates", returns);
        }
        if (departs.size() > 0) {
            JsonObject combination = new JsonObject();
            String depart = departs.keySet().iterator().next();
            combination.addProperty("depart_date", depart);
            if (returns != null) {
                returns.keySet().stream().filter(d -> d.compareTo(depart) > 0).findFirst().ifPresent(d -> combination.addProperty("return_date", d));
            }
            o.add("recommended_combination", combination);
        }
        return o;
    }

    private static JsonObject directDays(String origin, String destination, LocalDate around) {
        JsonObject days = new JsonObject();
        for (int d = -15; d <= 15; d++) {
            JsonArray times = new JsonArray();
            for (List<Hop> way : DATA.itineraries(origin, destination, around.plusDays(d))) {
                if (way.size() == 1) times.add(way.get(0).departure.toLocalTime().toString());
            }
            if (times.size() > 0) days.add(around.plusDays(d).toString(), times);
        }
        return days;
    }

    /** The settings the results can be filtered by: carriers, stops and the price range. */
    private static JsonObject smartFilters(FlightsApi.Call call) {
        JsonObject o = new JsonObject();
        JsonArray segments = segments(call);
        if (segments.size() == 0) return o;
        JsonElement first = segments.get(0);
        List<List<Hop>> ways = DATA.itineraries(field(first, "origin"), field(first, "destination"), LocalDate.parse(field(first, "date")));
        Set<String> airlines = new LinkedHashSet<>();
        int stops = 0;
        for (List<Hop> way : ways) {
            way.forEach(h -> airlines.add(h.leg.airline.code));
            stops = Math.max(stops, way.size() - 1);
        }
        o.add("airlines", Json.GSON.toJsonTree(airlines));
        o.addProperty("max_stops", stops);
        if (!ways.isEmpty()) {
            o.addProperty("min_price", DATA.price(ways.get(0)));
            o.addProperty("max_price", DATA.price(ways.get(ways.size() - 1)));
        }
        return o;
    }

    /** The cheapest day within a week after the first segment's date. */
    private static JsonObject recommendations(FlightsApi.Call call) {
        JsonObject o = new JsonObject();
        JsonArray segments = segments(call);
        if (segments.size() == 0) return o;
        JsonElement first = segments.get(0);
        LocalDate date = LocalDate.parse(field(first, "date"));
        for (int d = 0; d <= 7; d++) {
            Long price = Services.cheapest(field(first, "origin"), field(first, "destination"), date.plusDays(d));
            if (price != null && (!o.has("price") || o.get("price").getAsLong() > price)) {
                o.addProperty("depart_date", date.plusDays(d).toString());
                o.addProperty("price", price);
            }
        }
        return o;
    }

    /** The cities the spoken text names, in their order: the first is the origin. */
    private static JsonObject voice(FlightsApi.Call call) {
        String text = call.json().has("text") ? call.json().get("text").getAsString().toLowerCase(Locale.ROOT) : "";
        List<City> named = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        for (City city : DATA.cities.values()) {
            int index = text.indexOf(city.name.toLowerCase(Locale.ROOT));
            if (index < 0) continue;
            int i = 0;
            while (i < at.size() && at.get(i) < index) i++;
            at.add(i, index);
            named.add(i, city);
        }
        JsonObject o = new JsonObject();
        if (named.size() > 0) o.addProperty("origin", named.get(0).code);
        if (named.size() > 1) o.addProperty("destination", named.get(1).code);
        return o;
    }

    /** Each carrier of the route with the aircraft it flies there. */
    private static JsonObject transit(FlightsApi.Call call) {
        Map<String, Set<String>> airlines = new LinkedHashMap<>();
        for (JsonElement segment : segments(call)) {
            for (List<Hop> way : DATA.itineraries(field(segment, "origin"), field(segment, "destination"), LocalDate.parse(field(segment, "date")))) {
                for (Hop hop : way) airlines.computeIfAbsent(hop.leg.airline.code, k -> new LinkedHashSet<>()).add(hop.leg.equipment);
            }
        }
        JsonObject o = new JsonObject();
        o.add("airlines", Json.GSON.toJsonTree(airlines));
        return o;
    }

    /** The ticket back with hints on its flights: short or overnight changes, night arrivals. */
    private static JsonObject hints(FlightsApi.Call call) {
        JsonObject request = call.json();
        JsonObject o = new JsonObject();
        if (!request.has("ticket")) return o;
        JsonObject ticket = request.getAsJsonObject("ticket").deepCopy();
        for (JsonElement segment : ticket.getAsJsonArray("segments")) {
            JsonObject previous = null;
            for (JsonElement element : segment.getAsJsonObject().getAsJsonArray("flights")) {
                JsonObject flight = element.getAsJsonObject();
                JsonArray hints = new JsonArray();
                if (previous != null) {
                    long wait = java.time.Duration.between(
                            java.time.LocalDateTime.parse(field(previous, "arrival_date") + "T" + field(previous, "arrival_time")),
                            java.time.LocalDateTime.parse(field(flight, "departure_date") + "T" + field(flight, "departure_time"))).toMinutes();
                    if (wait < 90) hints.add(hint("short_transfer", "Only " + wait + " minutes to change planes"));
                    if (!field(previous, "arrival_date").equals(field(flight, "departure_date"))) hints.add(hint("overnight_transfer", "The change lasts overnight"));
                }
                int hour = Integer.parseInt(field(flight, "arrival_time").substring(0, 2));
                if (hour < 6) hints.add(hint("night_arrival", "Arrives at night"));
                flight.add("hints", hints);
                previous = flight;
            }
        }
        o.add("ticket", ticket);
        return o;
    }

    private static JsonObject hint(String type, String message) {
        JsonObject o = new JsonObject();
        o.add("value", new JsonObject());
        o.addProperty("message", message);
        o.addProperty("type", type);
        return o;
    }

    /** The country of the city nearest to the device's location ("lat,lon"), Russia without one. */
    private static JsonObject region(FlightsApi.Call call) {
        JsonObject client = call.json().getAsJsonObject("client_info");
        String location = client == null ? null : field(client, "geo_location");
        String country = "RU";
        if (location != null && location.contains(",")) {
            String[] ll = location.split(",");
            double lat = Double.parseDouble(ll[0].trim()), lon = Double.parseDouble(ll[1].trim());
            City nearest = null;
            for (City city : DATA.cities.values()) {
                if (nearest == null || Data.distance(lat, lon, city.lat, city.lon) < Data.distance(lat, lon, nearest.lat, nearest.lon)) nearest = city;
            }
            country = nearest.country;
        }
        JsonObject o = new JsonObject();
        o.addProperty("geoip_region", country.toLowerCase(Locale.ROOT));
        return o;
    }
}
