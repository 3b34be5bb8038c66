/*
 * Gson model of origin airports, each with a list of destination codes, from which one origin and
 * one of its destinations are picked at random.
 */
package ru.cyvatix.airports;

import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

public class PopularDestination {

    @SerializedName("cities")
    public List<Route> routes;

    public Pair<String, String> getOriginAndRandomDestination() {
        // An empty routes or destinations list makes nextInt throw, so both lists must be
        // non-empty.
        Route currentRoute = routes.get(new Random().nextInt(routes.size()));
        String destination = currentRoute.destinations.get(
                new Random().nextInt(currentRoute.destinations.size()));

        return new Pair<>(currentRoute.origin, destination);
    }

    class Route {

        @SerializedName("IATA")
        public String origin;

        @SerializedName("Destinations")
        public List<String> destinations;
    }
}
