/*
 * Flurry event "Network Error" with the screen and the reason as text; each is empty when null.
 */
package ru.cyvatix.analytics.flurry.errors

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class NetworkErrorFlurryEvent(screen: String?, reason: String?) : BaseFlurryEvent() {

    init {
        addParam("Screen", screen.orEmpty())
        addParam("Reason", reason.orEmpty())
    }

    override fun getId(): String = "Network Error"
}
