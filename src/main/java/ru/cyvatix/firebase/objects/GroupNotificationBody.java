/*
 * Holds a list of subscription notification bodies; the list stays null until something assigns
 * the public field.
 */
package ru.cyvatix.firebase.objects;

import java.util.List;

public class GroupNotificationBody {

    public List<SubscriptionNotificationBody> notifications;

    public GroupNotificationBody() {
    }

    public List<SubscriptionNotificationBody> getNotifications() {
        return notifications;
    }
}
