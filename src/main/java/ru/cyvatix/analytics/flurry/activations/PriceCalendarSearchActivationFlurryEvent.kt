/*
 * A Flurry event named "Price Calendar Search Activation" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class PriceCalendarSearchActivationFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Price Calendar Search Activation"
}
