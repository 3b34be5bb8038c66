/*
 * Flurry event "First Application Launch" whose Device parameter is "tablet" or "phone", as
 * AndroidUtils.isTablet decides.
 */
package ru.cyvatix.analytics.flurry

class FirstApplicationLaunchFlurryEvent(context: android.content.Context) : BaseFlurryEvent() {

    init {
        addParam("Device", if (ru.cyvatix.utils.AndroidUtils.isTablet(context)) "tablet" else "phone")
    }

    override fun getId(): String = "First Application Launch"
}
