/*
 * Wraps the list of country prices from the response.
 */
package ru.cyvatix.api.min_prices.object;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryLatestPricesResponse {

    @SerializedName("prices")
    public List<Price> prices = new ArrayList<>();

    public List<Price> getPrices() {
        return prices;
    }
}
