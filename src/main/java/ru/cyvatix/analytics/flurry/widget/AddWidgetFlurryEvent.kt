/*
 * A Flurry event named "Add Widget" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.widget

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AddWidgetFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Add Widget"
}
