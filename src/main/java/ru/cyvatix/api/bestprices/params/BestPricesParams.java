/*
 * Collects the query settings for a best-prices request. getUrlParams flattens them into a string
 * map keyed by the constants declared here. Callers set fields through setters or directly, since
 * all fields are public, and then read the map once. Unset numbers default to 0 and unset booleans
 * to false, except quantity, which falls back to 10.
 */
package ru.cyvatix.api.bestprices.params;

import java.util.HashMap;
import java.util.Map;

public class BestPricesParams {

    public static final int TRIP_CLASS_VALUE = 0;
    public static final String BEGINNING_OF_PERIOD = "beginning_of_period";
    public static final String ORIGIN = "origin";
    public static final String TRIP_CLASS = "trip_class";
    public static final String ONE_WAY = "one_way";
    public static final String DIRECT = "direct";
    public static final String SHOW_TO_AFFILIATES = "show_to_affiliates";
    public static final String PRICES_NUMBER = "prices_number";
    /**
     * Used whenever quantity is left at 0.
     */
    public static final int DEFAULT_QUANTITY = 10;

    public String beginningDate;
    public String origin;
    public int tripClass;
    public boolean oneWay;
    public boolean direct;
    public boolean showToAffiliates;
    public int quantity;

    public String getBeginningDate() {
        return beginningDate;
    }

    public void setBeginningDate(String beginningDate) {
        this.beginningDate = beginningDate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getTripClass() {
        return tripClass;
    }

    public void setTripClass(int tripClass) {
        this.tripClass = tripClass;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public boolean isShowToAffiliates() {
        return showToAffiliates;
    }

    public void setShowToAffiliates(boolean showToAffiliates) {
        this.showToAffiliates = showToAffiliates;
    }

    /**
     * A stored 0, including a never-set field, becomes 10, while any other value, negatives
     * included, passes through unchanged.
     */
    public int getQuantity() {
        return quantity == 0 ? DEFAULT_QUANTITY : quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Every key is always put, even when its value is null. For example, an unset origin maps to
     * null, not a missing key. Numbers and booleans become decimal and "true"/"false" text, so
     * tripClass 0, direct true and an unset quantity give "0", "true" and "10".
     */
    public Map<String, String> getUrlParams() {
        Map<String, String> map = new HashMap<>();
        map.put(BEGINNING_OF_PERIOD, getBeginningDate());
        map.put(ORIGIN, getOrigin());
        map.put(TRIP_CLASS, String.valueOf(getTripClass()));
        map.put(ONE_WAY, String.valueOf(isOneWay()));
        map.put(DIRECT, String.valueOf(isDirect()));
        map.put(SHOW_TO_AFFILIATES, String.valueOf(isShowToAffiliates()));
        map.put(PRICES_NUMBER, String.valueOf(getQuantity()));
        return map;
    }

}
