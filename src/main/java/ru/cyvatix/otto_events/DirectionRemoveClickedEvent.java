/*
 * Immutable event pairing a direction subscription model with an integer position, both fixed when
 * the event is created.
 */
package ru.cyvatix.otto_events;

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;

public class DirectionRemoveClickedEvent {

    public final DirectionSubscriptionDBModel directionData;
    public final int position;

    public DirectionRemoveClickedEvent(DirectionSubscriptionDBModel directionData, int position) {
        this.directionData = directionData;
        this.position = position;
    }

}
