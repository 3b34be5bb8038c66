/*
 * Counts the adults, children and infants of a search for Gson and Java serialization. The
 * no-argument constructor gives one adult, and equality and hashing both use all three counts.
 */
package ru.cyvatix.core.search.params;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Passengers implements Serializable {

    @Expose
    public int adults;
    @Expose
    public int children;
    @Expose
    public int infants;

    /**
     * One adult.
     */
    public Passengers() {
        this(1, 0, 0);
    }

    public Passengers(int adults, int children, int infants) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public int getInfants() {
        return infants;
    }

    public void setInfants(int infants) {
        this.infants = infants;
    }

    /**
     * A plain sum with no range check: 2 adults, 1 child and 1 infant give 4.
     */
    public int getPassengersCount() {
        return adults + children + infants;
    }

    /**
     * The same party: history and subscriptions compare searches by their passengers.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is also false for null, so null is never equal.
        if (!(o instanceof Passengers)) {
            return false;
        }
        Passengers other = (Passengers) o;
        return adults == other.adults && children == other.children && infants == other.infants;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal parties hash alike; for
        // example 1-0-0 gives (1*31+0)*31+0 = 961.
        return (adults * 31 + children) * 31 + infants;
    }
}
