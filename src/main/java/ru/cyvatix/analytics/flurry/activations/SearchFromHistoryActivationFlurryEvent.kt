/*
 * A Flurry event named "Search From History Activation" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class SearchFromHistoryActivationFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Search From History Activation"
}
