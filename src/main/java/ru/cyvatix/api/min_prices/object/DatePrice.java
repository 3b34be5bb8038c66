/*
 * Holds one price with its depart and return dates, already typed as Date.
 */
package ru.cyvatix.api.min_prices.object;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DatePrice {

    public int price;
    @SerializedName("depart_date")
    public Date departDate;
    @SerializedName("return_date")
    public Date returnDate;

    public int getPrice() {
        return price;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public Date getReturnDate() {
        return returnDate;
    }
}
