/*
 * Reports a failed SubscriptionTask together with the Throwable behind the failure.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskFailedEvent(
    subscriptionTask: SubscriptionTask,
    val throwable: Throwable,
) : BaseSubscriptionEvent(subscriptionTask)
