/*
 * A Flurry event named "Open Discover" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.price_map

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class OpenDiscoverFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Open Discover"
}
