/*
 * A Flurry event named "Change Sorting Activation" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.activations

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class ChangeSortingActivationFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Change Sorting Activation"
}
