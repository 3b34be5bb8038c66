/*
 * Flurry event named "Onboarding" that records the skipped count, the duration and the profile
 * flag as string parameters, all added in init.
 */
package ru.cyvatix.analytics.flurry

class OnboardingFlurryEvent(skipped: Int, duration: Long, profile: Boolean) : BaseFlurryEvent() {

    override fun getId(): String = "Onboarding"

    init {
        addParam("Skipped", skipped.toString())
        addParam("Duration", duration.toString())
        addParam("Profile", profile.toString())
    }
}
