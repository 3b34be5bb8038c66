/*
 * Abstract base for events that carry the SubscriptionTask they concern.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

abstract class BaseSubscriptionEvent(val subscriptionTask: SubscriptionTask)
