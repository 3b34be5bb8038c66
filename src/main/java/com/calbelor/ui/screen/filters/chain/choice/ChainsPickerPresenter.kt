package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.chain.ChainsFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Initialized
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ChainsPickerPresenter @Inject constructor(
    private val interactor: ChainsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ChainsPickerView>() {

    override fun attachView(view: ChainsPickerView) {
        super.attachView(view)

        // Only Initialized states are rendered and other model states are skipped. Results are
        // delivered on the ui thread because bindTo touches views.
        interactor.viewModel
            .ofType(Initialized::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { view.bindTo(it) },
                { Timber.w(it) }
            )

        // Taps on the same item within 50 ms of each other collapse to the last one, so a quick
        // double tap toggles once. Both subscriptions end on detach.
        view.itemsClicks
            .groupBy { it.model }
            .flatMap { it.debounce(DURATION_MILLIS, TimeUnit.MILLISECONDS, rxSchedulers.computation()) }
            .subscribeUntilDetach(
                { interactor.toggleItem(it.model) },
                { Timber.w(it) }
            )
    }

    private companion object {
        const val DURATION_MILLIS = 50L
    }
}
