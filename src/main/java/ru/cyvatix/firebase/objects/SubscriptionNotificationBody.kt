/*
 * Mutable holder for a server push ID, null until set.
 */
package ru.cyvatix.firebase.objects

class SubscriptionNotificationBody {
    var serverPushId: String? = null
}
