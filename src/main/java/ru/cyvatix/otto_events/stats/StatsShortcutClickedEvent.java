/*
 * Carries one shortcut string, fixed at construction in a final field.
 */
package ru.cyvatix.otto_events.stats;

public class StatsShortcutClickedEvent {
    public final String shortcut;

    public StatsShortcutClickedEvent(String shortcut) {
        this.shortcut = shortcut;
    }
}
