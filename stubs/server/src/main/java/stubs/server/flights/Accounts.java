/*
 * register() maps HTTP methods and URL templates to handlers through FlightsApi.on, and the
 * handlers read the templates' {name} parts back with call.var. State lives in static concurrent
 * maps. Subscribers are keyed by token and are created on first use by subscriber(). Users are
 * keyed by the sub claim of the bearer token, through withUser. Subscription prices are reckoned
 * from the Data timetable when a direction or ticket is added and again on each GET of the
 * subscriber. Journeys pass check before saveJourney stores them, and an error answers 422.
 */
package stubs.server.flights;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.MockResponse;

import stubs.server.flights.Data.City;
import stubs.server.flights.Data.Hop;
import stubs.server.flights.Data.Leg;

/**
 * Stand-in for the flight side's per-user services, kept in memory: subscriptions (directions,
 * tickets, flexible, price history; by subscriber token), notifications, discovery (categories,
 * continents, journeys and their directions), search history, profile, documents and settings
 * (by the signed-in user). Sign-in and ads are plain stand-ins: sign-in answers with an account
 * made from the request (a JWT naming the provider and a digest of its token), ads with none.
 */
final class Accounts {

    private static final Data DATA = Data.INSTANCE;
    private static final AtomicLong IDS = new AtomicLong(1000);

    private static final class Subscriber {
        final JsonObject settings = new JsonObject();
        final Set<String> endpoints = new LinkedHashSet<>();
        final List<JsonObject> directions = new ArrayList<>();
        final List<JsonObject> flexible = new ArrayList<>();
    }

    private static final class User {
        final String id;
        final Map<String, JsonObject> journeys = new LinkedHashMap<>();
        final Map<String, Long> minPrices = new HashMap<>();
        final List<JsonObject> history = new ArrayList<>();
        JsonArray passengers = new JsonArray();
        JsonObject settings = new JsonObject();
        final JsonArray promos = new JsonArray();

        User(String id) {
            this.id = id;
        }
    }

    private static final Map<String, Subscriber> SUBSCRIBERS = new ConcurrentHashMap<>();
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> NOTIFICATIONS = new ConcurrentHashMap<>();

