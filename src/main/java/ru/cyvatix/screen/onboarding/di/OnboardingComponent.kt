/*
 * Declares the injection targets, so both onboarding fragments get their dependencies from one
 * component.
 */
package ru.cyvatix.screen.onboarding.di

import ru.cyvatix.screen.onboarding.HotelsOnboardingFragment
import ru.cyvatix.screen.onboarding.OnboardingFragment

interface OnboardingComponent {

    fun inject(onboardingFragment: OnboardingFragment)

    fun inject(onboardingFragment: HotelsOnboardingFragment)
}
