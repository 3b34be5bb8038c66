/*
 * register() binds each HTTP method and URL to a handler on FlightsApi, and each handler reads the
 * call's query parameters or headers and builds Gson JSON from Data.INSTANCE. The place answers
 * all start from all(), which builds every city, airport and country place and sorts them by
 * weight, heaviest first. The price answers take the first itinerary that Data.itineraries returns
 * as the day's price, and month() drops days before today in UTC. LOADED is fixed when the class
 * loads, so the data file's last-modified header stays the same for the life of the process.
 */
package stubs.server.flights;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

import stubs.server.flights.Data.Airport;
import stubs.server.flights.Data.City;
import stubs.server.flights.Data.Hop;

/**
 * Stand-in for the flight engine, places (autocomplete, nearest, dump), min prices (date picker,
 * latest prices) and mobile info (agencies, airlines, FAQ, currency rates, scripts): every answer
 * is computed from the data set for the request.
 */
final class Services {

    static final Engine ENGINE = new Engine();
    private static final Data DATA = Data.INSTANCE;

    private Services() {
    }

    static void register() {
        // the flight engine: its host is the app's flight engine host setting, so any path prefix
        FlightsApi.on("POST", "https://flight-engine.example/adaptors/chains/mobile_rt_search_native_format",
                call -> ENGINE.start(call.json()));
        FlightsApi.on("GET", "https://flight-engine.example/searches_results_united", call -> {
            String part = call.query("random_param");
            return ENGINE.poll(call.query("uuid"), part == null ? 1 : Integer.parseInt(part));
        });

        String places = "https://places.travel.example/v2/";
        FlightsApi.on("GET", places + "flightable_places.json", call -> autocomplete(call, true));
        FlightsApi.on("GET", places + "places.json", call -> autocomplete(call, false));
        FlightsApi.on("GET", places + "nearest_places.json", Services::nearest);
        FlightsApi.on("GET", places + "non_flightable_places.json", Services::nonFlightable);
        FlightsApi.on("GET", places + "client_side_data/places_dumps/latest.json", call -> dump());
        FlightsApi.on("HEAD", places + "client_side_data/places_dumps/latest.json", call -> dataHead());

        String minPrices = "https://min-prices.cyvatix.ru/v1/";
        FlightsApi.on("GET", minPrices + "date_picker_prices", Services::datePickerPrices);
        FlightsApi.on("GET", minPrices + "latest_prices", Services::latestPrices);

        String info = "https://mobile-info.example/v1/";
        FlightsApi.on("GET", info + "currency_rates.json", call -> DATA.rates);
        FlightsApi.on("GET", info + "gates.json", call -> gates());
        FlightsApi.on("GET", info + "airlines.json", call -> airlines());
    }

    private static final java.time.format.DateTimeFormatter STAMP = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final java.time.ZonedDateTime LOADED = java.time.ZonedDateTime.now(ZoneOffset.UTC);

    /** Headers of a client-side data file: when the data set was loaded, and the server's time. */
    static MockResponse dataHead() {
        return new MockResponse().setHeader("client-side-data-last-modified", LOADED.format(STAMP))
                .setHeader("client-side-data-date", java.time.ZonedDateTime.now(ZoneOffset.UTC).format(STAMP));
    }

    // places

    static JsonObject place(City city, Airport airport) {
        JsonObject place = new JsonObject();
        place.addProperty("code", airport == null ? city.code : airport.code);
        place.addProperty("type", airport == null ? "city" : "airport");
        place.addProperty("name", airport == null ? city.name : airport.name);
        place.addProperty("city_code", city.code);
        place.addProperty("city_name", city.name);
        place.addProperty("country_code", city.country);
        place.addProperty("country_name", DATA.countries.get(city.country));
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("latitude", airport == null ? city.lat : airport.lat);
        coordinates.addProperty("longitude", airport == null ? city.lon : airport.lon);
        place.add("coordinates", coordinates);
        JsonArray index = new JsonArray();
        index.add(city.name.toLowerCase(Locale.ROOT));
        if (airport != null) index.add(airport.name.toLowerCase(Locale.ROOT));
        place.add("index_strings", index);
        place.addProperty("main_airport_name", city.airports.size() > 1 || airport != null ? null : city.airports.get(0).name);
        place.add("state_code", null);
        place.addProperty("weight", airport == null ? city.weight : city.weight / 2);
        return place;
    }

