/*
 * Picture model. tintColor, a color resource, applies only when isPhoto is false.
 */
package ru.cyvatix.screen.onboarding

import androidx.annotation.ColorRes
import ru.cyvatix.base.R

data class OnboardingPictureViewModel(
    val drawableResource: Int,
    @ColorRes val tintColor: Int = R.color.primary,
    val isPhoto: Boolean = false,
    val showNewBadge: Boolean = false
)