    private Accounts() {
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    static void register() {
        String subs = "https://mobile-subscription.travel.example/v1/";
        String subscriber = subs + "subscribers/{token}";
        FlightsApi.on("PATCH", subscriber + "/update_notification_endpoint_address.json", call -> {
            Subscriber s = subscriber(call);
            JsonObject body = call.json();
            if (body.has("old_address") && !body.get("old_address").isJsonNull()) s.endpoints.remove(body.get("old_address").getAsString());
            s.endpoints.add(body.get("new_address").getAsString());
            return ok();
        });
        FlightsApi.on("PATCH", subscriber + "/extend_data.json", call -> {
            merge(subscriber(call).settings, call.json());
            return ok();
        });
        FlightsApi.on("PATCH", subscriber + "/actualize.json", call -> {
            Subscriber s = subscriber(call);
            JsonObject params = call.json().getAsJsonObject("subscriber");
            if (params != null) {
                merge(s.settings, params);
                if (params.has("address") && !params.get("address").isJsonNull()) s.endpoints.add(params.get("address").getAsString());
            }
            return ok();
        });
        FlightsApi.on("GET", subscriber + ".json", Accounts::subscriptions);
        FlightsApi.on("DELETE", subscriber + ".json", call -> {
            SUBSCRIBERS.remove(call.var("token"));
            return ok();
        });
        FlightsApi.on("POST", subs + "direction_subscriptions.json", Accounts::subscribeDirection);
        FlightsApi.on("POST", subs + "ticket_subscriptions.json", Accounts::subscribeTicket);
        String direction = subscriber + "/direction_subscriptions/{direction}";
        FlightsApi.on("DELETE", direction + "/ticket_subscriptions/{ticket}.json", call -> {
            JsonObject d = direction(call);
            if (d == null) return null;
            JsonArray tickets = d.getAsJsonArray("ticket_subscriptions");
            for (int i = tickets.size() - 1; i >= 0; i--) {
                if (tickets.get(i).getAsJsonObject().get("id").getAsString().equals(call.var("ticket"))) tickets.remove(i);
            }
            return ok();
        });
        FlightsApi.on("DELETE", direction + ".json", call -> {
            JsonObject d = direction(call);
            if (d == null) return null;
            subscriber(call).directions.remove(d);
            return ok();
        });
        FlightsApi.on("DELETE", subscriber + "/notification_endpoints/{address}.json", call -> {
            subscriber(call).endpoints.remove(call.var("address"));
            return ok();
        });
        FlightsApi.on("PATCH", subscriber + "/notification_endpoints/{address}.json", call -> {
            JsonObject endpoint = call.json().getAsJsonObject("notification_endpoint");
            if (endpoint != null) merge(subscriber(call).settings, endpoint);
            return ok();
        });
        FlightsApi.on("PATCH", direction + "/toggle_notification_required.json", call -> toggle(call, "notification_required"));
        FlightsApi.on("PATCH", direction + "/toggle_ticket_subscriptions_notification_required.json",
                call -> toggle(call, "ticket_subscriptions_notification_required"));
        FlightsApi.on("GET", direction + "/prices_info.json", Accounts::priceHistory);
        FlightsApi.on("PATCH", direction + "/reset_new_price_received.json", call -> {
            JsonObject d = direction(call);
            if (d == null) return null;
            d.addProperty("new_price_received", false);
            return ok();
        });
        FlightsApi.on("GET", subscriber + "/access_conditions.json", call -> {
            JsonObject o = new JsonObject();
            Subscriber s = SUBSCRIBERS.get(call.var("token"));
            // a signed-in user is wanted once a subscriber follows many routes
            o.addProperty("user_required", s != null && s.directions.size() + s.flexible.size() >= 20);
            return o;
        });
        FlightsApi.on("POST", subs + "flexible_subscriptions.json", call -> {
            JsonObject body = call.json();
            Subscriber s = subscriber(body.get("token").getAsString());
            JsonObject created = body.getAsJsonObject("flexible_subscription").deepCopy();
            created.addProperty("id", newId());
            s.flexible.add(created);
            JsonObject info = new JsonObject();
            info.add("flexible_subscription", created);
            return created("created", info);
        });
        FlightsApi.on("DELETE", subscriber + "/flexible_subscriptions/{id}.json", call -> {
            subscriber(call).flexible.removeIf(f -> f.get("id").getAsString().equals(call.var("id")));
            return ok();
        });
        FlightsApi.on("PATCH", subscriber + "/user_log_out.json", call -> {
            subscriber(call).settings.remove("user");
            return ok();
        });

        String notifications = "https://mobile-notifications.example/api/v1/android/{app}/notifications/{id}/";
        FlightsApi.on("PATCH", notifications + "deliver.json", call -> notification(call, "delivered"));
        FlightsApi.on("PATCH", notifications + "open.json", call -> notification(call, "opened"));

        String discover = "https://mobile-discovery.travelapp.example/api/v2/android/{app}/";
        FlightsApi.on("GET", discover + "client_side_data/categories", call -> categories());
        FlightsApi.on("GET", discover + "client_side_data/continents", call -> continents());
        FlightsApi.on("GET", discover + "user/journeys", call -> withUser(call, user -> new ArrayList<>(user.journeys.values())));
        FlightsApi.on("POST", discover + "user/journeys", call -> withUser(call, user -> saveJourney(user, newId(), call.json())));
        FlightsApi.on("PUT", discover + "user/journeys/{journey}", call -> withUser(call, user ->
                user.journeys.containsKey(call.var("journey")) ? saveJourney(user, call.var("journey"), call.json()) : null));
        FlightsApi.on("DELETE", discover + "user/journeys/{journey}", call -> withUser(call, user -> {
            if (user.journeys.remove(call.var("journey")) == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("message", "deleted");
            return o;
        }));
        FlightsApi.on("PATCH", discover + "user/journeys/{journey}/toggle_notification_required", call -> withUser(call, user -> {
            JsonObject journey = user.journeys.get(call.var("journey"));
            if (journey == null) return null;
            journey.addProperty("notification_required", !journey.get("notification_required").getAsBoolean());
            return ok();
        }));
        FlightsApi.on("GET", discover + "user/journeys/{journey}/directions", call -> withUser(call, user -> {
            JsonObject journey = user.journeys.get(call.var("journey"));
            return journey == null ? null : directions(user, journey);
        }));
        FlightsApi.on("GET", discover + "user/journeys/{journey}/directions/{direction}/variants", call -> withUser(call, user -> {
            JsonObject journey = user.journeys.get(call.var("journey"));
            return journey == null ? null : variants(journey, call.var("direction"), 10);
        }));
        FlightsApi.on("POST", discover + "user/journey_diagnostics", call -> withUser(call, user -> diagnostics(user, call.json())));
        FlightsApi.on("PATCH", discover + "user/devices/{token}/actualize", call -> {
            JsonObject device = call.json().getAsJsonObject("device");
            if (device != null) merge(subscriber(call).settings, device);
            return ok();
        });
        FlightsApi.on("PATCH", discover + "user/devices/{token}/user_log_out", call -> {
            subscriber(call).settings.remove("user");
            return ok();
        });
        FlightsApi.on("POST", discover + "user/feedbacks", call -> withUser(call, user -> new MockResponse().setResponseCode(201).setBody("{}")));
        FlightsApi.on("PATCH", discover + "user/journeys/{journey}/directions/{direction}/update_min_price", call -> withUser(call, user -> {
            JsonObject minPrice = call.json().getAsJsonObject("min_price");
            if (minPrice != null) user.minPrices.put(call.var("journey") + "/" + call.var("direction"), minPrice.get("value").getAsLong());
            return ok();
        }));
        FlightsApi.on("PATCH", discover + "user/journeys/{journey}/actualize_min_prices", call -> withUser(call, user -> {
            user.minPrices.keySet().removeIf(k -> k.startsWith(call.var("journey") + "/"));
            return ok();
        }));

        String account = "https://mobile-personal-account.example/api/v1/android/{app}/";
        FlightsApi.on("GET", account + "user.json", call -> withUser(call, user -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", user.id);
            o.addProperty("name", claims(call).get("name").getAsString());
            o.add("photo", null);
            return o;
        }));
        FlightsApi.on("GET", account + "user/passengers.json", call -> withUser(call, user -> user.passengers));
        FlightsApi.on("PUT", account + "user/passengers/actualize.json", call -> withUser(call, user -> {
            JsonArray passengers = call.json().getAsJsonArray("passengers");
            user.passengers = passengers == null ? new JsonArray() : passengers;
            return ok();
        }));
        FlightsApi.on("GET", account + "user/settings.json", call -> withUser(call, user -> user.settings));
        FlightsApi.on("PATCH", account + "user/settings/actualize.json", call -> withUser(call, user -> {
            JsonObject settings = call.json().getAsJsonObject("settings");
            if (settings != null) merge(user.settings, settings);
            return ok();
        }));
        FlightsApi.on("GET", account + "user/promos.json", call -> withUser(call, user -> user.promos));
        FlightsApi.on("POST", account + "user/promos.json", call -> withUser(call, user -> {
            user.promos.add(call.json());
            return new MockResponse().setResponseCode(201).setBody("{}");
        }));
        FlightsApi.on("GET", account + "user/history_searches.json", call -> withUser(call, user -> user.history));
        FlightsApi.on("POST", account + "user/history_searches.json", call -> withUser(call, user -> {
            JsonObject item = call.json().getAsJsonObject("history_search").deepCopy();
            long id = IDS.incrementAndGet();
            item.addProperty("id", id);
            user.history.add(0, item);
            JsonObject search = new JsonObject();
            search.addProperty("id", id);
            JsonObject info = new JsonObject();
            info.add("history_search", search);
            return created("created", info);
        }));
        FlightsApi.on("PATCH", account + "user/actualize_history_searches.json", call -> withUser(call, user -> {
            JsonObject body = call.json().getAsJsonObject("user");
            if (body != null) {
                for (JsonElement e : body.getAsJsonArray("history_searches")) {
                    JsonObject item = e.getAsJsonObject();
                    if (!item.has("id") || item.get("id").isJsonNull()) item.addProperty("id", IDS.incrementAndGet());
                    user.history.removeIf(h -> h.get("id").equals(item.get("id")));
                    user.history.add(item);
                }
            }
            return ok();
        }));
        FlightsApi.on("DELETE", account + "user/history_searches/{id}.json", call -> withUser(call, user ->
                user.history.removeIf(h -> h.get("id").getAsString().equals(call.var("id"))) ? ok() : null));

        FlightsApi.on("POST", "https://auth.avs.io/api/v2/android/{app}/authorizations.json", Accounts::signIn);
        FlightsApi.on("POST", "https://mobile-ads.travel.example/v1/ticket_ads", call -> noAd());
        FlightsApi.on("POST", "https://mobile-ads-content.travel.example/v1/tracking/initialize", call -> noAd());
        FlightsApi.on("POST", "https://mobile-ads-content.travel.example/v1/tracking/events", call -> ok());
        FlightsApi.on("POST", "https://ads-api.example/v1/ad_settings_receiving", call -> {
            JsonObject o = new JsonObject();
            o.add("emplacements", new JsonArray());
            return o;
        });
    }

    private static JsonObject noAd() {
        JsonObject o = new JsonObject();
        o.add("options", null);
        o.add("tracking_options", null);
        return o;
    }

    private static MockResponse created(String message, JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("info", info);
        return new MockResponse().setResponseCode(201).setHeader("Content-Type", "application/json").setBody(Json.GSON.toJson(o));
    }

    private static void merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
    }

