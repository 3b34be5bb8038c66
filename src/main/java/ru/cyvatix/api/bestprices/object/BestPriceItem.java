/*
 * Holds one best-price entry from a response. Snake-case public fields carry the values, and
 * getters give camel-case access, with two renamed or derived views.
 */
package ru.cyvatix.api.bestprices.object;

public class BestPriceItem {
    public String depart_date;
    public int distance;
    public String origin;
    public String destination;
    public String found_at;
    public boolean actual;
    public int trip_class;
    public int number_of_changes;
    public boolean show_to_affiliates;
    public String return_date;
    public int value;

    public String getDepartDate() {
        return depart_date;
    }

    public String getReturnDate() {
        return return_date;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * The price is kept in the field named value.
     */
    public int getPrice() {
        return value;
    }

    /**
     * An entry counts as direct only when number_of_changes is exactly 0, so any positive count
     * returns false.
     */
    public boolean isDirect() {
        return number_of_changes == 0;
    }

    public int getDistance() {
        return distance;
    }
}
