/*
 * Immutable event carrying the direction subscription database model it concerns, fixed at
 * construction.
 */
package ru.cyvatix.otto_events;

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;

public class DirectionClickedEvent {

    public final DirectionSubscriptionDBModel direction;

    public DirectionClickedEvent(DirectionSubscriptionDBModel direction) {
        this.direction = direction;
    }

}
