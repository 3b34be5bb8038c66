/*
 * Carries a Passengers reference fixed at construction; the object itself is not copied, so later
 * changes to it show through this event.
 */
package ru.cyvatix.otto_events.search;

import ru.cyvatix.core.search.params.Passengers;

public class PassengersChangedEvent {

    public final Passengers passengers;

    public PassengersChangedEvent(Passengers passengers) {
        this.passengers = passengers;
    }
}
