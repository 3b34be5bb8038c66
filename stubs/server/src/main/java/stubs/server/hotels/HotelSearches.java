// Stand-in for the hotel API's search engine (search/create, display_data, result, click and the
// hotel suggestions): a search keeps the hotels of the requested cities, hotel or point, and the
// agencies (gates) that sell them; its results are the data set's room offers that take the
// requested guests, priced for the requested nights in the requested currency.
package stubs.server.hotels;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

final class HotelSearches {

    /** How far from a searched point (with no city) hotels are looked for. */
    static final int POINT_RADIUS_METRES = 15_000;
    static final int RESULTS_TTL_SECONDS = 900;

    static final class Search {
        final String id;
        final LocalDate checkIn;
        final LocalDate checkOut;
        final int adults;
        final int children;
        final String currency;
        final List<JsonObject> hotels;
        final List<JsonObject> gates;

        Search(String id, LocalDate checkIn, LocalDate checkOut, int adults, int children, String currency,
               List<JsonObject> hotels, List<JsonObject> gates) {
            this.id = id;
            this.checkIn = checkIn;
            this.checkOut = checkOut;
            this.adults = adults;
            this.children = children;
            this.currency = currency;
            this.hotels = hotels;
            this.gates = gates;
        }
    }

    private final HotelData data;
    private final Map<String, Search> searches = new ConcurrentHashMap<>();
    private final AtomicInteger lastSearch = new AtomicInteger();

    HotelSearches(HotelData data) {
        this.data = data;
    }

    Search search(String id) {
        Search search = id == null ? null : searches.get(id);
        if (search == null) {
            throw new IllegalArgumentException("Unknown search_id " + id);
        }
        return search;
    }

    /** Starts a search from a SearchCreateRequest and answers its SearchCreateResponse. */
    JsonObject create(JsonObject request) {
        if (!request.has("check_in") || !request.has("check_out")) {
            throw new IllegalArgumentException("A search needs check_in and check_out");
        }
        LocalDate checkIn = LocalDate.parse(request.get("check_in").getAsString());
        LocalDate checkOut = LocalDate.parse(request.get("check_out").getAsString());
        if (!checkOut.isAfter(checkIn)) {
            throw new IllegalArgumentException("check_out must come after check_in");
        }
        int adults = 0;
        int children = 0;
        for (JsonObject room : HotelData.list(request, "rooms")) {
            adults += room.has("adults") ? room.get("adults").getAsInt() : 0;
            children += room.has("children") ? room.getAsJsonArray("children").size() : 0;
        }
        if (adults < 1) {
            throw new IllegalArgumentException("A search needs at least one adult");
        }
        String currency = request.has("currency") ? request.get("currency").getAsString() : "USD";
        data.rate(currency);

        Set<JsonObject> hotels = new LinkedHashSet<>();
        for (String key : new String[]{"target_location_id", "locations_ids"}) {
            for (JsonElement id : ids(request, key)) {
                hotels.addAll(data.hotelsOf(id.getAsInt()));
            }
        }
        for (String key : new String[]{"target_hotel_id", "hotels_ids"}) {
            for (JsonElement id : ids(request, key)) {
                JsonObject hotel = data.hotels.get(id.getAsInt());
                if (hotel != null) {
                    hotels.add(hotel);
                    hotels.addAll(data.hotelsOf(hotel.get("city_id").getAsInt()));
                }
            }
        }
        if (hotels.isEmpty() && request.has("coords")) {
            JsonObject point = request.getAsJsonObject("coords");
            data.hotels.values().stream()
                    .filter(hotel -> HotelData.distance(hotel.getAsJsonObject("location"), point) <= POINT_RADIUS_METRES)
                    .forEach(hotels::add);
        }
        Set<Integer> selling = hotels.stream()
                .flatMap(hotel -> HotelData.list(hotel, "offers").stream())
                .map(offer -> offer.get("gate_id").getAsInt())
                .collect(Collectors.toSet());
        List<JsonObject> gates = data.gates.values().stream()
                .filter(gate -> selling.contains(gate.get("id").getAsInt()))
                .collect(Collectors.toList());

        Search search = new Search("hs-" + lastSearch.incrementAndGet(), checkIn, checkOut, adults, children, currency,
                new ArrayList<>(hotels), gates);
        searches.put(search.id, search);

        JsonObject response = new JsonObject();
        response.addProperty("search_id", search.id);
        JsonArray gateList = new JsonArray();
        for (JsonObject gate : gates) {
            JsonObject proto = new JsonObject();
            proto.add("id", gate.get("id"));
            proto.add("name", gate.get("name"));
            proto.add("is_important", gate.get("is_important"));
            proto.addProperty("show_to_user", true);
            // the data set gives seconds; the API answers milliseconds
            proto.addProperty("results_ttl", gate.get("results_ttl").getAsLong() * 1000);
            gateList.add(proto);
        }
        response.add("gates", gateList);
        response.addProperty("results_ttl", RESULTS_TTL_SECONDS * 1000L);
        return response;
    }