    static JsonObject country(String code) {
        City capital = DATA.cities.values().stream().filter(c -> c.country.equals(code))
                .max(Comparator.comparingInt(c -> c.weight)).orElseThrow();
        JsonObject place = place(capital, null);
        place.addProperty("code", code);
        place.addProperty("type", "country");
        place.addProperty("name", DATA.countries.get(code));
        place.add("city_code", null);
        place.add("city_name", null);
        return place;
    }

    /** Every place of the given types (city, airport, country; all with none) in weight order. */
    static List<JsonObject> all(List<String> types) {
        List<JsonObject> all = new ArrayList<>();
        for (City city : DATA.cities.values()) {
            if (types.isEmpty() || types.contains("city")) all.add(place(city, null));
            if (types.isEmpty() || types.contains("airport")) city.airports.forEach(a -> all.add(place(city, a)));
        }
        if (types.isEmpty() || types.contains("country")) DATA.countries.keySet().forEach(code -> all.add(country(code)));
        all.sort(Comparator.comparingInt((JsonObject p) -> p.get("weight").getAsInt()).reversed());
        return all;
    }

    /** Places whose code is the term or whose name, city or country starts with it. */
    private static List<JsonObject> autocomplete(FlightsApi.Call call, boolean flightable) {
        String term = call.query("term") == null ? "" : call.query("term").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (term.isEmpty()) return found;
        for (JsonObject place : all(call.queries("types[]"))) {
            String code = place.get("code").getAsString().toLowerCase(Locale.ROOT);
            boolean hit = code.equals(term);
            for (String key : new String[]{"name", "city_name", "country_name"}) {
                if (!place.get(key).isJsonNull()) {
                    for (String word : place.get(key).getAsString().toLowerCase(Locale.ROOT).split("[ -]")) {
                        hit |= word.startsWith(term);
                    }
                    hit |= place.get(key).getAsString().toLowerCase(Locale.ROOT).startsWith(term);
                }
            }
            if (hit && (!flightable || flies(place))) found.add(place);
        }
        return found;
    }

    private static boolean flies(JsonObject place) {
        String code = place.get("code").getAsString();
        if ("country".equals(place.get("type").getAsString())) return true;
        for (Data.Leg leg : DATA.legs) {
            if (leg.from.code.equals(code) || leg.from.city.code.equals(code)) return true;
        }
        return false;
    }

