/*
 * Describes the dependency graph of the reviews screen. A builder takes a data module holding the
 * initial data and builds a component, which supplies the router, the presenter and components for
 * the summarized and detailed pages.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsComponent

interface ReviewsComponent {

    fun router(): HotelScreenRouter

    fun presenter(): ReviewsPresenter

    fun summarizedReviewsComponent(): SummarizedReviewsComponent

    fun detailedReviewsComponent(): DetailedReviewsComponent

    /**
     * Hands the given initial data to the graph unchanged.
     */
    class ReviewsDataModule(private val initialData: ReviewsInitialData) {

        fun provideInitialData(): ReviewsInitialData = initialData
    }

    interface Builder {

        fun reviewsDataModule(module: ReviewsDataModule): Builder

        fun build(): ReviewsComponent
    }
}
