/*
 * Immutable event carrying one IATA code string set at construction.
 */
package ru.cyvatix.otto_events;

public class CityClickedEvent {

    public final String iata;

    public CityClickedEvent(String iata) {
        this.iata = iata;
    }

}
