/*
 * Supplies the presenter for the summarized reviews screen, and is kept in the fragment's
 * snapshot.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

interface SummarizedReviewsComponent {
    fun presenter(): SummarizedReviewsPresenter
}
