/*
 * Carries one referring screen string, fixed at construction in a final field.
 */
package ru.cyvatix.otto_events.stats;

public class StatsSendTicketViaEvent {
    public final String referringScreen;

    public StatsSendTicketViaEvent(String referringScreen) {
        this.referringScreen = referringScreen;
    }
}
