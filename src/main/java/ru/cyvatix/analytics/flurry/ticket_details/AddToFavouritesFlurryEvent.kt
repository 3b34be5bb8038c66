/*
 * Flurry event "Add To Favourites" with its source under "Source", which is empty when null.
 */
package ru.cyvatix.analytics.flurry.ticket_details

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AddToFavouritesFlurryEvent(source: String?) : BaseFlurryEvent() {

    init {
        addParam("Source", source.orEmpty())
    }

    override fun getId(): String = "Add To Favourites"
}
