/*
 * Event whose public enabled flag stays false until assigned.
 */
package ru.cyvatix.otto_events;

public class CalendarReturnDateEnabledClickedEvent {

    public boolean enabled;

    public CalendarReturnDateEnabledClickedEvent() {
    }

}
