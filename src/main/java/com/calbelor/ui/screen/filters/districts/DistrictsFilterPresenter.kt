/*
 * Presenter for the districts filter row. On attach it subscribes the view to the interactor's
 * model stream, doing the work on the io scheduler and delivering on the ui scheduler. A click
 * goes to the router to open the districts picker.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class DistrictsFilterPresenter(
    private val interactor: DistrictsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<DistrictsFilterContract.View>() {

    override fun attachView(view: DistrictsFilterContract.View) {
        super.attachView(view)
        val onNext: (MultiChoiceFilterModel) -> Unit = view::bindTo
        val stream = interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        // An error ends the stream and is only logged as a warning, so the row stops updating.
        subscribeUntilDetach(observable = stream, onNext = onNext, onError = Timber::w)
    }

    fun chooseDistricts() {
        router.showDistrictsPicker()
    }
}
