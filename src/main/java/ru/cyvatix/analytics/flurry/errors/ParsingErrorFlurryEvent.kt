/*
 * A Flurry event named "Parsing Error" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.errors

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class ParsingErrorFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Parsing Error"
}
