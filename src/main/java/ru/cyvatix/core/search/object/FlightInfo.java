package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import ru.cyvatix.api.flight_stats.object.Amenities;
import ru.cyvatix.api.flight_stats.object.FlightService;

/**
 * On-board services of a flight, keyed in flight_info by trip class, carrier and number
 * ("YSU100"). A service counts only when it exists.
 */
public class FlightInfo {

    @Expose
    public Amenities amenities;

    public boolean hasWifi() {
        return amenities != null && exists(amenities.getWifi());
    }

    public boolean hasMultimedia() {
        return amenities != null && exists(amenities.getEntertainment());
    }

    public boolean hasUsb() {
        return amenities != null && exists(amenities.getPower());
    }

    public static boolean exists(FlightService service) {
        return service != null && service.getExists();
    }
}
