package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One offer of a gate for a proposal: its own price and currency, the price in the unified
 * currency used for sorting, the order url id for buying, and per segment and flight the checked
 * baggage strings. The baggage summary is built by the engine from those strings and the airline
 * rules.
 */
public class Terms {

    @Expose
    public Double price;
    @Expose
    public String currency;
    @Expose
    @SerializedName("unified_price")
    public long unifiedPrice;
    @Expose
    public Long url;
    @Expose
    @SerializedName("flights_baggage")
    public List<List<String>> flightsBaggage;

    public transient ProposalBaggageInfo baggageInfo;

    public Double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public long getUnifiedPrice() {
        return unifiedPrice;
    }

    public Long getUrl() {
        return url;
    }

    public List<List<String>> getFlightsBaggage() {
        return flightsBaggage;
    }

    public ProposalBaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public void setBaggageInfo(ProposalBaggageInfo baggageInfo) {
        this.baggageInfo = baggageInfo;
    }
}
