package stubs.server.flights;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The data set of the stand-in flight services (data.json beside this class): places, airlines,
 * agencies, currency rates and the timetable, and the reckoning of flights and prices from them.
 */
final class Data {

    static final class City {
        String code, name, country;
        double lat, lon;
        int tz, weight;
        final List<Airport> airports = new ArrayList<>();
    }

    static final class Airport {
        String code, name;
        double lat, lon;
        City city;
    }

    static final class Airline {
        String code, name, alliance, handbags, baggage;
        boolean lowcost;
    }

    static final class Gate {
        /** assisted: the partner that books its offers in the app (aeroflot, kiwi), or null. */
        String id, label, currency, assisted, phone;
        double markup;
        boolean trusted;
    }

    /** One direction of a timetable line. */
    static final class Leg {
        Airport from, to;
        Airline airline;
        String number, equipment;
        int departure, minutes, price, seats;
        String days;

        boolean fliesOn(LocalDate date) {
            return days.indexOf('0' + date.getDayOfWeek().getValue()) >= 0;
        }
    }

    /** A leg flown on a day: local times of both ends. */
    static final class Hop {
        final Leg leg;
        final LocalDateTime departure, arrival;

        Hop(Leg leg, LocalDate date) {
            this.leg = leg;
            departure = date.atStartOfDay().plusMinutes(leg.departure);
            arrival = departure.minusHours(leg.from.city.tz).plusMinutes(leg.minutes).plusHours(leg.to.city.tz);
        }

        long utcDeparture() {
            return departure.toEpochSecond(ZoneOffset.ofHours(leg.from.city.tz));
        }

        long utcArrival() {
            return arrival.toEpochSecond(ZoneOffset.ofHours(leg.to.city.tz));
        }
    }

    final Map<String, String> countries = new LinkedHashMap<>();
    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<String, Airport> airports = new LinkedHashMap<>();
    final Map<String, Airline> airlines = new LinkedHashMap<>();
    final Map<String, Gate> gates = new LinkedHashMap<>();
    final Map<String, Double> rates = new LinkedHashMap<>();
    final List<Leg> legs = new ArrayList<>();
    /** Aircraft by the timetable's code: ICAO code and model. */
    final Map<String, String[]> aircraft = new LinkedHashMap<>();
    JsonArray faq, categories;
    /** Continents by code: name and country codes. */
    final Map<String, JsonArray> continents = new LinkedHashMap<>();
    private final Map<Airport, List<Leg>> departing = new LinkedHashMap<>();

    static final Data INSTANCE = load();

    private static Data load() {
        Data data = new Data();
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                Data.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        root.getAsJsonObject("countries").entrySet().forEach(e -> data.countries.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement element : root.getAsJsonArray("cities")) {
            JsonObject o = element.getAsJsonObject();
            City city = new City();
            city.code = o.get("code").getAsString();
            city.name = o.get("name").getAsString();
            city.country = o.get("country").getAsString();
            city.lat = o.get("lat").getAsDouble();
            city.lon = o.get("lon").getAsDouble();
            city.tz = o.get("tz").getAsInt();
            city.weight = o.get("weight").getAsInt();
            for (JsonElement a : o.getAsJsonArray("airports")) {
                JsonArray row = a.getAsJsonArray();
                Airport airport = new Airport();
                airport.code = row.get(0).getAsString();
                airport.name = row.get(1).getAsString();
                airport.lat = row.get(2).getAsDouble();
                airport.lon = row.get(3).getAsDouble();
                airport.city = city;
                city.airports.add(airport);
                data.airports.put(airport.code, airport);
            }
            data.cities.put(city.code, city);
        }
        for (JsonElement element : root.getAsJsonArray("airlines")) {
            JsonObject o = element.getAsJsonObject();
            Airline airline = new Airline();
            airline.code = o.get("code").getAsString();
            airline.name = o.get("name").getAsString();
            airline.alliance = o.get("alliance").getAsString();
            airline.lowcost = o.get("lowcost").getAsBoolean();
            airline.handbags = o.get("handbags").getAsString();
            airline.baggage = o.get("baggage").getAsString();
            data.airlines.put(airline.code, airline);
        }
        for (JsonElement element : root.getAsJsonArray("gates")) {
            JsonObject o = element.getAsJsonObject();
            Gate gate = new Gate();
            gate.id = o.get("id").getAsString();
            gate.label = o.get("label").getAsString();
            gate.currency = o.get("currency").getAsString();
            gate.markup = o.get("markup").getAsDouble();
            gate.trusted = o.has("trusted") && o.get("trusted").getAsBoolean();
            gate.assisted = o.has("assisted") ? o.get("assisted").getAsString() : null;
            gate.phone = o.has("phone") ? o.get("phone").getAsString() : "";
            data.gates.put(gate.id, gate);
        }
        root.getAsJsonObject("aircraft").entrySet().forEach(e -> data.aircraft.put(e.getKey(),
                new String[]{e.getValue().getAsJsonArray().get(0).getAsString(), e.getValue().getAsJsonArray().get(1).getAsString()}));
        data.faq = root.getAsJsonArray("faq");
        data.categories = root.getAsJsonArray("categories");
        root.getAsJsonObject("continents").entrySet().forEach(e -> data.continents.put(e.getKey(), e.getValue().getAsJsonArray()));
        root.getAsJsonObject("currency_rates").entrySet().forEach(e -> data.rates.put(e.getKey(), e.getValue().getAsDouble()));
        for (JsonElement element : root.getAsJsonArray("timetable")) {
            JsonArray row = element.getAsJsonArray();
            for (int back = 0; back < 2; back++) {
                Leg leg = new Leg();
                leg.from = data.airports.get(row.get(back).getAsString());
                leg.to = data.airports.get(row.get(1 - back).getAsString());
                leg.airline = data.airlines.get(row.get(2).getAsString());
                leg.number = String.valueOf(Integer.parseInt(row.get(3).getAsString()) + back);
                String[] time = row.get(4 + back).getAsString().split(":");
                leg.departure = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
                leg.minutes = row.get(6).getAsInt();
                leg.days = row.get(7).getAsString();
                leg.price = row.get(8).getAsInt();
                leg.equipment = row.get(9).getAsString();
                leg.seats = row.get(10).getAsInt();
                data.legs.add(leg);
                data.departing.computeIfAbsent(leg.from, a -> new ArrayList<>()).add(leg);
            }
        }
        return data;
    }

