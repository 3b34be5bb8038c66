/*
 * Links the interactor's model stream to the picker view and the view's taps back to the
 * interactor. Both subscriptions start in attachView and end on detach through
 * subscribeUntilDetach. Stream errors are only logged.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.agencies.AgenciesFilterContract
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AgenciesPickerPresenter(
    val interactor: AgenciesFilterContract.Interactor,
    val rxSchedulers: RxSchedulers
) : BasePresenter<AgenciesPickerView>() {

    override fun attachView(view: AgenciesPickerView) {
        super.attachView(view)
        // Only Initialized models reach the view. The stream is subscribed on the io scheduler and
        // delivered on the ui scheduler, because bindTo changes views.
        subscribeUntilDetach(
            interactor.viewModel
                .ofType(MultiChoiceFilterModel.Initialized::class.java)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()),
            view::bindTo
        ) { Timber.w(it) }

        // Taps on the same item within 50 ms collapse to the last one. Taps on two different items
        // toggle both.
        subscribeUntilDetach(
            view.itemsClicks.groupBy { it.model }.flatMap { it.debounce(50, TimeUnit.MILLISECONDS, rxSchedulers.computation()) },
            { item -> interactor.toggleItem(item.model) }
        ) { Timber.w(it) }
    }
}
