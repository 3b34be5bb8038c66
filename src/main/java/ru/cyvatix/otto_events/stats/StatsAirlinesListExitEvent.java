/*
 * Memberless type; an instance signals only by its class and holds nothing.
 */
package ru.cyvatix.otto_events.stats;

public class StatsAirlinesListExitEvent {
}