    // subscriptions

    private static Subscriber subscriber(FlightsApi.Call call) {
        return subscriber(call.var("token"));
    }

    private static Subscriber subscriber(String token) {
        return SUBSCRIBERS.computeIfAbsent(token, t -> new Subscriber());
    }

    private static JsonObject direction(FlightsApi.Call call) {
        Subscriber s = SUBSCRIBERS.get(call.var("token"));
        if (s == null) return null;
        for (JsonObject d : s.directions) if (d.get("id").getAsString().equals(call.var("direction"))) return d;
        return null;
    }

    private static Object toggle(FlightsApi.Call call, String flag) {
        JsonObject d = direction(call);
        if (d == null) return null;
        d.addProperty(flag, !d.get(flag).getAsBoolean());
        return ok();
    }

    private static String code(JsonObject segment, String end) {
        JsonElement airport = segment.get(end + "_airport");
        return airport != null && !airport.isJsonNull() ? airport.getAsString() : segment.get(end + "_city").getAsString();
    }

    private static int count(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    /** Today's price of a subscribed route for its party and class, as reckoned on a day; null if nothing flies. */
    private static Long routePrice(JsonObject direction, LocalDate asOf) {
        double factor = Data.party(Math.max(1, count(direction, "adults")), count(direction, "children"), count(direction, "infants"))
                * Data.classFactor(direction.has("trip_class") ? direction.get("trip_class").getAsString() : "Y");
        long sum = 0;
        for (JsonElement e : direction.getAsJsonArray("segments")) {
            JsonObject segment = e.getAsJsonObject();
            List<List<Hop>> ways = DATA.itineraries(code(segment, "origin"), code(segment, "destination"), LocalDate.parse(segment.get("date").getAsString()));
            if (ways.isEmpty()) return null;
            sum += DATA.price(ways.get(0), asOf);
        }
        return Math.round(sum * factor);
    }

    /** Today's price of a subscribed ticket: its flights found in the timetable, or null. */
    private static Long ticketPrice(JsonObject direction, JsonObject ticket) {
        double factor = Data.party(Math.max(1, count(direction, "adults")), count(direction, "children"), count(direction, "infants"))
                * Data.classFactor(direction.has("trip_class") ? direction.get("trip_class").getAsString() : "Y");
        long sum = 0;
        for (JsonElement segment : ticket.getAsJsonArray("segments")) {
            List<Hop> way = new ArrayList<>();
            for (JsonElement e : segment.getAsJsonObject().getAsJsonArray("flights")) {
                JsonObject flight = e.getAsJsonObject();
                Leg found = null;
                for (Leg leg : DATA.legs) {
                    if (leg.airline.code.equals(flight.get("operating_carrier").getAsString()) && leg.number.equals(flight.get("number").getAsString())
                            && leg.from.code.equals(flight.get("departure").getAsString())) found = leg;
                }
                if (found == null || !flight.has("departure_date")) return null;
                way.add(new Hop(found, LocalDate.parse(flight.get("departure_date").getAsString())));
            }
            sum += DATA.price(way);
        }
        return Math.round(sum * factor);
    }

    /** Sets a subscription's price to the one reckoned now; a change is marked as news. */
    private static void reprice(JsonObject item, Long price) {
        if (price == null) return;
        JsonObject old = item.has("price") && item.get("price").isJsonObject() ? item.getAsJsonObject("price") : null;
        JsonObject fresh = new JsonObject();
        fresh.addProperty("value", price);
        if (old != null && old.has("host")) fresh.add("host", old.get("host"));
        long before = old != null && old.has("value") ? old.get("value").getAsLong() : price;
        fresh.addProperty("delta", price - before);
        fresh.addProperty("updated_at", now());
        if (old == null || before != price) {
            item.add("price", fresh);
            if (old != null) item.addProperty("new_price_received", true);
        }
    }

    private static JsonObject sameDirection(Subscriber s, JsonObject wanted) {
        for (JsonObject d : s.directions) {
            if (d.get("segments").equals(wanted.get("segments")) && count(d, "adults") == count(wanted, "adults")
                    && count(d, "children") == count(wanted, "children") && count(d, "infants") == count(wanted, "infants")
                    && d.get("trip_class").equals(wanted.get("trip_class"))) return d;
        }
        return null;
    }

    private static JsonObject addDirection(Subscriber s, JsonObject wanted) {
        JsonObject existing = sameDirection(s, wanted);
        if (existing != null) return existing;
        JsonObject d = wanted.deepCopy();
        d.remove("ticket");
        d.remove("direction_price");
        if (wanted.has("direction_price") && !wanted.get("direction_price").isJsonNull()) d.add("price", wanted.get("direction_price"));
        d.addProperty("id", newId());
        d.addProperty("created_at", now());
        d.addProperty("updated_at", now());
        d.addProperty("new_price_received", false);
        d.addProperty("notification_required", true);
        d.addProperty("ticket_subscriptions_notification_required", true);
        d.add("notified_at", null);
        d.add("ticket_subscriptions", new JsonArray());
        reprice(d, routePrice(d, LocalDate.now(ZoneOffset.UTC)));
        d.addProperty("new_price_received", false);
        s.directions.add(d);
        return d;
    }

    private static Object subscribeDirection(FlightsApi.Call call) {
        JsonObject body = call.json();
        Subscriber s = subscriber(body.get("token").getAsString());
        JsonObject info = new JsonObject();
        info.add("direction_subscription", addDirection(s, body.getAsJsonObject("direction_subscription")));
        return created("created", info);
    }

    private static Object subscribeTicket(FlightsApi.Call call) {
        JsonObject body = call.json();
        Subscriber s = subscriber(body.get("token").getAsString());
        JsonObject wanted = body.getAsJsonObject("ticket_subscription");
        JsonObject direction = addDirection(s, wanted);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", newId());
        ticket.addProperty("created_at", now());
        ticket.addProperty("updated_at", now());
        ticket.add("notified_at", null);
        ticket.add("price", wanted.get("price"));
        ticket.add("ticket", wanted.get("ticket"));
        reprice(ticket, ticketPrice(direction, wanted.getAsJsonObject("ticket")));
        ticket.remove("new_price_received");
        direction.getAsJsonArray("ticket_subscriptions").add(ticket);
        JsonObject info = new JsonObject();
        info.add("ticket_subscription", ticket);
        info.add("direction_subscription", direction);
        return created("created", info);
    }

    /** The subscriber's subscriptions with their prices reckoned again. */
    private static JsonObject subscriptions(FlightsApi.Call call) {
        Subscriber s = subscriber(call);
        if (call.query("currency_code") != null) s.settings.addProperty("currency_code", call.query("currency_code"));
        JsonArray directions = new JsonArray();
        for (JsonObject d : s.directions) {
            reprice(d, routePrice(d, LocalDate.now(ZoneOffset.UTC)));
            for (JsonElement t : d.getAsJsonArray("ticket_subscriptions")) {
                JsonObject ticket = t.getAsJsonObject();
                reprice(ticket, ticketPrice(d, ticket.getAsJsonObject("ticket")));
                ticket.remove("new_price_received");
            }
            directions.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("currency_rates", Json.GSON.toJsonTree(DATA.rates));
        o.add("direction_subscriptions", directions);
        o.add("flexible_subscriptions", Json.GSON.toJsonTree(s.flexible));
        return o;
    }

    /** The route's price as reckoned on each of the last 30 days (until its first date). */
    private static Object priceHistory(FlightsApi.Call call) {
        JsonObject d = direction(call);
        if (d == null) return null;
        JsonArray prices = new JsonArray();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (LocalDate day = today.minusDays(29); !day.isAfter(today); day = day.plusDays(1)) {
            Long price = routePrice(d, day);
            if (price == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("date", day.toString());
            p.addProperty("value", price);
            prices.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("prices", prices);
        return o;
    }

    private static JsonObject notification(FlightsApi.Call call, String state) {
        NOTIFICATIONS.merge(call.var("id"), state, (old, now) -> "opened".equals(old) ? old : now);
        JsonObject o = new JsonObject();
        o.addProperty("id", call.var("id"));
        o.addProperty("state", NOTIFICATIONS.get(call.var("id")));
        return o;
    }

    // sign-in and users

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** An account for the provider's token: the same token gives the same user. */
    private static JsonObject signIn(FlightsApi.Call call) throws Exception {
        JsonObject body = call.json();
        String provider = body.has("provider") ? body.get("provider").getAsString() : "";
        String secret = null;
        for (String key : new String[]{"access_token", "id_token", "oauth_token", "openid"}) {
            if (secret == null && body.has(key) && !body.get(key).isJsonNull()) secret = body.get(key).getAsString();
        }
        JsonObject o = new JsonObject();
        if (provider.isEmpty() || secret == null || secret.isEmpty()) {
            o.addProperty("error", "No provider token");
            return o;
        }
        String id = provider + "-" + digest(provider + ":" + secret).substring(0, 12);
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", id);
        claims.addProperty("provider", provider);
        claims.addProperty("name", provider.substring(0, 1).toUpperCase(Locale.ROOT) + provider.substring(1) + " user " + id.substring(id.length() - 4));
        claims.addProperty("iat", Instant.now().getEpochSecond());
        String unsigned = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64(claims.toString());
        // The header names HS256, yet the third part is the base64 of a keyless hex SHA-256 digest
        // of the unsigned text. HS256 in a JWS means an HMAC-SHA256 with a key, so a standard
        // verifier rejects this token; claims() below reads the payload without checking this
        // part.
        o.addProperty("jwt", unsigned + "." + base64(digest(unsigned)));
        return o;
    }

    private static JsonObject claims(FlightsApi.Call call) {
        String header = call.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        String[] parts = header.substring(7).split("\\.");
        if (parts.length != 3) return null;
        try {
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private interface UserAnswer {
        Object answer(User user) throws Exception;
    }

    /** The answer for the signed-in user; 401 without one. */
    private static Object withUser(FlightsApi.Call call, UserAnswer answer) throws Exception {
        JsonObject claims = claims(call);
        if (claims == null || !claims.has("sub")) return new MockResponse().setResponseCode(401).setBody("{\"error\":\"unauthorized\"}");
        String id = claims.get("sub").getAsString();
        return answer.answer(USERS.computeIfAbsent(id, User::new));
    }

    // discovery

    private static JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : DATA.categories) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            JsonArray cities = new JsonArray();
            for (JsonElement code : category.getAsJsonArray("cities")) {
                JsonObject place = new JsonObject();
                place.add("code", code);
                place.addProperty("type", "city");
                cities.add(place);
            }
            category.add("cities", cities);
            category.addProperty("accessible", cities.size() > 0);
            list.add(category);
        }
        return list;
    }

    private static JsonArray continents() {
        JsonArray list = new JsonArray();
        DATA.continents.forEach((code, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", c.get(0).getAsString());
            o.addProperty("code", code);
            o.addProperty("accessible", c.get(1).getAsJsonArray().size() > 0);
            list.add(o);
        });
        return list;
    }

    /** The cities a journey may go to: its places (cities, countries, continents) or anywhere, within its categories. */
    private static List<City> destinations(JsonObject journey) {
        Set<City> cities = new LinkedHashSet<>();
        JsonArray places = journey.has("destinations") && journey.get("destinations").isJsonArray() ? journey.getAsJsonArray("destinations") : new JsonArray();
        for (JsonElement e : places) {
            String code = e.getAsJsonObject().get("code").getAsString();
            String type = e.getAsJsonObject().get("type").getAsString();
            for (City city : DATA.cities.values()) {
                boolean in = "country".equals(type) ? city.country.equals(code)
                        : "continent".equals(type) ? DATA.continents.containsKey(code) && DATA.continents.get(code).get(1).toString().contains("\"" + city.country + "\"")
                        : city.code.equals(code) || city.airports.stream().anyMatch(a -> a.code.equals(code));
                if (in) cities.add(city);
            }
        }
        if (places.size() == 0) cities.addAll(DATA.cities.values());
        JsonArray categories = journey.has("categories") ? journey.getAsJsonArray("categories") : new JsonArray();
        if (categories.size() > 0) {
            Set<String> allowed = new LinkedHashSet<>();
            for (JsonElement c : categories) {
                for (JsonElement category : DATA.categories) {
                    if (category.getAsJsonObject().get("code").equals(c.getAsJsonObject().get("code"))) {
                        category.getAsJsonObject().getAsJsonArray("cities").forEach(x -> allowed.add(x.getAsString()));
                    }
                }
            }
            cities.removeIf(city -> !allowed.contains(city.code));
        }
        City origin = DATA.cityOf(journey.getAsJsonObject("origin").get("code").getAsString());
        cities.remove(origin);
        return new ArrayList<>(cities);
    }

    /** Trips of a journey to a city, cheapest first, as [price, depart day, return day]. */
    private static List<long[]> trips(JsonObject journey, City to) {
        String origin = journey.getAsJsonObject("origin").get("code").getAsString();
        boolean direct = journey.has("direct_flights_only") && journey.get("direct_flights_only").getAsBoolean();
        JsonObject durations = journey.getAsJsonObject("durations_range");
        int min = durations == null ? 7 : durations.get("min_days").getAsInt(), max = durations == null ? min : durations.get("max_days").getAsInt();
        Set<Integer> weekdays = new LinkedHashSet<>();
        if (journey.has("departure_weekdays")) {
            for (JsonElement w : journey.getAsJsonArray("departure_weekdays")) {
                String code = w.getAsJsonObject().get("code").getAsString().toLowerCase(Locale.ROOT);
                for (java.time.DayOfWeek day : java.time.DayOfWeek.values()) {
                    if (day.name().toLowerCase(Locale.ROOT).startsWith(code.length() >= 2 ? code : "-") || code.equals(String.valueOf(day.getValue()))) weekdays.add(day.getValue());
                }
            }
        }
        Map<String, Long> memo = new HashMap<>();
        List<long[]> trips = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (JsonElement p : journey.getAsJsonArray("periods")) {
            LocalDate start = LocalDate.parse(p.getAsJsonObject().get("start_date").getAsString());
            LocalDate end = LocalDate.parse(p.getAsJsonObject().get("end_date").getAsString());
            for (LocalDate day = start.isBefore(today) ? today : start; !day.isAfter(end) && day.isBefore(start.plusDays(120)); day = day.plusDays(1)) {
                if (!weekdays.isEmpty() && !weekdays.contains(day.getDayOfWeek().getValue())) continue;
                Long there = cheapest(memo, origin, to.code, day, direct);
                if (there == null) continue;
                for (int stay = min; stay <= Math.min(max, min + 14); stay++) {
                    Long back = cheapest(memo, to.code, origin, day.plusDays(stay), direct);
                    if (back != null) trips.add(new long[]{there + back, day.toEpochDay(), day.plusDays(stay).toEpochDay()});
                }
            }
        }
        trips.sort((a, b) -> Long.compare(a[0], b[0]));
        return trips;
    }

    private static Long cheapest(Map<String, Long> memo, String from, String to, LocalDate day, boolean direct) {
        String key = from + to + day;
        if (memo.containsKey(key)) return memo.get(key);
        List<List<Hop>> ways = DATA.itineraries(from, to, day);
        ways.removeIf(w -> direct && w.size() > 1);
        Long price = ways.isEmpty() ? null : DATA.price(ways.get(0));
        memo.put(key, price);
        return price;
    }

    private static JsonObject place(String code, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("type", type);
        return o;
    }

    private static JsonArray directions(User user, JsonObject journey) {
        JsonArray list = new JsonArray();
        for (City city : destinations(journey)) {
            List<long[]> trips = trips(journey, city);
            if (trips.isEmpty()) continue;
            long sum = 0;
            for (long[] t : trips) sum += t[0];
            JsonObject o = new JsonObject();
            JsonObject average = new JsonObject();
            average.addProperty("value", sum / trips.size());
            o.add("average_min_price", average);
            JsonObject minPrice = new JsonObject();
            Long known = user.minPrices.get(journey.get("id").getAsString() + "/" + city.code);
            minPrice.addProperty("value", known == null ? trips.get(0)[0] : Math.min(known, trips.get(0)[0]));
            o.add("min_price", minPrice);
            o.add("origin", journey.get("origin"));
            o.add("destination", place(city.code, "city"));
            o.addProperty("id", city.code);
            list.add(o);
        }
        return list;
    }

    private static Object variants(JsonObject journey, String direction, int limit) {
        City city = DATA.cities.get(direction);
        if (city == null) return null;
        JsonArray list = new JsonArray();
        JsonObject origin = journey.getAsJsonObject("origin");
        List<long[]> trips = trips(journey, city);
        for (long[] trip : trips.subList(0, Math.min(limit, trips.size()))) {
            JsonObject o = new JsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("value", trip[0]);
            o.add("price", price);
            JsonArray segments = new JsonArray();
            JsonObject there = new JsonObject();
            there.addProperty("date", LocalDate.ofEpochDay(trip[1]).toString());
            there.add("origin", origin);
            there.add("destination", place(city.code, "city"));
            segments.add(there);
            JsonObject back = new JsonObject();
            back.addProperty("date", LocalDate.ofEpochDay(trip[2]).toString());
            back.add("origin", place(city.code, "city"));
            back.add("destination", origin);
            segments.add(back);
            o.add("segments", segments);
            o.addProperty("trip_class", "Y");
            list.add(o);
        }
        return list;
    }

    /** What keeps a journey from finding trips: errors that stop it, warnings that narrow it. */
    private static JsonObject check(User user, JsonObject journey, String id) {
        JsonArray errors = new JsonArray(), warnings = new JsonArray(), expensive = new JsonArray();
        if (!journey.has("origin") || DATA.cityOf(journey.getAsJsonObject("origin").get("code").getAsString()) == null
                || !journey.has("periods") || journey.getAsJsonArray("periods").size() == 0) {
            errors.add("invalid_journey");
        } else {
            for (JsonObject other : user.journeys.values()) {
                JsonObject same = other.deepCopy();
                List.of("id", "signature", "actual", "created_at", "notification_required", "limitations_info").forEach(same::remove);
                JsonObject asked = journey.deepCopy();
                asked.remove("id");
                if (!other.get("id").getAsString().equals(id) && same.equals(asked)) errors.add("duplicate_journey");
            }
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            boolean future = false;
            for (JsonElement p : journey.getAsJsonArray("periods")) {
                future |= !LocalDate.parse(p.getAsJsonObject().get("end_date").getAsString()).isBefore(today);
            }
            if (!future) errors.add("no_correct_dates");
            else {
                JsonObject prices = journey.has("prices_range") && journey.get("prices_range").isJsonObject() ? journey.getAsJsonObject("prices_range") : null;
                Long upper = prices == null || prices.get("upper_value").isJsonNull() ? null : prices.get("upper_value").getAsLong();
                int reachable = 0;
                boolean indirectOnly = false;
                for (City city : destinations(journey)) {
                    List<long[]> trips = trips(journey, city);
                    if (trips.isEmpty()) {
                        JsonObject any = journey.deepCopy();
                        any.addProperty("direct_flights_only", false);
                        indirectOnly |= !trips(any, city).isEmpty();
                        continue;
                    }
                    reachable++;
                    long rate = prices == null ? 0 : (long) DATA.rates.getOrDefault(prices.get("currency").getAsString().toLowerCase(Locale.ROOT), 1.0).doubleValue();
                    if (upper != null && trips.get(0)[0] > upper * Math.max(1, rate)) expensive.add(place(city.code, "city"));
                }
                if (reachable == 0) errors.add("no_correct_destinations");
                if (indirectOnly) warnings.add("direct_flights_limitation");
                if (expensive.size() > 0) warnings.add("price_limitation");
            }
        }
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        o.add("warnings", warnings);
        o.add("expensive_destinations", expensive);
        o.add("visa_limited_destinations", new JsonArray());
        return o;
    }

    private static JsonObject diagnostics(User user, JsonObject body) {
        String id = body.has("journey_id") && !body.get("journey_id").isJsonNull() ? body.get("journey_id").getAsString() : null;
        return check(user, body.getAsJsonObject("journey"), id);
    }

    private static Object saveJourney(User user, String id, JsonObject body) throws Exception {
        JsonObject asked = body.getAsJsonObject("journey");
        JsonObject diagnostics = check(user, asked, id);
        if (diagnostics.getAsJsonArray("errors").size() > 0) {
            return new MockResponse().setResponseCode(422).setHeader("Content-Type", "application/json").setBody(diagnostics.toString());
        }
        JsonObject journey = asked.deepCopy();
        JsonObject before = user.journeys.get(id);
        journey.addProperty("id", id);
        journey.addProperty("signature", digest(asked.toString()).substring(0, 32));
        journey.addProperty("actual", true);
        journey.addProperty("created_at", before == null ? now() : before.get("created_at").getAsString());
        journey.addProperty("notification_required", before == null || before.get("notification_required").getAsBoolean());
        JsonObject limitations = new JsonObject();
        limitations.add("warnings", diagnostics.get("warnings"));
        limitations.add("visa_limited_destinations", diagnostics.get("visa_limited_destinations"));
        limitations.add("expensive_destinations", diagnostics.get("expensive_destinations"));
        journey.add("limitations_info", limitations);
        user.journeys.put(id, journey);
        return new MockResponse().setResponseCode(before == null ? 201 : 200).setHeader("Content-Type", "application/json").setBody(Json.GSON.toJson(journey));
    }
}
