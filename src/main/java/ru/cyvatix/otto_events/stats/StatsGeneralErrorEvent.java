/*
 * Carries one error type string, fixed at construction in a final field.
 */
package ru.cyvatix.otto_events.stats;

public class StatsGeneralErrorEvent {
    public final String errorType;

    public StatsGeneralErrorEvent(String errorType) {
        this.errorType = errorType;
    }
}
