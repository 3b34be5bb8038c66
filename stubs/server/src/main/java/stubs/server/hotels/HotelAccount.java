// Stand-in for the hotel API's account and favourites services (AccountService): one signed-in
// user kept in memory, with their settings, favourite hotels, and the activity report (GDPR
// export) that is prepared in the background and then downloaded as CSV.
package stubs.server.hotels;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HotelAccount {

    /** How long the report takes to prepare. */
    static final long REPORT_SECONDS = 2;

    private final HotelData data;
    private final JsonObject settings = new JsonObject();
    private final List<JsonObject> favourites = new ArrayList<>();
    private int lastFavourite;
    private Instant reportRequested;
    private String reportCsv;
    private int reports;

    HotelAccount(HotelData data) {
        this.data = data;
    }

    synchronized JsonObject settings() {
        return settings.deepCopy();
    }

    /** Takes the set values of a SettingsActualizeRequest; unset ones keep theirs. */
    synchronized JsonObject actualize(JsonObject request) {
        JsonObject given = request.has("settings") ? request.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : given.entrySet()) {
            JsonObject wrapper = entry.getValue().getAsJsonObject();
            if (wrapper.has("value")) {
                settings.add(entry.getKey(), wrapper.get("value"));
            }
        }
        return settings.deepCopy();
    }

    synchronized JsonObject favourites() {
        JsonArray list = new JsonArray();
        favourites.forEach(list::add);
        JsonObject response = new JsonObject();
        response.add("favorite_hotels", list);
        return response;
    }

    /** Adds the hotel once; adding it again answers the favourite it already is. */
    synchronized JsonObject addFavourite(JsonObject request) {
        int hotelId = request.has("hotel_id") ? request.get("hotel_id").getAsInt() : 0;
        JsonObject hotel = data.hotels.get(hotelId);
        if (hotel == null) {
            throw new IllegalArgumentException("Unknown hotel_id " + hotelId);
        }
        JsonObject favourite = favourites.stream()
                .filter(f -> f.get("hotel_id").getAsInt() == hotelId).findFirst().orElse(null);
        if (favourite == null) {
            favourite = new JsonObject();
            favourite.addProperty("id", ++lastFavourite);
            favourite.addProperty("hotel_id", hotelId);
            favourite.add("location_id", hotel.get("city_id"));
            favourites.add(favourite);
        }
        JsonObject response = new JsonObject();
        response.add("added_favorite", favourite);
        return response;
    }

    synchronized JsonObject deleteFavourite(int id) {
        if (!favourites.removeIf(f -> f.get("id").getAsInt() == id)) {
            throw new IllegalArgumentException("Unknown favourite " + id);
        }
        JsonObject response = new JsonObject();
        response.addProperty("deleted_favorite_id", id);
        return response;
    }

    /** Starts (or restarts) preparing the report of what the account holds now. */
    synchronized JsonObject requestReport() {
        reportRequested = Instant.now();
        StringBuilder csv = new StringBuilder("kind,name,value\n");
        for (Map.Entry<String, JsonElement> setting : settings.entrySet()) {
            csv.append("setting,").append(setting.getKey()).append(',').append(setting.getValue().getAsString()).append('\n');
        }
        for (JsonObject favourite : favourites) {
            JsonObject hotel = data.hotels.get(favourite.get("hotel_id").getAsInt());
            csv.append("favorite_hotel,\"").append(hotel.get("name").getAsString()).append("\",").append(hotel.get("id")).append('\n');
        }
        reportCsv = csv.toString();
        reports++;
        return report();
    }

    synchronized JsonObject report() {
        JsonObject report = new JsonObject();
        if (reportRequested == null) {
            return report;
        }
        Instant ready = reportRequested.plusSeconds(REPORT_SECONDS);
        boolean done = !Instant.now().isBefore(ready);
        report.addProperty("status", done ? "ready" : "processing");
        report.addProperty("updated_at", (done ? ready : reportRequested).getEpochSecond());
        if (done) {
            report.addProperty("file_id", "report-" + reports);
        }
        return report;
    }

    /** The report's CSV, once it is ready and asked for by its file id; else null. */
    synchronized String reportFile(String fileId) {
        JsonObject report = report();
        return report.has("file_id") && report.get("file_id").getAsString().equals(fileId) ? reportCsv : null;
    }
}
