/*
 * Builds the summarized reviews screen model from hotel ratings and hands it to the view. On
 * attach, each emission of the repository's ratings stream becomes a list of header, highlight and
 * optional visitors items plus a start position. The model is built before the switch to the UI
 * scheduler, so only bindTo runs there, and stream errors are logged as warnings.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.LinkedList

class SummarizedReviewsPresenter(
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SummarizedReviewsView>() {

    override fun attachView(view: SummarizedReviewsView) {
        super.attachView(view)
        subscribeUntilDetach(
            ratingsRepo.hotelRatings
                .map(this::prepareReviewsModel)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )
    }

    /**
     * Item order is fixed: headers first, then one item per highlight in repository order, then a
     * visitors item only when that data is not empty.
     */
    fun prepareReviewsModel(ratingsData: HotelRatingsData): SummarizedReviewsModel {
        val items = LinkedList<SummarizedReviewsModel.Item>()
        val headerModels = listOf(
            SummarizedReviewsModel.Item.Header
        )
        items.addAll(headerModels)
        items.addAll(ratingsData.reviewsHighlights.map(SummarizedReviewsModel.Item::ReviewHighlight))
        if (ratingsData.visitorsData.isNotEmpty) {
            items.add(SummarizedReviewsModel.Item.Visitors(ratingsData.visitorsData))
        }
        // Position of the selected highlight in the list, shifted past the header items
        val initialPosition = if (initialData is ReviewsInitialData.FromReviewHighlight) {
            // For example, a highlight at index 2 with one header gives position 3, while a
            // highlight missing from the list gives indexOf -1 and so position 0.
            val indexOfReviewHighlight = ratingsData.reviewsHighlights.indexOf(initialData.item)
            headerModels.size + indexOfReviewHighlight
        } else {
            0
        }
        return SummarizedReviewsModel(items, initialPosition)
    }
}
