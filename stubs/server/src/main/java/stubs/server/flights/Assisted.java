package stubs.server.flights;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

import stubs.server.flights.Data.Airline;
import stubs.server.flights.Data.Airport;
import stubs.server.flights.Data.Hop;

/**
 * Stand-in for the assisted-booking partner's server (the NDC booking API behind the app's own
 * booking screens) and for the airline's card tokenizer. An offer of a search that the stand-in engine ran,
 * sold by the agency that the data set marks as assisted, is priced again from the data set: its
 * fares, passengers, flights and a changed price (a flight with fewer seats left in its fare than
 * the party takes costs a quarter more). A booking is checked against the offer and the party.
 * No payment is processed: the tokenizer hands a token for any card, a booking then waits on a
 * stand-in 3-D Secure page that confirms nothing, and the order stays unpaid.
 */
final class Assisted {

    private static final Data DATA = Data.INSTANCE;
    static final String API = "https://booking-api.example/adaptors/chains/";
    /** Bookings by search id and proposal id, as the partner keeps them. */
    private static final Map<String, JsonObject> BOOKINGS = new ConcurrentHashMap<>();
    /** Card tokens the tokenizer handed out. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private Assisted() {
    }

    static void register() {
        FlightsApi.on("GET", API + "ndc_deeplink", call -> info(call, "aeroflot"));
        FlightsApi.on("POST", API + "ndc_booking", Assisted::book);
        FlightsApi.on("POST", API + "ndc_retrieve", Assisted::retrieve);
        FlightsApi.on("POST", "https://pay.aeroflot.ru/aeropayment/api/paymentToken", Assisted::token);
        FlightsApi.on("GET", "https://booking-api.example/acs/{order}", Assisted::securePage);
        FlightsApi.on("GET", "https://booking-api.example/legal/{gate}", Assisted::legalPage);
        Kiwi.register();
    }

    /** An agency's offer of a search with its trip and the search's party. */
    static final class Offer {
        Engine.Order order;
        List<List<Hop>> trip;
        int adults, children, infants;
        double classFactor;

        double party() {
            return Data.party(adults, children, infants);
        }
    }

    /** The offer of a search by its proposal id, if the partner books that agency's offers. */
    static Offer offer(String searchId, long proposalId, String partner) {
        Engine.Search search = searchId == null ? null : Services.ENGINE.search(searchId);
        Engine.Order order = search == null ? null : search.orders.get(proposalId);
        if (order == null || !partner.equals(order.gate.assisted)) return null;
        Offer offer = new Offer();
        offer.order = order;
        offer.trip = search.trips.get(order.sign);
        JsonObject passengers = search.passengers == null ? new JsonObject() : search.passengers;
        offer.adults = passengers.has("adults") ? passengers.get("adults").getAsInt() : 1;
        offer.children = passengers.has("children") ? passengers.get("children").getAsInt() : 0;
        offer.infants = passengers.has("infants") ? passengers.get("infants").getAsInt() : 0;
        offer.classFactor = search.classFactor;
        return offer;
    }

    /** The offer's price today in roubles, reckoned as the engine does, with the dearer fares of short flights. */
    static long priceNow(Offer offer) {
        int seated = offer.adults + offer.children;
        double roubles = 0;
        for (List<Hop> way : offer.trip) {
            roubles += DATA.price(way);
            for (Hop hop : way) {
                if (hop.leg.seats < seated) roubles += DATA.price(List.of(hop)) * (way.size() > 1 ? 0.8 : 1) * 0.25;
            }
        }
        return Math.round(roubles * offer.party() * offer.classFactor * offer.order.gate.markup);
    }

    // the booking's data: ticket, fares, party

