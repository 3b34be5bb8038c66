/*
 * Immutable event holding a single IATA code string.
 */
package ru.cyvatix.otto_events;

public class EmptyViewButtonClickedEvent {

    public final String iata;

    public EmptyViewButtonClickedEvent(String iata) {
        this.iata = iata;
    }

}
