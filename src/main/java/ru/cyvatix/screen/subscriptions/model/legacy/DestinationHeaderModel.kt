package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.screen.common.model.HeaderModel

/**
 * Heads the directions that end in one place, when directions are sorted by destination.
 */
data class DestinationHeaderModel(
    val destinationIata: String,
    val destinationIataType: Int,
    val isOutdated: Boolean
) : HeaderModel()
