/*
 * Immutable event holding a passenger id and a flag for whether to show an alert.
 */
package ru.cyvatix.otto_events;

public class PassengerRemoveEvent {

    public final int passengerId;
    public final boolean showAlert;

    public PassengerRemoveEvent(int passengerId, boolean showAlert) {
        this.passengerId = passengerId;
        this.showAlert = showAlert;
    }

}
