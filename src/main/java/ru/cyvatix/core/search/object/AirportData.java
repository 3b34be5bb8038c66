/*
 * Holds the name, city and country of an airport or station as read by Gson, with the city's case
 * forms and flags for bus and railway stations.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class AirportData {

    @Expose
    public String name;
    @Expose
    public String city;
    @Expose
    public String country;
    /** The city's name in grammatical cases, keyed by case ("pr" is the prepositional one). */
    @Expose
    public Map<String, String> cases;
    /**
     * These flags have no SerializedName, so with Gson's default naming they are read under their
     * field names; absent keys leave false.
     */
    @Expose
    public boolean isBusStation;
    @Expose
    public boolean isRailwayStation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
