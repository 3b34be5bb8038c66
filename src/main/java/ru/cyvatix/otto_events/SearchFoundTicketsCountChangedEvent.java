/*
 * Immutable event holding a ticket count as an int and a minimum price as a long.
 */
package ru.cyvatix.otto_events;

public class SearchFoundTicketsCountChangedEvent {

    public final int ticketsCount;
    public final long minPrice;

    public SearchFoundTicketsCountChangedEvent(int ticketsCount, long minPrice) {
        this.ticketsCount = ticketsCount;
        this.minPrice = minPrice;
    }
}
