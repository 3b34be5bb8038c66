/*
 * Reports a SubscriptionTask that succeeded, handing it to the base event.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskSucceedEvent(subscriptionTask: SubscriptionTask) : BaseSubscriptionEvent(subscriptionTask)
