/*
 * Carries one airline information string, fixed at construction in a final field.
 */
package ru.cyvatix.otto_events.stats;

public class StatsAirlineInformationSelectedEvent {
    public final String airlineInformation;

    public StatsAirlineInformationSelectedEvent(String airlineInformation) {
        this.airlineInformation = airlineInformation;
    }
}
