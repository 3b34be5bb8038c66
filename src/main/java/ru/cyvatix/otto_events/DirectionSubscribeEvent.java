/*
 * Immutable event carrying a subscription source string set at construction.
 */
package ru.cyvatix.otto_events;

public class DirectionSubscribeEvent {

    public final String subscriptionSource;

    public DirectionSubscribeEvent(String subscriptionSource) {
        this.subscriptionSource = subscriptionSource;
    }
}
