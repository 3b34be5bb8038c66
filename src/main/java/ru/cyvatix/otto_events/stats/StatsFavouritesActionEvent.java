/*
 * Records a favourites action in final fields. A Builder collects up to nine values through
 * chained setters, and build passes the builder to the private constructor, which copies each
 * value into this object. Any value never set stays null, because every field is a reference type.
 * The city and country lists are stored by reference, not copied.
 */
package ru.cyvatix.otto_events.stats;

import java.util.List;

public class StatsFavouritesActionEvent {
    public final String source;
    public final String referringScreen;
    public final String action;

    public final Boolean followMinimalPrice;
    public final Boolean followTicketPrice;

    public final List<String> cities;
    public final List<String> countries;

    public final Long price;
    public final String departure;

    /**
     * Reachable only through Builder.build. It reads the builder's fields as they are at that
     * moment, so setter calls made on the same builder afterwards do not change this event.
     */
    private StatsFavouritesActionEvent(Builder builder) {
        source = builder.source;
        referringScreen = builder.referringScreen;
        action = builder.action;
        followMinimalPrice = builder.followMinimalPrice;
        followTicketPrice = builder.followTicketPrice;
        cities = builder.cities;
        countries = builder.countries;
        price = builder.price;
        departure = builder.departure;
    }

    /**
     * The fields are public, so they can be assigned directly as well as through the setters. Each
     * setter returns this so calls chain, for example new Builder().action(a).price(100L).build().
     */
    public static final class Builder {
        public String source;
        public String referringScreen;
        public String action;

        public Boolean followMinimalPrice;
        public Boolean followTicketPrice;

        public List<String> cities;
        public List<String> countries;

        public Long price;
        public String departure;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder followMinimalPrice(Boolean val) {
            followMinimalPrice = val;
            return this;
        }

        public Builder followTicketPrice(Boolean val) {
            followTicketPrice = val;
            return this;
        }

        public Builder cities(List<String> val) {
            cities = val;
            return this;
        }

        public Builder countries(List<String> val) {
            countries = val;
            return this;
        }

        public Builder price(Long val) {
            price = val;
            return this;
        }

        public Builder source(String val) {
            source = val;
            return this;
        }

        public Builder referringScreen(String val) {
            referringScreen = val;
            return this;
        }

        public Builder departure(String val) {
            departure = val;
            return this;
        }

        /**
         * Can be called more than once. Each call yields a new event, and all such events share
         * the same list references.
         */
        public StatsFavouritesActionEvent build() {
            return new StatsFavouritesActionEvent(this);
        }
    }
}
