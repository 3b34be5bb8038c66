/*
 * Flurry event "Search Activation" that records whether the search params changed, as the text
 * "true" or "false".
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class SearchActivationFlurryEvent(searchParamsChanged: Boolean) : BaseFlurryEvent() {

    init {
        addParam("Search Params Changed", searchParamsChanged.toString())
    }

    override fun getId(): String = "Search Activation"
}
