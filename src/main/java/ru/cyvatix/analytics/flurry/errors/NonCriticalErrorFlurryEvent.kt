/*
 * Flurry event "Non Critical Error" that carries a required, non-null reason under "Reason".
 */
package ru.cyvatix.analytics.flurry.errors

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class NonCriticalErrorFlurryEvent(reason: String) : BaseFlurryEvent() {

    init {
        addParam("Reason", reason)
    }

    override fun getId(): String = "Non Critical Error"
}
