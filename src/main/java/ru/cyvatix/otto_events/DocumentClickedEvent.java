/*
 * Immutable event carrying a single passenger id as an int.
 */
package ru.cyvatix.otto_events;

public class DocumentClickedEvent {

    public final int passengerId;

    public DocumentClickedEvent(int passengerId) {
        this.passengerId = passengerId;
    }

}
