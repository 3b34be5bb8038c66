/*
 * Field-less event class; its type alone is the message.
 */
package ru.cyvatix.otto_events;

public class AllDocumentsShowEvent {

    public AllDocumentsShowEvent() {
    }

}
