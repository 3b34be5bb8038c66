/*
 * Drives the filters screen: it streams the interactor's view model to the view while attached,
 * forwards row actions to the interactor or to FiltersRouter, and closes the screen after filters
 * are applied or reset. Rx work runs on the computation scheduler and results arrive on the main
 * thread, with each subscription added to the base presenter's disposables.
 */
package ru.cyvatix.screen.filters.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class FiltersPresenter(
    private val interactor: FiltersContract.Interactor,
    private val router: FiltersRouter
) : BasePresenter<FiltersContract.View>(), FiltersContract.Presenter {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)
        // A fresh subscription is made on every attach.
        startObserveViewModel()
    }

    override fun applyFiltersClicked() {
        // The screen closes only on success; on error the exception is just logged and the screen
        // stays open.
        view.showLoading()
        interactor.applyFilters()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                router.close()
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }

    override fun resetFiltersClicked() {
        // Reset is synchronous, so the router closes right after it returns.
        interactor.resetFilters()
        router.close()
    }

    override fun segmentClicked(filterItem: FiltersListItem.SegmentFiltersItem) {
        router.openSegmentFiltersScreen(filterItem.index, filterItem.title)
    }

    override fun airportsFiltersClicked() {
        router.openAirportsPicker()
    }

    override fun airlinesFiltersClicked() {
        router.openAirlinesPicker()
    }

    override fun aircraftsFiltersClicked() {
        router.openAircraftsPicker()
    }

    override fun agenciesFiltersClicked() {
        router.openAgenciesPicker()
    }

    override fun applyPrevFiltersClicked() {
        interactor.restorePreviousSearchFilters()
    }

    override fun onBackPressed() {
        // A back press only asks the interactor to drop changes that were not applied; the
        // presenter does no navigation here.
        interactor.resetFiltersIfWasNotApplied()
    }

    override fun departureIntervalSelected(dayOfWeek: Int, interval: String?) {
        interactor.departureTimeIntervalSelected(dayOfWeek, interval)
    }

    override fun sortingPickerItemClicked() {
        router.openSortingPicker()
    }

    fun startObserveViewModel() {
        // Each emitted model is passed to view.setData on the main thread; an error ends the
        // stream and is only logged.
        interactor.observeViewModel()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setData(it)
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }
}