    static Object info(FlightsApi.Call call, String partner) {
        String searchId = call.query("search_id");
        Offer offer = offer(searchId, Long.parseLong(call.query("proposal_id")), partner);
        if (offer == null) return null;
        String currency = call.query("currency").toLowerCase(Locale.ROOT);
        Airline carrier = validatingCarrier(offer.trip);
        long now = priceNow(offer);
        Double changed = now == offer.order.price ? null : cents(DATA.inCurrency(now - offer.order.price, currency));
        int km = 0;
        for (List<Hop> way : offer.trip) {
            for (Hop hop : way) km += Data.distance(hop.leg.from.lat, hop.leg.from.lon, hop.leg.to.lat, hop.leg.to.lon);
        }

        JsonArray tariffs = new JsonArray();
        String proposal = call.query("proposal_id");
        // fare families of the searched fare (the airline's baggage rules): without checked baggage, it, and a flexible one
        if (!"false".equals(carrier.baggage)) {
            tariffs.add(tariff(proposal + "-L", "Light", "LT", "false", "not_allowed", "not_allowed", false, 0, now * 0.85, changed, offer, currency, carrier));
        }
        tariffs.add(tariff(proposal + "-S", "Standard", "ST", carrier.baggage, "paid", "paid", false, km, now, changed, offer, currency, carrier));
        tariffs.add(tariff(proposal + "-F", "Flex", "FX", carrier.baggage, "free", "free", true, km * 3 / 2, now * 1.35, changed, offer, currency, carrier));
        for (JsonElement tariff : tariffs) {
            tariff.getAsJsonObject().addProperty("selected", tariff.getAsJsonObject().get("name").getAsString().equals("Standard"));
        }

        JsonObject passengers = new JsonObject();
        passengers.addProperty("adults", offer.adults);
        passengers.addProperty("children", offer.children);
        passengers.addProperty("infants", offer.infants);
        String click = clickId(searchId, proposal, call.query("marker"));
        JsonObject gate = new JsonObject();
        gate.addProperty("id", offer.order.gate.id);
        gate.addProperty("contactNumber", offer.order.gate.phone);
        gate.addProperty("legal_url", call.url.resolve("/legal/" + offer.order.gate.id).toString());
        gate.addProperty("label", "«" + offer.order.gate.label + "»");

        JsonObject info = new JsonObject();
        info.add("ticket", ticket(offer, carrier));
        info.add("tariffs", tariffs);
        info.add("passengers", passengers);
        info.add("airports", airports(offer.trip));
        info.add("airlines", airlines(offer.trip));
        info.addProperty("clickFuzzyId", click);
        info.addProperty("strClickFuzzyId", click);
        info.add("gateInfo", gate);
        info.addProperty("proposalId", Long.parseLong(proposal));
        info.addProperty("searchId", searchId);
        return info;
    }

    private static JsonObject tariff(String id, String name, String code, String baggage, String refund, String changing,
                                     boolean flexible, int miles, double roubles, Double changed, Offer offer, String currency, Airline carrier) {
        JsonObject features = new JsonObject();
        features.addProperty("upgrade", flexible);
        features.addProperty("aeroflot_miles", String.valueOf(miles));
        features.addProperty("discont_for_childrens_with_parents", offer.children > 0 ? "25%" : "");
        features.addProperty("can_choose_seats", flexible);
        features.addProperty("handbags", carrier.handbags);
        features.addProperty("baggage", baggage);
        features.addProperty("refund", refund);
        features.addProperty("changing", changing);
        features.add("other", new JsonArray());

        JsonObject references = new JsonObject();
        for (int i = 0; i < offer.trip.size(); i++) references.addProperty(String.valueOf(i), code + offer.trip.get(i).get(0).leg.airline.code);
        JsonObject tariff = new JsonObject();
        tariff.add("segment_references", references);
        tariff.addProperty("id", id);
        tariff.add("features", features);
        tariff.add("payment_info", payment(offer, Math.round(roubles), currency));
        tariff.addProperty("tariff_code", code);
        tariff.add("baggage_price", new JsonObject());
        tariff.addProperty("name", name);
        tariff.addProperty("price_changed", changed);
        return tariff;
    }

    /** The amounts of a fare in the asked currency, each passenger type's share apart; taxes are 600 roubles a seat a flight. */
    private static JsonObject payment(Offer offer, long roubles, String currency) {
        int flights = 0;
        for (List<Hop> way : offer.trip) flights += way.size();
        double perAdult = roubles / offer.party();
        JsonObject details = new JsonObject();
        double[] shares = {1, 0.75, 0.1};
        int[] counts = {offer.adults, offer.children, offer.infants};
        String[] types = {"ADT", "CHD", "INF"};
        for (int i = 0; i < types.length; i++) {
            if (counts[i] == 0) continue;
            double taxes = i == 2 ? 0 : 600.0 * flights * counts[i];
            details.add(types[i], amounts(perAdult * shares[i] * counts[i], taxes, currency));
        }
        JsonObject payment = amounts(roubles, 600.0 * flights * (offer.adults + offer.children), currency);
        payment.add("details", details);
        return payment;
    }

    private static JsonObject amounts(double roubles, double taxes, String currency) {
        JsonObject o = new JsonObject();
        o.addProperty("currency", currency);
        o.addProperty("total_amount", cents(DATA.inCurrency(roubles, currency)));
        o.addProperty("base_amount", cents(DATA.inCurrency(roubles - Math.min(taxes, roubles), currency)));
        o.addProperty("taxes_amount", cents(DATA.inCurrency(Math.min(taxes, roubles), currency)));
        o.add("taxes", new JsonArray());
        return o;
    }

    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The airline that flies the most minutes of the trip. */
    private static Airline validatingCarrier(List<List<Hop>> trip) {
        Map<Airline, Integer> minutes = new LinkedHashMap<>();
        trip.forEach(way -> way.forEach(hop -> minutes.merge(hop.leg.airline, hop.leg.minutes, Integer::sum)));
        return minutes.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }

