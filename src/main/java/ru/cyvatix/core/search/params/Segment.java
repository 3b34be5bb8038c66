/*
 * Carries one leg of a search request, with Gson names for the two type fields. typeString turns
 * each numeric place type into the word "airport" or "city".
 */
package ru.cyvatix.core.search.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leg of a search request: IATA codes, date as yyyy-MM-dd and the place types (1 city,
 * 2 airport).
 */
public class Segment {

    @Expose
    public String origin;
    @Expose
    public String destination;
    @Expose
    public String date;
    /**
     * The type fields are plain ints that default to 0, and typeString reads 0 as a city.
     */
    @Expose
    @SerializedName("origin_type")
    public int originType;
    @Expose
    @SerializedName("destination_type")
    public int destinationType;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    /**
     * Both type-string getters go through typeString, so the mapping is kept in one place.
     */
    public String getOriginTypeString() {
        return typeString(originType);
    }

    public String getDestinationTypeString() {
        return typeString(destinationType);
    }

    /**
     * 2 is an airport; any other value is a city.
     */
    public static String typeString(int type) {
        // Any value but 2, including 0 and unknown codes, falls to "city"; for example 2 gives
        // "airport" and 1 or 5 gives "city".
        return type == 2 ? "airport" : "city";
    }
}
