/*
 * Gives access to the reviews-count filter presenter through one accessor.
 */
package com.calbelor.ui.screen.filters.reviewscount

interface ReviewsCountFilterComponent {
    fun presenter(): ReviewsCountFilterPresenter
}
