/*
 * Mutable holder for one airline name, set directly on the public field after default
 * construction.
 */
package ru.cyvatix.otto_events.information;

public class AirlineInfoViewExpandedEvent {

    public String airlineName;
}