    private static JsonArray ids(JsonObject request, String key) {
        if (!request.has(key)) {
            return new JsonArray();
        }
        if (request.get(key).isJsonArray()) {
            return request.getAsJsonArray(key);
        }
        JsonArray single = new JsonArray();
        single.add(request.get(key));
        return single;
    }

    /** The offer priced for the search, as a Proposal, or null when it can't take the search's guests. */
    JsonObject proposal(Search search, JsonObject hotel, JsonObject offer) {
        JsonObject room = HotelData.room(hotel, offer.get("room_id").getAsInt());
        int rooms = HotelData.roomsNeeded(room, search.adults, search.children, offer.get("available").getAsInt());
        if (rooms == 0) {
            return null;
        }
        double usd = offer.get("price_per_night").getAsDouble() * rooms
                * HotelData.stayFactor(data.cityOf(hotel), search.checkIn, search.checkOut);
        boolean dormitory = HotelData.flag(room, "dormitory");
        JsonObject options = new JsonObject();
        options.add("meal_type", offer.get("meal_type"));
        options.add("bed_type", room.get("bed_type"));
        options.addProperty("refundable", HotelData.flag(offer, "refundable"));
        options.addProperty("free_wifi", HotelData.flag(offer, "free_wifi"));
        options.addProperty("pay_later", HotelData.flag(offer, "pay_later"));
        options.addProperty("pay_now", !HotelData.flag(offer, "pay_later"));
        options.addProperty("private_price", HotelData.flag(offer, "private_price"));
        options.addProperty("available", offer.get("available").getAsInt() / rooms);
        options.addProperty("dormitory", dormitory);
        options.addProperty("shared_bathroom", dormitory);
        options.addProperty("private_bathroom", !dormitory);
        options.addProperty("air_conditioner", hotel.getAsJsonArray("amenities").contains(new JsonPrimitive(11)));
        JsonObject proposal = new JsonObject();
        proposal.addProperty("room_id", proposalId(offer));
        proposal.add("gate_id", offer.get("gate_id"));
        proposal.add("name", room.get("name"));
        proposal.addProperty("price", data.fromUsd(usd, search.currency));
        proposal.addProperty("num_rooms", rooms);
        proposal.add("room_type_id", room.get("id"));
        proposal.add("room_type_name", room.get("name"));
        proposal.add("options", options);
        return proposal;
    }

    /** A proposal's id: the room's id and the gate's, unique in a hotel (a gate sells a room once). */
    static int proposalId(JsonObject offer) {
        return offer.get("room_id").getAsInt() * 10 + offer.get("gate_id").getAsInt();
    }

    /**
     * The results of every gate of the search that the caller hasn't received yet: all of them
     * answer at once, so the response also stops the search.
     */
    JsonObject result(Search search, List<Integer> receivedGates) {
        JsonObject gates = new JsonObject();
        JsonObject hotels = new JsonObject();
        JsonObject discounts = new JsonObject();
        JsonObject highlights = new JsonObject();
        for (JsonObject gate : search.gates) {
            int gateId = gate.get("id").getAsInt();
            if (receivedGates.contains(gateId)) {
                continue;
            }
            int hotelsCount = 0;
            for (JsonObject hotel : search.hotels) {
                String hotelId = hotel.get("id").getAsString();
                boolean sells = false;
                for (JsonObject offer : HotelData.list(hotel, "offers")) {
                    JsonObject proposal = offer.get("gate_id").getAsInt() == gateId ? proposal(search, hotel, offer) : null;
                    if (proposal == null) {
                        continue;
                    }
                    sells = true;
                    child(child(hotels, hotelId), "proposals", new JsonArray()).add(proposal);
                    String room = proposal.get("room_id").getAsString();
                    if (offer.has("discount")) {
                        int percent = offer.get("discount").getAsInt();
                        JsonObject discount = new JsonObject();
                        discount.addProperty("change_percentage", -percent);
                        discount.addProperty("old_price", Math.round(proposal.get("price").getAsDouble() / (1 - percent / 100.0) * 100) / 100.0);
                        child(child(child(child(discounts, hotelId), "gates_rooms"), String.valueOf(gateId)), "discounts").add(room, discount);
                    }
                    String highlight = HotelData.flag(offer, "private_price") ? "private"
                            : HotelData.flag(offer, "mobile") ? "mobile" : offer.has("discount") ? "discount" : null;
                    if (highlight != null) {
                        child(child(child(child(highlights, hotelId), "gates"), String.valueOf(gateId)), "room").addProperty(room, highlight);
                    }
                }
                hotelsCount += sells ? 1 : 0;
            }
            JsonObject status = new JsonObject();
            status.add("name", gate.get("name"));
            status.addProperty("received", true);
            status.addProperty("hotels_count", hotelsCount);
            gates.add(String.valueOf(gateId), status);
        }
        JsonObject deviations = new JsonObject();
        deviations.addProperty("search", priceDeviation(search));
        JsonObject response = new JsonObject();
        response.add("gates", gates);
        response.addProperty("stop", true);
        response.add("price_deviations", deviations);
        response.add("hotels", hotels);
        response.add("hotels_discounts", discounts);
        response.add("hotels_highlights", highlights);
        return response;
    }

