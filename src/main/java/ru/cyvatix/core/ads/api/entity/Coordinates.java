/*
 * Immutable latitude and longitude pair that Gson writes under the keys "latitude" and
 * "longitude". It uses value equality, so it can be compared or used as a map key.
 */
package ru.cyvatix.core.ads.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class Coordinates {

    @Expose
    @SerializedName("latitude")
    public final double latitude;

    @Expose
    @SerializedName("longitude")
    public final double longitude;

    public Coordinates(
            final double latitude,
            final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Coordinates) {
            final Coordinates coordinates = (Coordinates) other;
            // Double.compare treats two NaN values as equal and treats 0.0 and -0.0 as different,
            // which matches the bit-level view that hashCode uses.
            return Double.compare(coordinates.latitude, latitude) == 0 && Double.compare(
                    coordinates.longitude,
                    longitude) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        final long latitudeHashCode = Double.doubleToLongBits(latitude);
        final long longitudeHashCode = Double.doubleToLongBits(longitude);
        // Folds each 64-bit pattern into 32 bits by XOR of its halves, then combines the two with
        // the multiplier 31.
        int hash = (int) (latitudeHashCode ^ (latitudeHashCode >>> 32));
        hash = 31 * hash + (int) (longitudeHashCode ^ (longitudeHashCode >>> 32));

        return hash;
    }

    @Override
    public String toString() {
        return "Coordinates(" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ')';
    }
}
