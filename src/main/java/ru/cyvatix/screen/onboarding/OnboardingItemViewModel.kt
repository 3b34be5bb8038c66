/*
 * One onboarding page: styled header and message, new-badge flag and its pictures.
 */
package ru.cyvatix.screen.onboarding

import android.text.SpannableString

data class OnboardingItemViewModel(
    val showNewBadge: Boolean = false,
    val header: SpannableString,
    val message: SpannableString,
    val pictures: List<OnboardingPictureViewModel>
)
