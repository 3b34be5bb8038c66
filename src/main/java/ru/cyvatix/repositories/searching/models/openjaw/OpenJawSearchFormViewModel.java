/*
 * Holds the multi-city form in final fields, along with the builder that assembles it. The builder
 * keeps leg builders rather than built legs, so callers can read and edit them through
 * getSegments() before build() turns each one into an OpenJawViewSegment, in list order. The add
 * and remove button flags are read off the built leg count.
 */
package ru.cyvatix.repositories.searching.models.openjaw;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;

/**
 * The multi-city search form: its legs, passengers and trip class. A route has from MIN_SEGMENTS
 * to MAX_SEGMENTS legs.
 */
public class OpenJawSearchFormViewModel {

    public static final int MIN_SEGMENTS = 2;
    public static final int MAX_SEGMENTS = 6;

    public final List<OpenJawViewSegment> segments;
    public final Passengers passengers;
    public final String tripClass;

    public OpenJawSearchFormViewModel(List<OpenJawViewSegment> segments, Passengers passengers, String tripClass) {
        this.segments = segments;
        this.passengers = passengers;
        this.tripClass = tripClass;
    }

    /**
     * With 5 legs this returns true, and with 6 it returns false, so the add button switches off
     * at MAX_SEGMENTS.
     */
    public boolean getEnableAddSegmentButton() {
        return segments.size() < MAX_SEGMENTS;
    }

    /**
     * With 3 legs this returns true, and with 2 it returns false, so the remove button switches
     * off at MIN_SEGMENTS.
     */
    public boolean getEnableRemoveSegmentButton() {
        return segments.size() > MIN_SEGMENTS;
    }

    public static class Builder {
        private List<OpenJawViewSegment.Builder> segments = new ArrayList<>();
        private Passengers passengers;
        private String tripClass;

        /**
         * Stores the given list itself, so changes the caller makes to it later reach this
         * builder.
         */
        public Builder segments(List<OpenJawViewSegment.Builder> segments) {
            this.segments = segments;
            return this;
        }

        /**
         * Returns the live list rather than a copy, so edits to it or to its builders show up in
         * the next build().
         */
        public List<OpenJawViewSegment.Builder> getSegments() {
            return segments;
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
         * Checks no bounds, so an empty builder list gives a form with no legs and both button
         * flags follow from that count.
         */
        public OpenJawSearchFormViewModel build() {
            List<OpenJawViewSegment> built = new ArrayList<>();
            for (OpenJawViewSegment.Builder segment : segments) {
                built.add(segment.build());
            }
            return new OpenJawSearchFormViewModel(built, passengers, tripClass);
        }
    }
}
