/*
 * Immutable event carrying one ticket hash string.
 */
package ru.cyvatix.otto_events;

public class SaleUpItemClickedEvent {
    public final String ticketHash;

    public SaleUpItemClickedEvent(String ticketHash) {
        this.ticketHash = ticketHash;
    }

}
