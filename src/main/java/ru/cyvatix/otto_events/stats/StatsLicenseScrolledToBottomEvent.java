/*
 * No fields or methods; an instance is a pure type-based signal.
 */
package ru.cyvatix.otto_events.stats;

public class StatsLicenseScrolledToBottomEvent {
}
