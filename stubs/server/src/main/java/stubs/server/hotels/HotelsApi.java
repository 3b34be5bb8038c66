// Stand-in for the hotel API host (the app's CalbelorService and AccountService, reached through
// DeveloperPreferences.apiUrl): answers each of their paths in protobuf, computed from the data
// set in HotelData, with searches in HotelSearches and the signed-in user in HotelAccount.
// stubs.server.StubServer asks it for every request; it answers null for paths that aren't its own.
package stubs.server.hotels;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.Normalizer;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class HotelsApi {

    /** How far from a point cities count as near it. */
    static final int NEAR_METRES = 50_000;
    static final String ACCOUNT = "/account/v1/android/calbelor/user";
    static final String FAVOURITES = "/favorites/v1/android/calbelor/user/favorite_hotels";
    /** The agencies' pages that clicks and review links lead to, served here too. */
    static final String GATE_PAGES = "/hotels-gate/";

    private final HotelData data = new HotelData();
    private final HotelSearches searches = new HotelSearches(data);
    private final HotelAccount account = new HotelAccount(data);

    /** The answer to a request of the hotel API, or null when the path isn't one of its own. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        try {
            switch (path) {
                case "/complete/search": return proto("CompleteResponse", autocomplete(url));
                case "/location/nearest": return proto("NearestLocationsResponse", nearest(url));
                case "/location/top": return proto("LocationTopResponse", new JsonObject());
                case "/location/info": return proto("LocationInfoResponse", locationInfo(url));
                case "/hotel/info": return proto("HotelInfoResponse", hotelInfo(url));
                case "/hotels/best": return proto("HotelsBestResponse", new JsonObject());
                case "/hotel/suggests": return proto("HotelSuggestResponse", searches.suggests(
                        integer(url, "hotel_id"), date(url, "check_in"), date(url, "check_out"),
                        integer(url, "adults"), text(url, "currency")));
                case "/currency/rates": return proto("CurrencyRatesResponse", new JsonObject());
                case "/currency/info": return proto("CurrencyInfoResponse", currencyInfo());
                case "/gates/ads_filtration_dependencies": return proto("GatesAdsFiltrationDependenciesResponse", gatesDependencies());
                case "/minprice/calendar": return proto("MinpriceCalendarResponse", new JsonObject());
                case "/search/create":
                case "/search/searchless_display_data":
                    return proto("SearchCreateResponse", searches.create(body(request, "SearchCreateRequest")));
                case "/search/display_data": return proto("SearchDisplayDataResponse",
                        searches.displayData(searches.search(text(url, "search_id"))));
                case "/search/result": return proto("SearchResultResponse", searches.result(
                        searches.search(text(url, "search_id")),
                        url.queryParameterValues("received_gates_ids").stream().map(Integer::valueOf).collect(Collectors.toList())));
                case "/search/click": return proto("ClickResponse", click(url));
                case "/review/hotel": return proto("ReviewHotelResponse", reviews(url));
                case "/poi_zone/list": return proto("PoiZoneResponse", poiZones(url));
                case ACCOUNT: return proto("AccountInfoResponse", new JsonObject());
                case ACCOUNT + "/settings": return proto("AccountSettings", account.settings());
                case ACCOUNT + "/settings/actualize":
                    return proto("AccountSettings", account.actualize(body(request, "SettingsActualizeRequest")));
                case ACCOUNT + "/activity_reports/latest": return proto("ActivityReportContainer", account.report());
                case ACCOUNT + "/activity_reports":
                case ACCOUNT + "/activity_reports/restart_processing":
                    return proto("ActivityReportContainer", account.requestReport());
                case ACCOUNT + "/download.csv": return csv(account.reportFile(url.queryParameter("file_id")));
                case FAVOURITES: return proto("FavoritesGetResponse", account.favourites());
                case FAVOURITES + "/create":
                    return proto("FavoritesCreateResponse", account.addFavourite(body(request, "FavoritesCreateRequest")));
                case FAVOURITES + "/delete_many": return proto("FavoritesDeleteManyResponse", new JsonObject());
                case FAVOURITES + "/migrate": return proto("FavoritesMigrateResponse", new JsonObject());
                default:
                    if (path.startsWith(FAVOURITES + "/delete/") && method.equals("DELETE")) {
                        return proto("FavoritesDeleteResponse",
                                account.deleteFavourite(Integer.parseInt(path.substring(FAVOURITES.length() + 8))));
                    }
                    if (path.startsWith(GATE_PAGES)) {
                        return gatePage(url);
                    }
                    return null;
            }
        } catch (IllegalArgumentException | DateTimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
    }

    // ---- plumbing ----

    private static MockResponse proto(String messageName, JsonObject json) {
        return new MockResponse()
                .setHeader("Content-Type", "application/x-protobuf")
                .setBody(new Buffer().write(ProtoJson.encode(messageName, json)));
    }

    private static MockResponse csv(String content) {
        if (content == null) {
            return new MockResponse().setResponseCode(404).setBody("No such report");
        }
        return new MockResponse().setHeader("Content-Type", "text/csv").setBody(content);
    }

    private static JsonObject body(RecordedRequest request, String messageName) {
        return ProtoJson.decode(messageName, request.getBody().clone().readByteArray());
    }

    private static String text(HttpUrl url, String name) {
        String value = url.queryParameter(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Missing " + name);
        }
        return value;
    }

    private static int integer(HttpUrl url, String name) {
        return Integer.parseInt(text(url, name));
    }

    private static LocalDate date(HttpUrl url, String name) {
        return LocalDate.parse(text(url, name));
    }

    /** The point given by lat and lon (or coords.lat and coords.lon), or null. */
    private static JsonObject point(HttpUrl url, String prefix) {
        String lat = url.queryParameter(prefix + "lat");
        String lon = url.queryParameter(prefix + "lon");
        return lat == null || lon == null ? null : HotelData.coords(Double.parseDouble(lat), Double.parseDouble(lon));
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** A name matches when it, or one of its words, starts with the typed text (case and accents aside). */
    private static Predicate<JsonObject> named(String typed, String... keys) {
        String term = fold(typed.trim());
        return item -> {
            for (String key : keys) {
                String name = fold(item.get(key).getAsString());
                if (name.startsWith(term) || List.of(name.split("[\\s\\-–,]+")).stream().anyMatch(word -> word.startsWith(term))) {
                    return true;
                }
            }
            return false;
        };
    }

    private static String baseUrl(HttpUrl url) {
        return url.newBuilder().encodedPath("/").query(null).build().toString();
    }

    // ---- content ----

    JsonObject autocomplete(HttpUrl url) {
        String term = text(url, "term");
        int limit = integer(url, "limit");
        List<JsonObject> cities = data.cities.values().stream().filter(named(term, "name", "latin_name", "code"))
                .sorted(Comparator.comparingInt((JsonObject city) -> data.hotelsOf(city.get("id").getAsInt()).size()).reversed())
                .limit(limit).collect(Collectors.toList());
        List<JsonObject> hotels = data.hotels.values().stream().filter(named(term, "name", "latin_name"))
                .sorted(Comparator.comparingInt((JsonObject hotel) -> HotelData.list(hotel, "reviews").size()).reversed())
                .limit(limit).collect(Collectors.toList());
        List<JsonObject> pois = data.cities.values().stream().flatMap(city -> HotelData.list(city, "pois").stream())
                .filter(named(term, "name")).limit(limit).collect(Collectors.toList());
        List<JsonObject> airports = data.airports.values().stream().filter(named(term, "iata", "name", "latin_name"))
                .limit(limit).collect(Collectors.toList());

        JsonObject response = new JsonObject();
        JsonArray cityList = new JsonArray();
        cities.forEach(city -> cityList.add(data.location(city)));
        response.add("cities", cityList);
        JsonArray hotelList = new JsonArray();
        JsonObject locations = new JsonObject();
        for (JsonObject hotel : hotels) {
            hotelList.add(data.hotel(hotel));
            locations.add(hotel.get("city_id").getAsString(), data.location(data.cityOf(hotel)));
        }
        response.add("hotels", hotelList);
        response.add("locations", locations);
        JsonArray poiList = new JsonArray();
        pois.forEach(poiList::add);
        response.add("pois", poiList);
        JsonArray airportList = new JsonArray();
        for (JsonObject airport : airports) {
            JsonObject proto = airport.deepCopy();
            proto.remove("city_id");
            airportList.add(proto);
        }
        response.add("airports", airportList);
        return response;
    }

    /** The cities near the point, the city asked about (or the asked hotel's) first. */
    JsonObject nearest(HttpUrl url) {
        JsonObject point = point(url, "coords.");
        if (point == null) {
            throw new IllegalArgumentException("Missing coords");
        }
        String objectId = url.queryParameter("location_object.id");
        String objectType = url.queryParameter("location_object.type");
        JsonObject target = null;
        if (objectId != null && "location".equals(objectType)) {
            target = data.cities.get(Integer.valueOf(objectId));
        } else if (objectId != null && "hotel".equals(objectType) && data.hotels.containsKey(Integer.valueOf(objectId))) {
            target = data.cityOf(data.hotels.get(Integer.valueOf(objectId)));
        }
        Set<JsonObject> cities = new LinkedHashSet<>();
        if (target != null) {
            cities.add(target);
        }
        cities.addAll(data.citiesNear(point, NEAR_METRES));
        if (cities.isEmpty()) {
            cities.addAll(data.citiesNear(point, Integer.MAX_VALUE).subList(0, 1));
        }
        JsonArray locations = new JsonArray();
        cities.forEach(city -> locations.add(data.location(city)));
        JsonObject response = new JsonObject();
        response.add("locations", locations);
        return response;
    }

    /** The hotels of the cities asked for by id or airport code, or else of the cities near the point. */
    JsonObject locationInfo(HttpUrl url) {
        Set<JsonObject> cities = new LinkedHashSet<>();
        for (String id : url.queryParameterValues("locations_ids")) {
            if (data.cities.containsKey(Integer.valueOf(id))) {
                cities.add(data.cities.get(Integer.valueOf(id)));
            }
        }
        for (String iata : url.queryParameterValues("locations_iatas")) {
            data.cities.values().stream()
                    .filter(city -> city.getAsJsonArray("iatas").contains(new JsonPrimitive(iata.toUpperCase(Locale.ROOT))))
                    .forEach(cities::add);
        }
        JsonObject point = point(url, "");
        if (cities.isEmpty() && point != null) {
            cities.addAll(data.citiesNear(point, NEAR_METRES));
        }
        List<JsonObject> hotels = cities.stream().flatMap(city -> data.hotelsOf(city.get("id").getAsInt()).stream())
                .collect(Collectors.toList());
        JsonObject response = data.hotelTables(hotels, true, false);
        for (JsonObject city : cities) {
            response.getAsJsonObject("locations").add(city.get("id").getAsString(), data.location(city));
        }
        JsonObject hotelMap = new JsonObject();
        hotels.forEach(hotel -> hotelMap.add(hotel.get("id").getAsString(), data.hotel(hotel)));
        response.add("hotels", hotelMap);
        return response;
    }

    JsonObject hotelInfo(HttpUrl url) {
        List<JsonObject> hotels = url.queryParameterValues("hotels_ids").stream()
                .map(id -> data.hotels.get(Integer.valueOf(id)))
                .filter(hotel -> hotel != null)
                .collect(Collectors.toList());
        if (hotels.isEmpty()) {
            throw new IllegalArgumentException("No such hotels: " + url.queryParameterValues("hotels_ids"));
        }
        JsonObject response = data.hotelTables(hotels, false, true);
        JsonArray hotelList = new JsonArray();
        hotels.forEach(hotel -> hotelList.add(data.hotel(hotel)));
        response.add("hotels", hotelList);
        return response;
    }

    JsonObject currencyInfo() {
        JsonArray meta = new JsonArray();
        JsonObject rates = new JsonObject();
        for (JsonObject currency : HotelData.list(data.catalog, "currencies")) {
            JsonObject proto = currency.deepCopy();
            proto.remove("rate");
            meta.add(proto);
            rates.add(currency.get("code").getAsString(), currency.get("rate"));
        }
        JsonObject response = new JsonObject();
        response.add("meta", meta);
        response.add("rates", rates);
        return response;
    }

    JsonObject gatesDependencies() {
        JsonArray gates = new JsonArray();
        for (JsonObject gate : data.gates.values()) {
            JsonObject proto = new JsonObject();
            for (String key : new String[]{"id", "confirmation_regexps", "booking_js", "reviews_js"}) {
                proto.add(key, gate.get(key));
            }
            gates.add(proto);
        }
        JsonObject response = new JsonObject();
        response.add("gates", gates);
        return response;
    }

    /** The link to the agency's booking page for the proposal, with its price for the search. */
    JsonObject click(HttpUrl url) {
        HotelSearches.Search search = searches.search(text(url, "search_id"));
        int hotelId = integer(url, "hotel_id");
        int gateId = integer(url, "gate_id");
        JsonObject hotel = search.hotels.stream().filter(h -> h.get("id").getAsInt() == hotelId).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Hotel " + hotelId + " is not in the search"));
        JsonObject offer = searches.offer(hotel, integer(url, "room_id"), gateId);
        JsonObject proposal = offer == null ? null : searches.proposal(search, hotel, offer);
        if (proposal == null) {
            throw new IllegalArgumentException("No such proposal in the search");
        }
        JsonObject response = new JsonObject();
        response.addProperty("deeplink", HttpUrl.get(baseUrl(url)).newBuilder()
                .addPathSegment(GATE_PAGES.replace("/", "")).addPathSegment(String.valueOf(gateId)).addPathSegment("book")
                .addQueryParameter("hotel", String.valueOf(hotelId))
                .addQueryParameter("room", proposal.get("room_type_name").getAsString())
                .addQueryParameter("check_in", search.checkIn.toString())
                .addQueryParameter("check_out", search.checkOut.toString())
                .addQueryParameter("rooms", proposal.get("num_rooms").getAsString())
                .addQueryParameter("price", proposal.get("price").getAsString() + " " + search.currency)
                .build().toString());
        return response;
    }

    /** The hotel's reviews, newest first, a page of them; with the agencies they were left at. */
    JsonObject reviews(HttpUrl url) {
        int hotelId = integer(url, "id");
        JsonObject hotel = data.hotels.get(hotelId);
        if (hotel == null) {
            throw new IllegalArgumentException("Unknown hotel " + hotelId);
        }
        List<JsonObject> page = HotelData.list(hotel, "reviews").stream()
                .sorted(Comparator.comparing((JsonObject review) -> review.get("date").getAsString()).reversed())
                .skip(integer(url, "offset")).limit(integer(url, "limit"))
                .collect(Collectors.toList());
        JsonArray reviews = new JsonArray();
        JsonObject gates = new JsonObject();
        JsonArray links = new JsonArray();
        for (JsonObject review : page) {
            int gateId = review.get("gate_id").getAsInt();
            String hotelPage = baseUrl(url) + GATE_PAGES.substring(1) + gateId + "/hotel/" + hotelId;
            JsonObject proto = new JsonObject();
            for (String key : new String[]{"author_name", "gate_id", "text", "text_plus", "text_minus"}) {
                proto.add(key, review.get(key));
            }
            proto.addProperty("created_at", LocalDate.parse(review.get("date").getAsString()).atTime(12, 0).toEpochSecond(ZoneOffset.UTC));
            JsonObject rating = new JsonObject();
            rating.add("val", review.get("rating"));
            proto.add("rating", rating);
            proto.addProperty("url", hotelPage + "/reviews");
            reviews.add(proto);
            if (!gates.has(String.valueOf(gateId))) {
                JsonObject gate = new JsonObject();
                gate.add("beauty_name", data.gates.get(gateId).get("beauty_name"));
                gates.add(String.valueOf(gateId), gate);
                JsonObject link = new JsonObject();
                link.addProperty("gate_id", gateId);
                link.addProperty("url", hotelPage);
                links.add(link);
            }
        }
        JsonObject response = new JsonObject();
        response.add("reviews", reviews);
        response.add("gates", gates);
        response.add("links", links);
        return response;
    }

    /**
     * The zones around the POIs of the city nearest the point, per category: a close level within
     * 500 m of each POI and a wider one within 1200 m, each a ring of points.
     */
    JsonObject poiZones(HttpUrl url) {
        JsonObject point = point(url, "");
        List<JsonObject> near = point == null ? List.of() : data.citiesNear(point, NEAR_METRES);
        JsonObject zones = new JsonObject();
        JsonArray order = new JsonArray();
        for (JsonObject category : HotelData.list(data.catalog, "poi_categories")) {
            String name = category.get("category").getAsString();
            List<JsonObject> pois = near.isEmpty() ? List.of() : HotelData.list(near.get(0), "pois").stream()
                    .filter(poi -> poi.get("category").getAsString().equals(name)).collect(Collectors.toList());
            if (pois.isEmpty()) {
                continue;
            }
            JsonArray levels = new JsonArray();
            for (Object[] level : new Object[][]{{"close", 500}, {"walking", 1200}}) {
                JsonArray polygons = new JsonArray();
                for (JsonObject poi : pois) {
                    polygons.add(ring(poi.getAsJsonObject("location"), (Integer) level[1]));
                }
                JsonObject proto = new JsonObject();
                proto.addProperty("depth", (String) level[0]);
                proto.add("polygons", polygons);
                levels.add(proto);
            }
            JsonObject zone = new JsonObject();
            zone.add("localized_title", category.get("title"));
            zone.add("levels", levels);
            zones.add(name, zone);
            order.add(name);
        }
        JsonObject response = new JsonObject();
        response.add("poi_zones", zones);
        response.add("display_order", order);
        return response;
    }

    /** Twelve points on a circle of that radius around the centre. */
    private static JsonObject ring(JsonObject center, int metres) {
        double lat = center.get("lat").getAsDouble();
        double lon = center.get("lon").getAsDouble();
        JsonArray coords = new JsonArray();
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            coords.add(HotelData.coords(lat + metres * Math.cos(angle) / 111_320.0,
                    lon + metres * Math.sin(angle) / (111_320.0 * Math.cos(Math.toRadians(lat)))));
        }
        JsonObject polygon = new JsonObject();
        polygon.add("coords", coords);
        return polygon;
    }

    /** The agency's page that a click or a review link leads to. */
    MockResponse gatePage(HttpUrl url) {
        List<String> segments = new ArrayList<>(url.pathSegments());
        JsonObject gate = segments.size() > 1 && segments.get(1).matches("\\d+") ? data.gates.get(Integer.valueOf(segments.get(1))) : null;
        if (gate == null) {
            return new MockResponse().setResponseCode(404).setBody("No such agency");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(gate.get("name").getAsString()).append("</h1>");
        String hotelId = url.queryParameter("hotel") != null ? url.queryParameter("hotel")
                : segments.size() > 3 ? segments.get(3) : null;
        JsonObject hotel = hotelId != null && hotelId.matches("\\d+") ? data.hotels.get(Integer.valueOf(hotelId)) : null;
        if (hotel != null) {
            html.append("<h2>").append(hotel.get("name").getAsString()).append("</h2>");
        }
        for (String name : url.queryParameterNames()) {
            if (!name.equals("hotel")) {
                html.append("<p>").append(name).append(": ").append(url.queryParameter(name)).append("</p>");
            }
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.append("</body></html>").toString());
    }
}