    /** How the search's nights cost against plain nights (seasons, weekends), in its first hotel's city. */
    float priceDeviation(Search search) {
        if (search.hotels.isEmpty()) {
            return 1f;
        }
        long nights = ChronoUnit.DAYS.between(search.checkIn, search.checkOut);
        return (float) (HotelData.stayFactor(data.cityOf(search.hotels.get(0)), search.checkIn, search.checkOut) / nights);
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static JsonArray child(JsonObject parent, String key, JsonArray empty) {
        if (!parent.has(key)) {
            parent.add(key, empty);
        }
        return parent.getAsJsonArray(key);
    }

    /** Ranks (1 is first) by rating weighted with how reviewed a hotel is, and badges earned. */
    JsonObject displayData(Search search) {
        List<JsonObject> ranked = search.hotels.stream()
                .sorted(Comparator.comparingDouble((JsonObject hotel) ->
                        HotelData.rating(hotel) * Math.log(2 + HotelData.list(hotel, "reviews").size())).reversed())
                .collect(Collectors.toList());
        JsonObject ranks = new JsonObject();
        JsonObject assignment = new JsonObject();
        Set<String> used = new LinkedHashSet<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject hotel = ranked.get(i);
            ranks.addProperty(hotel.get("id").getAsString(), i + 1);
            List<String> codes = data.badgeCodes(hotel);
            used.addAll(codes);
            assignment.add(hotel.get("id").getAsString(), data.badgeSettings(codes));
        }
        JsonObject definitions = data.badgeDefinitions();
        JsonObject badges = new JsonObject();
        JsonArray vibe = new JsonArray();
        for (String code : used) {
            badges.add(code, definitions.get(code));
            vibe.add(code);
        }
        JsonObject filterVibe = new JsonObject();
        filterVibe.add("badge", vibe);
        JsonObject badgesInfo = new JsonObject();
        badgesInfo.add("badges_assignment", assignment);
        badgesInfo.add("badges", badges);
        badgesInfo.add("filter_vibe", filterVibe);
        JsonObject response = new JsonObject();
        response.add("hotels_rank", ranks);
        response.add("badges_info", badgesInfo);
        return response;
    }

    /** The offer a proposal id names in a hotel of the search, or null. */
    JsonObject offer(JsonObject hotel, int proposalId, int gateId) {
        return HotelData.list(hotel, "offers").stream()
                .filter(offer -> proposalId(offer) == proposalId && offer.get("gate_id").getAsInt() == gateId)
                .findFirst().orElse(null);
    }

    /**
     * Other hotels of the city (or of the hotel's city) that can take the guests on those dates,
     * cheapest first, with their cheapest total price.
     */
    JsonObject suggests(int cityOrHotelId, LocalDate checkIn, LocalDate checkOut, int adults, String currency) {
        JsonObject hotel = data.hotels.get(cityOrHotelId);
        int cityId = hotel != null ? hotel.get("city_id").getAsInt() : cityOrHotelId;
        Search search = new Search("", checkIn, checkOut, adults, 0, currency, data.hotelsOf(cityId), List.of());
        List<JsonObject> suggests = new ArrayList<>();
        for (JsonObject candidate : search.hotels) {
            if (candidate == hotel) {
                continue;
            }
            HotelData.list(candidate, "offers").stream()
                    .map(offer -> proposal(search, candidate, offer))
                    .filter(proposal -> proposal != null)
                    .mapToDouble(proposal -> proposal.get("price").getAsDouble())
                    .min()
                    .ifPresent(price -> {
                        JsonObject suggest = new JsonObject();
                        suggest.add("id", candidate.get("id"));
                        suggest.addProperty("price", price);
                        suggests.add(suggest);
                    });
        }
        suggests.sort(Comparator.comparingDouble(suggest -> suggest.get("price").getAsDouble()));
        JsonArray list = new JsonArray();
        suggests.stream().limit(5).forEach(list::add);
        JsonObject response = new JsonObject();
        response.add("suggests", list);
        return response;
    }
}
