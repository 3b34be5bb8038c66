package ru.cyvatix.analytics.flurry

/**
 * The flag is stored as "true" or "false" under "Tutorial Scrolling".
 */
class HotelsTutorialFlurryEvent(scroll: Boolean) : BaseFlurryEvent() {

    override val id: String
        get() = "Hotels Onboarding"

    init {
        addParam("Tutorial Scrolling", scroll.toString())
    }
}
