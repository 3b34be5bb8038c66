/*
 * On attach, the presenter builds the view model on the computation scheduler, binds it on the UI
 * thread, and sends screen actions to handleScreenAction. A tap on a gate label builds a gate
 * selector component from the tapped selector and opens it as a bottom sheet. The other two
 * actions open an external link only when one is present and not empty.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorFragment
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

/**
 * The reviews of one gate at a time: the gate label opens the gate selector, the footer and the
 * review logos open the gate's own review pages.
 */
class DetailedReviewsPresenter(
    private val component: DetailedReviewsComponent,
    private val interactor: DetailedReviewsInteractor,
    private val router: HotelScreenRouter,
    private val appRouter: AppRouter,
    private val strings: StringProvider,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DetailedReviewsView>() {

    override fun attachView(view: DetailedReviewsView) {
        super.attachView(view)
        subscribeUntilDetach(
            interactor.viewModel().subscribeOn(rxSchedulers.computation()).observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )
        subscribeUntilDetach(view.screenActions(), ::handleScreenAction, Timber::w)
    }

    fun handleScreenAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.OnGateLabelClick -> {
                // The selector receives the tapped GateSelector, with its gates and its current
                // gate, as initial data.
                val selectorComponent = component.gateSelectorComponentBuilder()
                    .dataModule(ReviewGateSelectorComponent.DataModule(ReviewGateSelectorComponent.InitialData(action.gateSelector)))
                    .build()
                appRouter.openModalBottomSheet(
                    ReviewGateSelectorFragment.create(selectorComponent),
                    strings.getString(R.string.hl_hotel_reviews_detailed_gate_selector_title)
                )
            }
            is ScreenAction.OnGateReviewsClick -> action.gate.link?.takeIf { it.isNotEmpty() }?.let(router::openExternalLink)
            is ScreenAction.OnLogoClick -> (action.url ?: action.gate.link)?.takeIf { it.isNotEmpty() }?.let(router::openExternalLink)
        }
    }
}
