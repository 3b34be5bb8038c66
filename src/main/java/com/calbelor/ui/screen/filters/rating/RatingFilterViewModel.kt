package com.calbelor.ui.screen.filters.rating

/**
 * Either no rating data yet, or a rating in tenths plus its on/off state.
 */
sealed class RatingFilterViewModel {
    object NotInitialized : RatingFilterViewModel()
    data class Initialized(val isEnabled: Boolean, val minRating: Int) : RatingFilterViewModel()
}
