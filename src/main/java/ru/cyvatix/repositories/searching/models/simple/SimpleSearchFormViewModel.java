/*
 * Snapshot of the one-way or return form, made from a Builder whose setters return the builder for
 * chaining. build() passes the builder itself to the constructor, which copies each field at that
 * moment. Later changes to the builder don't reach a model that was already built. returnDate and
 * returnEnabled are separate fields, and nothing ties one to the other.
 */
package ru.cyvatix.repositories.searching.models.simple;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.search.params.Passengers;

/**
 * The one-way or return search form. The return date is kept while return is off, so turning it
 * back on restores it.
 */
public class SimpleSearchFormViewModel {

    public final PlaceAutocompleteItem departurePlace;
    public final PlaceAutocompleteItem arrivalPlace;
    public final String departDate;
    public final String returnDate;
    public final boolean returnEnabled;
    public final Passengers passengers;
    public final String tripClass;

    /**
     * Reads the builder's private fields directly, which a nested class may do. The builder is not
     * kept, so the same builder can go on to produce further models.
     */
    public SimpleSearchFormViewModel(Builder builder) {
        departurePlace = builder.departurePlace;
        arrivalPlace = builder.arrivalPlace;
        departDate = builder.departDate;
        returnDate = builder.returnDate;
        returnEnabled = builder.returnEnabled;
        passengers = builder.passengers;
        tripClass = builder.tripClass;
    }

    public static class Builder {
        private PlaceAutocompleteItem departurePlace;
        private PlaceAutocompleteItem arrivalPlace;
        private String departDate;
        private String returnDate;
        /**
         * Defaults to false, so a builder that never calls returnEnabled() makes a one-way form
         * even when returnDate was set.
         */
        private boolean returnEnabled;
        private Passengers passengers;
        private String tripClass;

        public Builder departurePlace(PlaceAutocompleteItem departurePlace) {
            this.departurePlace = departurePlace;
            return this;
        }

        public Builder arrivalPlace(PlaceAutocompleteItem arrivalPlace) {
            this.arrivalPlace = arrivalPlace;
            return this;
        }

        public Builder departDate(String departDate) {
            this.departDate = departDate;
            return this;
        }

        public Builder returnDate(String returnDate) {
            this.returnDate = returnDate;
            return this;
        }

        public Builder returnEnabled(boolean returnEnabled) {
            this.returnEnabled = returnEnabled;
            return this;
        }

        public Builder passengers(Passengers passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder tripClass(String tripClass) {
            this.tripClass = tripClass;
            return this;
        }

        /**
         * Nothing is validated, so any field left unset arrives in the model as null, or as false
         * for the flag.
         */
        public SimpleSearchFormViewModel build() {
            return new SimpleSearchFormViewModel(this);
        }
    }
}
