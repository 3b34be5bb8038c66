// Stand-in for the hotel API's content database: loads the data set this server ships
// (resources hotels/catalog.json, cities.json, hotels.json) and computes from it what the API's
// content answers carry: cities with their seasons, hotels with distances to POIs and districts,
// ratings and review summaries from their reviews, badges, and offer prices for given dates.
package stubs.server.hotels;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Each instance reads its three resources while it is constructed, and throws
 * IllegalStateException if one is missing or is not a JSON object. The id maps keep the order of
 * the file, and a repeated id keeps the last item with that id.
 */
final class HotelData {

    /** A Friday or Saturday night costs this much more. */
    static final double WEEKEND_FACTOR = 1.15;

    final JsonObject catalog = load("catalog.json");
    private final JsonObject places = load("cities.json");
    final Map<Integer, JsonObject> cities = index(places.getAsJsonArray("cities"));
    final Map<Integer, JsonObject> airports = index(places.getAsJsonArray("airports"));
    final Map<Integer, JsonObject> hotels = index(load("hotels.json").getAsJsonArray("hotels"));
    final Map<Integer, JsonObject> gates = index(catalog.getAsJsonArray("gates"));
    final Map<Integer, JsonObject> amenities = index(catalog.getAsJsonArray("amenities"));

    private static JsonObject load(String name) {
        try (Reader reader = new InputStreamReader(
                HotelData.class.getResourceAsStream("/hotels/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the data set's " + name, e);
        }
    }

    private static Map<Integer, JsonObject> index(JsonArray items) {
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement item : items) {
            byId.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject());
        }
        return byId;
    }

    static List<JsonObject> list(JsonObject owner, String name) {
        List<JsonObject> items = new ArrayList<>();
        if (owner.has(name)) {
            owner.getAsJsonArray(name).forEach(item -> items.add(item.getAsJsonObject()));
        }
        return items;
    }

    static boolean flag(JsonObject owner, String name) {
        return owner.has(name) && owner.get(name).getAsBoolean();
    }

    // ---- geography ----

    /** Great-circle distance in metres. */
    static int distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(h)));
    }

    static JsonObject coords(double lat, double lon) {
        JsonObject coords = new JsonObject();
        coords.addProperty("lat", lat);
        coords.addProperty("lon", lon);
        return coords;
    }

    /** Cities by distance of their centre from the point, nearest first, within maxMetres. */
    List<JsonObject> citiesNear(JsonObject point, int maxMetres) {
        return cities.values().stream()
                .filter(city -> distance(city.getAsJsonObject("center"), point) <= maxMetres)
                .sorted(Comparator.comparingInt(city -> distance(city.getAsJsonObject("center"), point)))
                .collect(Collectors.toList());
    }

    List<JsonObject> hotelsOf(int cityId) {
        return hotels.values().stream()
                .filter(hotel -> hotel.get("city_id").getAsInt() == cityId)
                .collect(Collectors.toList());
    }

    JsonObject cityOf(JsonObject hotel) {
        return cities.get(hotel.get("city_id").getAsInt());
    }

    JsonObject nearestPoi(JsonObject hotel, String category) {
        return list(cityOf(hotel), "pois").stream()
                .filter(poi -> poi.get("category").getAsString().equals(category))
                .min(Comparator.comparingInt(poi -> distance(poi.getAsJsonObject("location"), hotel.getAsJsonObject("location"))))
                .orElse(null);
    }

    int distanceToPoi(JsonObject hotel, JsonObject poi) {
        return distance(poi.getAsJsonObject("location"), hotel.getAsJsonObject("location"));
    }

    // ---- ratings and prices ----

    /** The mean of the hotel's review ratings (0 to 10), one decimal. */
    static double rating(JsonObject hotel) {
        double mean = list(hotel, "reviews").stream().mapToDouble(r -> r.get("rating").getAsDouble()).average().orElse(0);
        return Math.round(mean * 10) / 10.0;
    }

    /** The median of the hotel's offers' prices a night, in US dollars. */
    static double medianPerNight(JsonObject hotel) {
        double[] prices = list(hotel, "offers").stream().mapToDouble(o -> o.get("price_per_night").getAsDouble()).sorted().toArray();
        if (prices.length == 0) {
            return 0;
        }
        return prices.length % 2 == 1 ? prices[prices.length / 2] : (prices[prices.length / 2 - 1] + prices[prices.length / 2]) / 2;
    }

    /** How much the night starting on that date costs against the base price: season and weekend. */
    static double nightFactor(JsonObject city, LocalDate night) {
        double factor = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY ? WEEKEND_FACTOR : 1;
        MonthDay day = MonthDay.from(night);
        for (JsonObject season : list(city, "seasons")) {
            MonthDay start = MonthDay.parse("--" + season.get("start").getAsString());
            MonthDay end = MonthDay.parse("--" + season.get("end").getAsString());
            boolean in = start.isBefore(end) ? !day.isBefore(start) && !day.isAfter(end) : !day.isBefore(start) || !day.isAfter(end);
            if (in) {
                factor *= season.get("price_factor").getAsDouble();
            }
        }
        return factor;
    }

    /** The sum over the stay's nights of the night factors. */
    static double stayFactor(JsonObject city, LocalDate checkIn, LocalDate checkOut) {
        double sum = 0;
        for (LocalDate night = checkIn; night.isBefore(checkOut); night = night.plusDays(1)) {
            sum += nightFactor(city, night);
        }
        return sum;
    }

    double rate(String currency) {
        for (JsonObject meta : list(catalog, "currencies")) {
            if (meta.get("code").getAsString().equalsIgnoreCase(currency)) {
                return meta.get("rate").getAsDouble();
            }
        }
        throw new IllegalArgumentException("Unknown currency " + currency);
    }

    /** US dollars in the given currency, rounded to cents. */
    double fromUsd(double usd, String currency) {
        return Math.round(usd / rate(currency) * 100) / 100.0;
    }

    /**
     * Rooms of this kind that the guests need, or 0 when the offer can't take them: a dormitory
     * sells beds, other rooms take their adults and children (children may take an adult's place).
     */
    static int roomsNeeded(JsonObject room, int adults, int children, int available) {
        int roomAdults = room.get("adults").getAsInt();
        int roomChildren = room.get("children").getAsInt();
        int needed = flag(room, "dormitory") ? adults + children
                : Math.max((adults + roomAdults - 1) / roomAdults,
                (adults + children + roomAdults + roomChildren - 1) / (roomAdults + roomChildren));
        return needed <= available ? needed : 0;
    }

    static JsonObject room(JsonObject hotel, int roomId) {
        return list(hotel, "rooms").stream().filter(r -> r.get("id").getAsInt() == roomId).findFirst().orElse(null);
    }

    // ---- badges ----

    /** The badge codes the hotel earns from its data, in the catalog's order. */
    List<String> badgeCodes(JsonObject hotel) {
        List<JsonObject> neighbours = hotelsOf(hotel.get("city_id").getAsInt());
        double[] cityMedians = neighbours.stream().mapToDouble(HotelData::medianPerNight).sorted().toArray();
        long busier = neighbours.stream().filter(h -> list(h, "reviews").size() > list(hotel, "reviews").size()).count();
        JsonObject beach = nearestPoi(hotel, "beach");
        JsonObject lift = nearestPoi(hotel, "ski_lift");
        List<String> codes = new ArrayList<>();
        for (JsonObject badge : list(catalog, "badges")) {
            String code = badge.get("code").getAsString();
            boolean earned;
            switch (code) {
                case "top_rated": earned = rating(hotel) >= 8.5; break;
                case "popular": earned = busier < 3; break;
                case "great_deal": earned = rating(hotel) >= 7 && medianPerNight(hotel) < 0.75 * cityMedians[cityMedians.length / 2]; break;
                case "near_beach": earned = beach != null && distanceToPoi(hotel, beach) <= 800; break;
                case "near_ski_lift": earned = lift != null && distanceToPoi(hotel, lift) <= 1000; break;
                default: earned = false;
            }
            if (earned) {
                codes.add(code);
            }
        }
        return codes;
    }

    static boolean badgeOnSearchCard(String code) {
        return code.equals("top_rated") || code.equals("great_deal");
    }

    JsonObject badgeSettings(List<String> codes) {
        JsonArray settings = new JsonArray();
        for (String code : codes) {
            JsonObject setting = new JsonObject();
            setting.addProperty("code", code);
            setting.addProperty("show_on_search_card", badgeOnSearchCard(code));
            settings.add(setting);
        }
        JsonObject badges = new JsonObject();
        badges.add("badges", settings);
        return badges;
    }

    /** The catalog's badges by code, as the API's Badge messages. */
    JsonObject badgeDefinitions() {
        JsonObject byCode = new JsonObject();
        for (JsonObject badge : list(catalog, "badges")) {
            JsonObject proto = badge.deepCopy();
            proto.remove("code");
            byCode.add(badge.get("code").getAsString(), proto);
        }
        return byCode;
    }

    // ---- the API's messages ----

    JsonObject location(JsonObject city) {
        JsonObject location = new JsonObject();
        for (String key : new String[]{"id", "code", "name", "latin_name", "state_code", "country_id", "country_name",
                "country_code", "center", "iatas"}) {
            location.add(key, city.get(key));
        }
        location.addProperty("full_name", city.get("name").getAsString() + ", " + city.get("country_name").getAsString());
        location.addProperty("parent_names", city.get("country_name").getAsString());
        location.addProperty("latin_country_name", city.get("country_name").getAsString());
        location.addProperty("hotels_count", hotelsOf(city.get("id").getAsInt()).size());
        // each season in last, this and next year, so that any date near today finds its own
        JsonArray seasons = new JsonArray();
        int year = LocalDate.now().getYear();
        for (JsonObject season : list(city, "seasons")) {
            for (int y = year - 1; y <= year + 1; y++) {
                MonthDay start = MonthDay.parse("--" + season.get("start").getAsString());
                MonthDay end = MonthDay.parse("--" + season.get("end").getAsString());
                JsonObject proto = new JsonObject();
                proto.add("category", season.get("category"));
                proto.addProperty("start_date", start.atYear(y).toString());
                proto.addProperty("end_date", end.atYear(start.isBefore(end) ? y : y + 1).toString());
                seasons.add(proto);
            }
        }
        location.add("seasons", seasons);
        return location;
    }

    static JsonObject district(JsonObject district) {
        JsonObject proto = new JsonObject();
        proto.add("id", district.get("id"));
        proto.add("name", district.get("name"));
        return proto;
    }

    /** The district of the hotel: the one whose centre is nearest. */
    JsonObject districtOf(JsonObject hotel) {
        JsonObject nearest = list(cityOf(hotel), "districts").stream()
                .min(Comparator.comparingInt(d -> distance(d.getAsJsonObject("center"), hotel.getAsJsonObject("location"))))
                .orElseThrow();
        return district(nearest);
    }

    JsonObject hotel(JsonObject hotel) {
        JsonObject proto = new JsonObject();
        for (String key : new String[]{"id", "name", "latin_name", "description", "address", "chain", "location", "check_in",
                "check_out", "stars", "year_opened", "year_renovated", "photos_ids", "property_type", "amenities"}) {
            proto.add(key, hotel.get(key));
        }
        JsonObject city = cityOf(hotel);
        String type = hotel.get("property_type").getAsString();
        List<JsonObject> reviews = list(hotel, "reviews");
        double median = medianPerNight(hotel);
        proto.addProperty("full_name", hotel.get("name").getAsString() + ", " + city.get("name").getAsString());
        proto.addProperty("latin_full_name", hotel.get("latin_name").getAsString() + ", " + city.get("latin_name").getAsString());
        proto.addProperty("location_id", city.get("id").getAsInt());
        proto.addProperty("median_minprice", median);
        proto.addProperty("price_group", median < 50 ? 1 : median < 100 ? 2 : median < 180 ? 3 : 4);
        proto.addProperty("rating", rating(hotel));
        proto.addProperty("rating_reviews_count", reviews.size());
        proto.addProperty("popularity", reviews.size() * 100);
        proto.addProperty("popularity2", (int) Math.round(rating(hotel) * reviews.size()));
        proto.addProperty("room_count", list(hotel, "rooms").size());
        proto.addProperty("is_rentals", type.equals("APARTMENT") || type.equals("VILLA") || type.equals("VACATION"));
        proto.addProperty("has_rentals", type.equals("APARTMENT") || type.equals("VILLA") || type.equals("VACATION") || type.equals("APARTHOTEL"));
        proto.addProperty("distance_to_center", distance(city.getAsJsonObject("center"), hotel.getAsJsonObject("location")));
        JsonArray districts = new JsonArray();
        districts.add(districtOf(hotel).get("id"));
        proto.add("districts_ids", districts);

        JsonObject categories = new JsonObject();
        for (JsonElement id : hotel.getAsJsonArray("amenities")) {
            JsonObject amenity = amenities.get(id.getAsInt());
            String category = amenity.get("category").getAsString();
            if (!categories.has(category)) {
                JsonObject values = new JsonObject();
                values.add("values", new JsonArray());
                categories.add(category, values);
            }
            JsonObject value = new JsonObject();
            value.add("name", amenity.get("name"));
            value.add("slug", amenity.get("slug"));
            categories.getAsJsonObject(category).getAsJsonArray("values").add(value);
        }
        JsonObject amenitiesV2 = new JsonObject();
        amenitiesV2.add("categories", categories);
        proto.add("amenitiesv2", amenitiesV2);
        proto.add("badges", badgeSettings(badgeCodes(hotel)));

        JsonObject photosByRoom = new JsonObject();
        for (JsonObject room : list(hotel, "rooms")) {
            JsonObject photos = new JsonObject();
            photos.add("photos_ids", room.get("photos_ids"));
            photosByRoom.add(room.get("id").getAsString(), photos);
        }
        proto.add("photos_by_room_type", photosByRoom);

        JsonObject poisDistances = new JsonObject();
        JsonObject nearestByCategory = new JsonObject();
        for (JsonObject poi : list(city, "pois")) {
            poisDistances.addProperty(poi.get("id").getAsString(), distanceToPoi(hotel, poi));
            String category = poi.get("category").getAsString();
            if (!nearestByCategory.has(category)) {
                nearestByCategory.add(category, nearestPoi(hotel, category).get("id"));
            }
        }
        proto.add("pois_distances", poisDistances);
        proto.add("nearest_poi_by_category", nearestByCategory);
        return proto;
    }

    /** The review summary the app shows as TrustYou: score, label, popularity, sentiments, trip types, languages. */
    JsonObject trustyou(JsonObject hotel) {
        List<JsonObject> reviews = list(hotel, "reviews");
        int score = (int) Math.round(rating(hotel) * 10);
        List<JsonObject> neighbours = hotelsOf(hotel.get("city_id").getAsInt());
        long lessReviewed = neighbours.stream().filter(h -> list(h, "reviews").size() < reviews.size()).count();
        JsonObject summary = new JsonObject();
        summary.addProperty("score", score);
        summary.addProperty("text", score >= 86 ? "Excellent" : score >= 80 ? "Very good" : score >= 70 ? "Good" : "Fair");
        summary.addProperty("popularity", (int) (100 * lessReviewed / neighbours.size()));
        summary.addProperty("reviews_count", reviews.size());
        JsonObject tripTypes = new JsonObject();
        JsonObject languages = new JsonObject();
        for (Map.Entry<String, Long> entry : share(reviews, "trip_type").entrySet()) {
            tripTypes.addProperty(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Long> entry : share(reviews, "language").entrySet()) {
            JsonObject language = new JsonObject();
            language.addProperty("percentage", entry.getValue());
            languages.add(entry.getKey(), language);
        }
        JsonObject tripTypeSplit = new JsonObject();
        tripTypeSplit.add("trip_type_split", tripTypes);
        JsonObject trustyou = new JsonObject();
        trustyou.add("summary", summary);
        JsonArray sentiments = new JsonArray();
        sentiments.add(sentiment(reviews, "text_plus", "liked", "Guests liked"));
        sentiments.add(sentiment(reviews, "text_minus", "disliked", "Guests disliked"));
        trustyou.add("sentiment_score_list", sentiments);
        trustyou.add("trip_type_split", tripTypeSplit);
        trustyou.add("language_split", languages);
        return trustyou;
    }

    /**
     * One sentiment of the reviews from what they say under the key: its score is the share of
     * reviews that leave it empty (for dislikes) or fill it (for likes), its quotes are the texts
     * said, the most said first, which is also its summary.
     */
    private static JsonObject sentiment(List<JsonObject> reviews, String key, String id, String name) {
        Map<String, Long> said = reviews.stream().map(r -> r.get(key).getAsString()).filter(t -> !t.isEmpty())
                .collect(Collectors.groupingBy(t -> t, LinkedHashMap::new, Collectors.counting()));
        long saying = said.values().stream().mapToLong(Long::longValue).sum();
        long share = reviews.isEmpty() ? 0 : Math.round(100.0 * saying / reviews.size());
        JsonObject sentiment = new JsonObject();
        sentiment.addProperty("category_id", id);
        sentiment.addProperty("category_name", name);
        sentiment.addProperty("review_count", saying);
        sentiment.addProperty("score", id.equals("liked") ? share : 100 - share);
        JsonArray highlights = new JsonArray();
        said.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(text -> {
            JsonObject highlight = new JsonObject();
            highlight.addProperty("text", text.getKey());
            highlight.addProperty("confidence", (float) text.getValue() / saying);
            highlights.add(highlight);
        });
        sentiment.add("highlight_list", highlights);
        if (highlights.size() > 0) {
            JsonObject sentence = new JsonObject();
            sentence.add("text", highlights.get(0).getAsJsonObject().get("text"));
            sentence.addProperty("sentiment", id.equals("liked") ? "pos" : "neg");
            JsonArray categories = new JsonArray();
            categories.add(id);
            sentence.add("category_id_list", categories);
            JsonArray sentences = new JsonArray();
            sentences.add(sentence);
            sentiment.add("summary_sentence_list", sentences);
        }
        return sentiment;
    }

    /** Per value of the key, its percentage of the reviews. */
    private static Map<String, Long> share(List<JsonObject> reviews, String key) {
        Map<String, Long> counts = reviews.stream().collect(Collectors.groupingBy(r -> r.get(key).getAsString(), TreeMap::new, Collectors.counting()));
        counts.replaceAll((value, count) -> Math.round(100.0 * count / reviews.size()));
        return counts;
    }

    /** The guests each room of the hotel takes. */
    static JsonObject knownGuests(JsonObject hotel) {
        JsonArray rooms = new JsonArray();
        for (JsonObject room : list(hotel, "rooms")) {
            JsonObject guests = new JsonObject();
            guests.add("adults", room.get("adults"));
            guests.add("children", room.get("children"));
            rooms.add(guests);
        }
        JsonObject knownGuests = new JsonObject();
        knownGuests.add("rooms", rooms);
        return knownGuests;
    }

    /** Per POI category of the hotel's city: a score from 0 to 10 by nearness, and its three nearest POIs. */
    JsonObject poiScores(JsonObject hotel) {
        JsonObject scores = new JsonObject();
        for (JsonObject category : list(catalog, "poi_categories")) {
            String name = category.get("category").getAsString();
            List<JsonObject> pois = list(cityOf(hotel), "pois").stream()
                    .filter(poi -> poi.get("category").getAsString().equals(name))
                    .sorted(Comparator.comparingInt(poi -> distanceToPoi(hotel, poi)))
                    .limit(3)
                    .collect(Collectors.toList());
            if (pois.isEmpty()) {
                continue;
            }
            JsonArray nearest = new JsonArray();
            for (JsonObject poi : pois) {
                JsonObject hotelPoi = new JsonObject();
                hotelPoi.add("localized_title", poi.get("name"));
                hotelPoi.addProperty("distance", distanceToPoi(hotel, poi));
                hotelPoi.add("lat", poi.getAsJsonObject("location").get("lat"));
                hotelPoi.add("lon", poi.getAsJsonObject("location").get("lon"));
                nearest.add(hotelPoi);
            }
            JsonObject data = new JsonObject();
            data.add("localized_title", category.get("title"));
            data.addProperty("score", Math.round(Math.max(0, 10 - distanceToPoi(hotel, pois.get(0)) / 300.0) * 10) / 10.0);
            data.add("nearest_pois", nearest);
            scores.add(name, data);
        }
        JsonObject poiScores = new JsonObject();
        poiScores.add("scores", scores);
        return poiScores;
    }

    /** The lookup tables that go with a set of hotels: their cities, POIs, districts, reviews summaries, amenities. */
    JsonObject hotelTables(List<JsonObject> hotelList, boolean withKnownGuests, boolean withPoiScores) {
        JsonObject locations = new JsonObject();
        JsonObject pois = new JsonObject();
        JsonObject districts = new JsonObject();
        JsonObject trustyou = new JsonObject();
        JsonObject hotelsAmenities = new JsonObject();
        JsonObject knownGuests = new JsonObject();
        JsonObject poiScores = new JsonObject();
        for (JsonObject hotel : hotelList) {
            JsonObject city = cityOf(hotel);
            locations.add(city.get("id").getAsString(), location(city));
            for (JsonObject poi : list(city, "pois")) {
                pois.add(poi.get("id").getAsString(), poi);
            }
            JsonObject district = districtOf(hotel);
            districts.add(district.get("id").getAsString(), district);
            String id = hotel.get("id").getAsString();
            trustyou.add(id, trustyou(hotel));
            knownGuests.add(id, knownGuests(hotel));
            poiScores.add(id, poiScores(hotel));
            for (JsonElement amenityId : hotel.getAsJsonArray("amenities")) {
                JsonObject amenity = amenities.get(amenityId.getAsInt()).deepCopy();
                amenity.remove("id");
                hotelsAmenities.add(amenityId.getAsString(), amenity);
            }
        }
        JsonObject tables = new JsonObject();
        tables.add("locations", locations);
        tables.add("pois", pois);
        tables.add("districts", districts);
        tables.add("trustyou", trustyou);
        tables.add("hotels_amenities", hotelsAmenities);
        tables.add("badges", badgeDefinitions());
        if (withKnownGuests) {
            tables.add("hotels_known_guests", knownGuests);
        }
        if (withPoiScores) {
            tables.add("poi_scores", poiScores);
        }
        return tables;
    }
}
