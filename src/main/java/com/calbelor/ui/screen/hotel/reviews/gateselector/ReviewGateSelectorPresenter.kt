/*
 * Drives the gate selector. On attach it shows the starting data once, then for each pick it
 * informs the interactor and closes the modal bottom sheet.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter

import timber.log.Timber

class ReviewGateSelectorPresenter(
    private val initialData: ReviewGateSelectorComponent.InitialData,
    private val router: AppRouter,
    private val interactor: DetailedReviewsInteractor
) : BasePresenter<ReviewGateSelectorMvpView>() {

    override fun attachView(view: ReviewGateSelectorMvpView) {
        super.attachView(view)

        view.bindTo(initialData.data)

        // The interactor handles the pick before the sheet closes; errors are only logged as
        // warnings.
        view.observeSelections()
            .subscribeUntilDetach(onNext = {
                interactor.handleGateSelect(it.gate)
                router.closeModalBottomSheet()
            }, onError = {
                Timber.w(it)
            })
    }
}
