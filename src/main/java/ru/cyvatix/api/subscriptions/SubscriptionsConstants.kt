/*
 * Holds the base URL of the subscriptions host, with its version path included.
 */
package ru.cyvatix.api.subscriptions

object SubscriptionsConstants {
    const val SUBSCRIPTIONS_HOST = "https://mobile-subscription.travel.example/v1/"
}
