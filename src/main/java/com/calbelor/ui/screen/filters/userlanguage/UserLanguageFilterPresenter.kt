/*
 * Links the view and the interactor while a view is attached. Filter view models are produced on
 * the IO scheduler and bound on the UI scheduler. Slider and label input flows back to the
 * interactor on the IO scheduler. Failures in each stream are logged as warnings.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class UserLanguageFilterPresenter(
    private val interactor: UserLanguageFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<UserLanguageFilterContract.View>() {

    override fun attachView(view: UserLanguageFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
        // The interactor writes the filter params on the IO scheduler, not on the thread that
        // delivered the input.
        view.sliderValueChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeSliderValue, Timber::w)
        view.labelsClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::changeState, Timber::w)
    }
}