    /** The airports of a city or airport code, upper or lower case; none for an unknown code. */
    List<Airport> airportsOf(String code) {
        if (code == null) return List.of();
        String key = code.toUpperCase(Locale.ROOT);
        City city = cities.get(key);
        if (city != null) return city.airports;
        Airport airport = airports.get(key);
        return airport == null ? List.of() : List.of(airport);
    }

    /** The city of a city or airport code, or null. */
    City cityOf(String code) {
        List<Airport> list = airportsOf(code);
        return list.isEmpty() ? null : list.get(0).city;
    }

    /**
     * Ways from one place to another on a day, cheapest first: direct flights and flights with one
     * change of 1 to 12 hours at another airport.
     */
    List<List<Hop>> itineraries(String origin, String destination, LocalDate date) {
        List<Airport> from = airportsOf(origin);
        List<Airport> to = airportsOf(destination);
        List<List<Hop>> result = new ArrayList<>();
        if (date.isBefore(LocalDate.now(ZoneOffset.UTC))) return result;
        for (Leg first : departures(from)) {
            if (!first.fliesOn(date)) continue;
            Hop hop = new Hop(first, date);
            if (to.contains(first.to)) {
                result.add(List.of(hop));
                continue;
            }
            if (from.contains(first.to)) continue;
            for (Leg second : departing.getOrDefault(first.to, List.of())) {
                if (!to.contains(second.to)) continue;
                for (int day = 0; day <= 1; day++) {
                    LocalDate next = hop.arrival.toLocalDate().plusDays(day);
                    if (!second.fliesOn(next)) continue;
                    Hop connection = new Hop(second, next);
                    long wait = (connection.utcDeparture() - hop.utcArrival()) / 60;
                    if (wait >= 60 && wait <= 720) result.add(List.of(hop, connection));
                }
            }
        }
        result.sort((a, b) -> Long.compare(price(a), price(b)));
        return result;
    }

    private List<Leg> departures(List<Airport> airports) {
        List<Leg> list = new ArrayList<>();
        for (Airport airport : airports) list.addAll(departing.getOrDefault(airport, List.of()));
        return list;
    }

    /**
     * Price in roubles of a way for one adult in economy: the legs' base prices, dearer close to
     * the day and at weekends, a fifth off for a change.
     */
    long price(List<Hop> hops) {
        return price(hops, LocalDate.now(ZoneOffset.UTC));
    }

    /** The price of a way as it was reckoned on a given day. */
    long price(List<Hop> hops, LocalDate asOf) {
        double sum = 0;
        for (Hop hop : hops) {
            LocalDate day = hop.departure.toLocalDate();
            long ahead = Math.max(0, day.toEpochDay() - asOf.toEpochDay());
            double soon = 1 + Math.max(0, 30 - ahead) / 60.0;
            double weekend = day.getDayOfWeek().getValue() >= 5 ? 1.15 : 1;
            sum += hop.leg.price * soon * weekend;
        }
        return Math.round(hops.size() > 1 ? sum * 0.8 : sum);
    }

    /** Price factor of a trip class: Y economy, W premium, C business, F first. */
    static double classFactor(String tripClass) {
        if (tripClass == null) return 1;
        switch (tripClass.toUpperCase(Locale.ROOT)) {
            case "W": return 1.6;
            case "C": return 3.2;
            case "F": return 5;
            default: return 1;
        }
    }

    /** Fares of a party: children pay three quarters, infants a tenth. */
    static double party(int adults, int children, int infants) {
        return adults + children * 0.75 + infants * 0.1;
    }

    /** Great-circle distance in kilometres. */
    static int distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** An amount in roubles in another currency (rates are roubles per unit). */
    double inCurrency(double roubles, String currency) {
        Double rate = rates.get(currency == null ? "rub" : currency.toLowerCase(Locale.ROOT));
        return rate == null ? roubles : roubles / rate;
    }
}
