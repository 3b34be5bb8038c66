/*
 * Immutable event carrying one boolean, internetAvailable, fixed at construction.
 */
package ru.cyvatix.otto_events;

public class InternetAvailabilityChangedEvent {

    public final boolean internetAvailable;

    public InternetAvailabilityChangedEvent(boolean internetAvailable) {
        this.internetAvailable = internetAvailable;
    }

}