    private static JsonObject ticket(Offer offer, Airline carrier) {
        JsonArray carriers = new JsonArray(), stops = new JsonArray();
        JsonObject ticket = Engine.ways(offer.trip, (hop, delay) -> {
            if (!carriers.contains(new com.google.gson.JsonPrimitive(hop.leg.airline.code))) carriers.add(hop.leg.airline.code);
            return flight(hop, delay, offer, carrier);
        });
        offer.trip.forEach(way -> way.subList(1, way.size()).forEach(hop -> stops.add(hop.leg.from.code)));
        JsonObject summary = new JsonObject();
        summary.add("good", new JsonArray());
        summary.add("bad", new JsonArray());
        ticket.add("rating_summary", summary);
        ticket.add("carriers", carriers);
        ticket.addProperty("rating", 0);
        ticket.addProperty("validating_carrier", carrier.code);
        ticket.add("stops_airports", stops);
        ticket.addProperty("sign", offer.order.sign);
        return ticket;
    }

    private static JsonObject flight(Hop hop, int delay, Offer offer, Airline carrier) {
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd");
        java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        String[] aircraft = DATA.aircraft.get(hop.leg.equipment);
        JsonObject flight = new JsonObject();
        flight.addProperty("departure_time", hop.departure.format(time));
        flight.addProperty("duration", hop.leg.minutes);
        flight.addProperty("departure_date", hop.departure.format(day));
        flight.addProperty("aircraft", aircraft == null ? hop.leg.equipment : aircraft[1]);
        flight.addProperty("departure", hop.leg.from.code);
        flight.addProperty("fare", offer.classFactor > 1 ? "C" : "Y");
        flight.addProperty("handbags", hop.leg.airline.handbags);
        flight.addProperty("number", Integer.parseInt(hop.leg.number));
        flight.addProperty("operating_carrier", hop.leg.airline.code);
        flight.addProperty("delay", delay);
        flight.addProperty("arrival_time", hop.arrival.format(time));
        flight.addProperty("arrival_timestamp", hop.utcArrival());
        flight.addProperty("equipment", hop.leg.equipment);
        flight.addProperty("local_arrival_timestamp", hop.arrival.toEpochSecond(java.time.ZoneOffset.UTC));
        flight.addProperty("tripClass", offer.classFactor > 1 ? "C" : "Y");
        flight.addProperty("arrival", hop.leg.to.code);
        flight.addProperty("local_departure_timestamp", hop.departure.toEpochSecond(java.time.ZoneOffset.UTC));
        flight.addProperty("arrival_date", hop.arrival.format(day));
        flight.addProperty("operated_by", hop.leg.airline.code);
        flight.add("technical_stops", new JsonArray());
        flight.addProperty("baggage", hop.leg.airline.baggage);
        flight.addProperty("rating", 0);
        flight.addProperty("departure_timestamp", hop.utcDeparture());
        return flight;
    }

    private static JsonObject airports(List<List<Hop>> trip) {
        JsonObject airports = new JsonObject();
        trip.forEach(way -> way.forEach(hop -> {
            for (Airport airport : List.of(hop.leg.from, hop.leg.to)) {
                JsonObject cases = new JsonObject();
                cases.addProperty("pr", airport.city.name);
                JsonObject o = new JsonObject();
                o.addProperty("city", airport.city.name);
                o.addProperty("country_code", airport.city.country);
                o.addProperty("country", DATA.countries.get(airport.city.country));
                o.addProperty("name", airport.name);
                o.addProperty("city_name", airport.city.code);
                o.add("cases", cases);
                airports.add(airport.code, o);
            }
        }));
        return airports;
    }

