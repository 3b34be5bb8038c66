/*
 * Connects the property-type filter view to its interactor once a view is attached. The
 * interactor's view model is loaded on the io scheduler and bound on the ui scheduler, while the
 * view's three toggle streams are handed back to the interactor on io. Every subscription goes
 * through subscribeUntilDetach and logs errors with Timber::w.
 */
package com.calbelor.ui.screen.filters.properties

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

class PropertyTypesFilterPresenter(
    private val interactor: PropertyTypesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<PropertyTypesFilterContract.View>() {

    override fun attachView(view: PropertyTypesFilterContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
        // Toggle events come from UI widgets, so observeOn(io) moves each interactor call off the
        // main thread before it runs.
        view.togglePropertyType()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::togglePropertyType, Timber::w)
        view.toggleExcludeDormitories()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::toggleExcludeDormitories, Timber::w)
        view.toggleExcludeSoldOutProperties()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(interactor::toggleExcludeSoldOutProperties, Timber::w)
    }
}
