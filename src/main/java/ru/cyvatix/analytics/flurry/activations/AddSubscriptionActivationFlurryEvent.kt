/*
 * Flurry event "Add Subscription Activation" with its source under "Source", which is empty when
 * the source is null.
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AddSubscriptionActivationFlurryEvent(source: String?) : BaseFlurryEvent() {

    init {
        addParam("Source", source.orEmpty())
    }

    override fun getId(): String = "Add Subscription Activation"
}
