/*
 * Empty class whose instances differ only by identity, never by data.
 */
package ru.cyvatix.otto_events.stats;

public class StatsRecommendAppClickedEvent {
}