    /** The city of the device's region (its main city), then the places nearest to it. */
    static City home(FlightsApi.Call call) {
        String info = call.header("Client-Device-Info");
        String country = "RU";
        if (info != null) {
            for (String pair : info.split("; ")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].matches("geoip_country|sim_country|system_region") && DATA.countries.containsKey(kv[1].toUpperCase(Locale.ROOT))) {
                    country = kv[1].toUpperCase(Locale.ROOT);
                    break;
                }
            }
        }
        String code = country;
        return DATA.cities.values().stream().filter(c -> c.country.equals(code)).max(Comparator.comparingInt(c -> c.weight)).orElseThrow();
    }

    private static List<JsonObject> nearest(FlightsApi.Call call) {
        City home = home(call);
        List<JsonObject> places = all(call.queries("types[]"));
        places.removeIf(p -> "country".equals(p.get("type").getAsString()));
        places.sort(Comparator.comparingInt(p -> distance(home, p)));
        return places.subList(0, Math.min(5, places.size()));
    }

    private static int distance(City city, JsonObject place) {
        JsonObject c = place.getAsJsonObject("coordinates");
        return Data.distance(city.lat, city.lon, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
    }

    /** Cities the term names with the airports nearest to them. */
    private static List<JsonObject> nonFlightable(FlightsApi.Call call) {
        List<JsonObject> result = new ArrayList<>();
        String term = call.query("term") == null ? "" : call.query("term").toLowerCase(Locale.ROOT);
        for (City city : DATA.cities.values()) {
            if (term.isEmpty() || !city.name.toLowerCase(Locale.ROOT).startsWith(term)) continue;
            JsonObject place = place(city, null);
            JsonObject cases = new JsonObject();
            for (String c : new String[]{"vi", "ro", "da", "pr", "tv"}) cases.addProperty(c, city.name);
            place.add("cases", cases);
            place.addProperty("country_cases", DATA.countries.get(city.country));
            List<JsonObject> near = all(List.of("airport"));
            near.removeIf(p -> p.get("city_code").getAsString().equals(city.code));
            near.sort(Comparator.comparingInt(p -> distance(city, p)));
            JsonArray nearest = new JsonArray();
            near.subList(0, Math.min(3, near.size())).forEach(nearest::add);
            place.add("nearest_places", nearest);
            result.add(place);
        }
        return result;
    }

    private static List<JsonObject> dump() {
        return all(List.of());
    }

    // min prices

    /** The cheapest price of a route on a day for one adult, or null when nothing flies. */
    static Long cheapest(String origin, String destination, LocalDate date) {
        List<List<Hop>> ways = DATA.itineraries(origin, destination, date);
        return ways.isEmpty() ? null : DATA.price(ways.get(0));
    }

    /**
     * Departure days of depart_month (with return_date if given), or return days of return_month
     * for depart_date: the cheapest trip of each day.
     */
    private static JsonObject datePickerPrices(FlightsApi.Call call) {
        String origin = call.query("origin_iata"), destination = call.query("destination_iata");
        boolean oneWay = Boolean.parseBoolean(call.query("one_way"));
        String departDate = call.query("depart_date"), returnDate = call.query("return_date");
        String departMonth = call.query("depart_month"), returnMonth = call.query("return_month");
        JsonArray prices = new JsonArray();
        if (notEmpty(departMonth)) {
            LocalDate back = notEmpty(returnDate) && !oneWay ? LocalDate.parse(returnDate) : null;
            Long backPrice = back == null ? Long.valueOf(0) : cheapest(destination, origin, back);
            for (LocalDate day : month(departMonth)) {
                Long price = cheapest(origin, destination, day);
                if (price == null || backPrice == null || (back != null && !day.isBefore(back))) continue;
                prices.add(datePrice(price + backPrice, day, back));
            }
        } else if (notEmpty(returnMonth) && notEmpty(departDate)) {
            LocalDate there = LocalDate.parse(departDate);
            Long price = cheapest(origin, destination, there);
            for (LocalDate day : month(returnMonth)) {
                Long back = cheapest(destination, origin, day);
                if (price == null || back == null || day.isBefore(there)) continue;
                prices.add(datePrice(price + back, there, day));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("prices", prices);
        return answer;
    }

    private static JsonObject datePrice(long price, LocalDate depart, LocalDate back) {
        JsonObject o = new JsonObject();
        o.addProperty("price", price);
        o.addProperty("depart_date", depart.toString());
        o.addProperty("return_date", back == null ? null : back.toString());
        return o;
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    private static List<LocalDate> month(String anyDay) {
        YearMonth month = YearMonth.from(LocalDate.parse(anyDay));
        List<LocalDate> days = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            if (!month.atDay(d).isBefore(today)) days.add(month.atDay(d));
        }
        return days;
    }

    /**
     * Latest prices: with depart_months[], the cheapest trip of each day of those months (round
     * trips of min..max_trip_duration days), without them of each of the 365 days from today that
     * the price calendar shows; with beginning_of_period, the cheapest destination
     * prices from the origin in that month (a country list for the price map).
     */
    private static Object latestPrices(FlightsApi.Call call) {
        String origin = call.query("origin_iata"), destination = call.query("destination_iata");
        boolean oneWay = Boolean.parseBoolean(call.query("one_way"));
        boolean direct = Boolean.parseBoolean(call.query("only_direct"));
        int tripClass = call.query("trip_class") == null ? 0 : Integer.parseInt(call.query("trip_class"));
        if (call.query("beginning_of_period") != null) {
            JsonArray prices = new JsonArray();
            Map<String, long[]> best = new TreeMap<>();
            LocalDate begin = LocalDate.parse(call.query("beginning_of_period"));
            List<City> targets = new ArrayList<>();
            for (City city : DATA.cities.values()) {
                if (destination == null || city.code.equals(destination) || city.country.equals(destination)) targets.add(city);
            }
            for (LocalDate day : month(begin.toString())) {
                for (City to : targets) {
                    if (origin == null || to.code.equals(origin)) continue;
                    Long price = cheapest(origin, to.code, day);
                    if (price != null && (!best.containsKey(to.code) || best.get(to.code)[0] > price)) {
                        best.put(to.code, new long[]{price, day.toEpochDay()});
                    }
                }
            }
            best.forEach((code, p) -> {
                JsonObject price = new JsonObject();
                price.addProperty("value", (double) p[0]);
                price.addProperty("depart_date", LocalDate.ofEpochDay(p[1]).toString());
                price.addProperty("destination", code);
                prices.add(price);
            });
            JsonObject answer = new JsonObject();
            answer.add("prices", prices);
            return answer;
        }
        int min = call.query("min_trip_duration") == null ? 7 : Integer.parseInt(call.query("min_trip_duration"));
        int max = call.query("max_trip_duration") == null ? min : Integer.parseInt(call.query("max_trip_duration"));
        City from = DATA.cityOf(origin), to = DATA.cityOf(destination);
        JsonArray result = new JsonArray();
        if (from == null || to == null) return result;
        int distance = Data.distance(from.lat, from.lon, to.lat, to.lon);
        List<String> months = call.queries("depart_months[]");
        List<LocalDate> days = new ArrayList<>();
        for (String month : months) {
            if (month != null) days.addAll(month(month));
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (months.isEmpty()) days.addAll(today.datesUntil(today.plusDays(365)).collect(Collectors.toList()));
        for (LocalDate day : days) {
            List<List<Hop>> there = DATA.itineraries(origin, destination, day);
            there.removeIf(way -> direct && way.size() > 1);
            if (there.isEmpty()) continue;
            long price = DATA.price(there.get(0));
            LocalDate back = null;
            if (!oneWay) {
                Long backPrice = null;
                for (int d = min; d <= max; d++) {
                    List<List<Hop>> ways = DATA.itineraries(destination, origin, day.plusDays(d));
                    ways.removeIf(way -> direct && way.size() > 1);
                    if (!ways.isEmpty() && (backPrice == null || DATA.price(ways.get(0)) < backPrice)) {
                        backPrice = DATA.price(ways.get(0));
                        back = day.plusDays(d);
                    }
                }
                if (backPrice == null) continue;
                price += backPrice;
            }
            JsonObject o = new JsonObject();
            o.addProperty("actual", true);
            o.addProperty("depart_date", day.toString());
            o.addProperty("destination", destination);
            o.addProperty("distance", distance);
            o.addProperty("duration", back == null ? 0 : (int) (back.toEpochDay() - day.toEpochDay()));
            o.addProperty("origin", origin);
            o.addProperty("return_date", back == null ? null : back.toString());
            o.addProperty("show_to_affiliates", true);
            o.addProperty("trip_class", tripClass);
            o.addProperty("value", price * (tripClass == 1 ? 3.2 : 1));
            result.add(o);
        }
        return result;
    }

    // mobile info

    private static JsonArray gates() {
        JsonArray gates = new JsonArray();
        for (Data.Gate gate : DATA.gates.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", gate.id);
            o.addProperty("label", gate.label);
            JsonArray emails = new JsonArray();
            emails.add("support@" + gate.label.toLowerCase(Locale.ROOT).replace(" ", "") + ".example");
            o.add("emails", emails);
            o.addProperty("working_hours", "24/7");
            gates.add(o);
        }
        return gates;
    }

    private static JsonArray airlines() {
        JsonArray airlines = new JsonArray();
        for (Data.Airline airline : DATA.airlines.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", airline.code);
            o.addProperty("name", airline.name);
            o.addProperty("website_url", "https://" + airline.code.toLowerCase(Locale.ROOT) + ".airline.example/");
            airlines.add(o);
        }
        return airlines;
    }
}