    private static JsonObject airlines(List<List<Hop>> trip) {
        JsonObject airlines = new JsonObject();
        List<String> codes = new ArrayList<>(DATA.airlines.keySet());
        trip.forEach(way -> way.forEach(hop -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", codes.indexOf(hop.leg.airline.code) + 1);
            o.addProperty("lowcost", hop.leg.airline.lowcost);
            o.addProperty("name", hop.leg.airline.name);
            airlines.add(hop.leg.airline.code, o);
        }));
        return airlines;
    }

    private static String clickId(String searchId, String proposalId, String marker) {
        return String.valueOf(Math.abs((searchId + proposalId + marker).hashCode()));
    }

    // booking and payment

    /** A card token for the card; checking or charging the card is no part of this stand-in. */
    private static Object token(FlightsApi.Call call) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, String.valueOf(call.query("cardholderName")));
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("errorMessage", "");
        o.addProperty("token", token);
        return o;
    }

    /** Books the offer's fare for the party and contacts; the payment then waits on 3-D Secure. */
    private static Object book(FlightsApi.Call call) {
        JsonObject body = call.json();
        String searchId = body.has("search_id") ? body.get("search_id").getAsString() : call.query("search_id");
        long proposalId = body.has("proposal_id") ? body.get("proposal_id").getAsLong() : 0;
        Offer offer = offer(searchId, proposalId, "aeroflot");
        String fare = body.has("offer_id") ? body.get("offer_id").getAsString() : "";
        if (offer == null || !fare.startsWith(proposalId + "-")) return errors("NOT_AVAILABLE_ERROR", "The offer is no longer sold");
        JsonObject invalid = invalidParty(body, offer);
        if (invalid != null) return invalid;
        JsonObject payment = body.has("payment") ? body.getAsJsonObject("payment") : new JsonObject();
        if (!TOKENS.containsKey(text(payment, "token"))) return errors("TOKEN_RETRIEVE_ERROR", "The card token is unknown");

        String reference = UUID.nameUUIDFromBytes((searchId + proposalId + fare).getBytes()).toString()
                .replaceAll("[^a-z]", "").toUpperCase(Locale.ROOT);
        reference = (reference + "XXXXXX").substring(0, 6);
        JsonObject incomplete = new JsonObject();
        incomplete.addProperty("status_code", "3");
        incomplete.addProperty("failed_payment", false);
        JsonObject paymentState = new JsonObject();
        paymentState.add("incomplete_payment", incomplete);
        JsonArray payments = new JsonArray();
        payments.add(paymentState);
        JsonObject id = new JsonObject();
        id.addProperty("id", reference);
        JsonObject order = new JsonObject();
        order.add("booking_reference", id);
        order.addProperty("id", reference);
        JsonObject booking = new JsonObject();
        booking.add("payments", payments);
        booking.add("order", order);
        booking.add("errors", new JsonArray());
        booking.addProperty("acs_url", call.url.resolve("/acs/" + reference).toString());
        BOOKINGS.put(searchId + "/" + proposalId, booking);
        return booking;
    }

    /** The errors of a booking's passengers and contacts for the offer's party, or null when they will do. */
    static JsonObject invalidParty(JsonObject body, Offer offer) {
        JsonArray passengers = body.has("passengers_details") ? body.getAsJsonArray("passengers_details") : new JsonArray();
        if (passengers.size() != offer.adults + offer.children + offer.infants) {
            return errors("PASSENGER_ERROR", "The booking is for " + (offer.adults + offer.children + offer.infants) + " passengers");
        }
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            if (text(passenger, "firstName").isEmpty() || text(passenger, "lastName").isEmpty()
                    || !passenger.has("document") || text(passenger.getAsJsonObject("document"), "number").isEmpty()) {
                return errors("PASSENGER_ERROR", "Each passenger needs a name and a document");
            }
        }
        JsonObject contacts = body.has("contacts") ? body.getAsJsonObject("contacts") : new JsonObject();
        if (!text(contacts, "email").contains("@") || text(contacts, "phone").isEmpty()) return errors("CONTACTS_ERROR", "An email and a phone are needed");
        return null;
    }

    /** A booking as it stands: unpaid until 3-D Secure, which this stand-in never confirms. */
    private static Object retrieve(FlightsApi.Call call) {
        JsonObject body = call.json();
        JsonObject booking = BOOKINGS.get(text(body, "search_id") + "/" + text(body, "proposal_id"));
        return booking != null ? booking : errors("NOT_AVAILABLE_ERROR", "No such booking");
    }

    private static Object securePage(FlightsApi.Call call) {
        // A 3-D Secure challenge page from a card issuer authenticates the cardholder and sends
        // the result back to the merchant. This page has no form and sends nothing back, so a
        // booking kept in BOOKINGS never leaves its incomplete payment state.
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>3-D Secure</h1><p>Order "
                + call.var("order") + ": a stand-in page; no payment is processed.</p></body></html>");
    }

    private static Object legalPage(FlightsApi.Call call) {
        Data.Gate gate = DATA.gates.get(call.var("gate"));
        if (gate == null) return null;
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>" + gate.label
                + "</h1><p>Tickets are sold by " + gate.label + " under its terms of sale. Support: " + gate.phone + "</p></body></html>");
    }

    static JsonObject errors(String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("text", text);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString().trim() : "";
    }
}
