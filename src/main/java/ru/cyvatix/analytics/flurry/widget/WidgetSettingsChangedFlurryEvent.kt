/*
 * Flurry event "Widget Settings Changed" with the origin, which is empty when null, and the
 * default-origin and direct flags as "true" or "false".
 */
package ru.cyvatix.analytics.flurry.widget

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class WidgetSettingsChangedFlurryEvent(origin: String?, isDefaultOrigin: Boolean, isDirect: Boolean) : BaseFlurryEvent() {

    init {
        addParam("Origin", origin.orEmpty())
        addParam("Default Origin", isDefaultOrigin.toString())
        addParam("Direct", isDirect.toString())
    }

    override fun getId(): String = "Widget Settings Changed"
}
