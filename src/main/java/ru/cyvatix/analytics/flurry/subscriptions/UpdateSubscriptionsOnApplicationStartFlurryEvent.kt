/*
 * Flurry event "Update Subscriptions On Application Start" with the given count under "Count", as
 * decimal text.
 */
package ru.cyvatix.analytics.flurry.subscriptions

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class UpdateSubscriptionsOnApplicationStartFlurryEvent(count: Int) : BaseFlurryEvent() {

    init {
        addParam("Count", count.toString())
    }

    override fun getId(): String = "Update Subscriptions On Application Start"
}
