/*
 * Subscription row model for an origin and destination pair, with a date string, a subscribed flag
 * and an in-progress flag.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

data class DirectionSubscribeListItem(
    val origin: String,
    val destination: String,
    val dateString: String,
    val isSubscribed: Boolean,
    val isSubscribeInProgress: Boolean
) : AnywhereDirectionListItem
