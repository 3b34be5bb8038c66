/*
 * Flurry event "Add Subscription" with its source under "Source", which is empty when null.
 */
package ru.cyvatix.analytics.flurry.subscriptions

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AddSubscriptionFlurryEvent(source: String?) : BaseFlurryEvent() {

    init {
        addParam("Source", source.orEmpty())
    }

    override fun getId(): String = "Add Subscription"
}
