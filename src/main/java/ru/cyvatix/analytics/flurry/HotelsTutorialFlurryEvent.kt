/*
 * Flurry event named "Hotels Onboarding" whose one parameter records, as text, whether the
 * tutorial was scrolled.
 */
package ru.cyvatix.analytics.flurry

class HotelsTutorialFlurryEvent(scroll: Boolean) : BaseFlurryEvent() {

    override fun getId(): String = "Hotels Onboarding"

    init {
        addParam("Tutorial Scrolling", scroll.toString())
    }
}
