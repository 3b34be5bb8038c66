/*
 * Flurry event "End Search" with durationInMls and the proposal count, both written as decimal
 * text.
 */
package ru.cyvatix.analytics.flurry.results

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class EndSearchFlurryEvent(durationInMls: Long, proposalsCount: Int) : BaseFlurryEvent() {

    init {
        addParam("Duration", durationInMls.toString())
        addParam("Proposals Count", proposalsCount.toString())
    }

    override fun getId(): String = "End Search"
}
