/*
 * Holds one price entry, with the depart date kept as raw text.
 */
package ru.cyvatix.api.min_prices.object;

import com.google.gson.annotations.SerializedName;

public class Price {

    /**
     * This is a boxed Double, so an absent value stays null and unboxing it would throw.
     */
    public Double value;
    @SerializedName("depart_date")
    public String departDate;
    public String destination;

    public String getDepartDate() {
        return departDate;
    }

    public String getDestination() {
        return destination;
    }

    public Double getValue() {
        return value;
    }
}
