package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.districts.DistrictsFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

import java.util.concurrent.TimeUnit

class DistrictsPickerPresenter(
    private val interactor: DistrictsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DistrictsPickerView>() {

    override fun attachView(view: DistrictsPickerView) {
        super.attachView(view)

        // Only Initialized models reach the view; other states are skipped. Errors are just
        // logged, and updates stop after that error.
        interactor.viewModel
            .ofType(MultiChoiceFilterModel.Initialized::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { view.bindTo(it) },
                { Timber.w(it) }
            )

        // Collapse rapid repeated taps on the same item into a single toggle
        view.itemsClicks
            .groupBy { it.model }
            .flatMap { it.debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS, rxSchedulers.computation()) }
            .subscribeUntilDetach(
                { click -> interactor.toggleItem(click.model) },
                { Timber.w(it) }
            )
    }

    companion object {

        /**
         * A tap followed by another on the same item within 50 ms is dropped; only the later tap
         * toggles.
         */
        private const val DEBOUNCE_DELAY = 50L
    }
}
