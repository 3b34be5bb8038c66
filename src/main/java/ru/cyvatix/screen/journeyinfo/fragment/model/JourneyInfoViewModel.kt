/*
 * Bundles a journey's name, its origin coordinates and the rows listed for it.
 */
package ru.cyvatix.screen.journeyinfo.fragment.model

import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListItem

data class JourneyInfoViewModel(
    val journeyName: String,
    val origin: JourneyOriginViewModel,
    val items: List<JourneyInfoListItem>
)
