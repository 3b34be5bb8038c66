/*
 * Carries one int status value, fixed at construction in a final field.
 */
package ru.cyvatix.otto_events.profile;

public class AuthStatusChangedEvent {
    public final int authStatus;

    public AuthStatusChangedEvent(int authStatus) {
        this.authStatus = authStatus;
    }
}
