/*
 * Flurry event "Open Price Calendar" that carries its required, non-null source under "Source".
 */
package ru.cyvatix.analytics.flurry.price_calendar

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class OpenPriceCalendarFlurryEvent(source: String) : BaseFlurryEvent() {

    init {
        addParam("Source", source)
    }

    override fun getId(): String = "Open Price Calendar"
}
