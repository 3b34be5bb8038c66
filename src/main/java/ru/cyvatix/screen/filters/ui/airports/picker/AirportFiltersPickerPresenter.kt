/*
 * Forwards picker screen events to the interactor and router and, once a view attaches, pushes
 * each rebuilt row list to it.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import com.ixdelia.navigation.AppRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.mvp.util.BasePresenter

import timber.log.Timber

class AirportFiltersPickerPresenter(
    private val interactor: AirportFiltersPickerContract.Interactor,
    private val router: AppRouter
) : BasePresenter<AirportFiltersPickerContract.View>(), AirportFiltersPickerContract.Presenter {

    override fun attachView(view: AirportFiltersPickerContract.View) {
        super.attachView(view)
        startObserveViewModel()
    }

    override fun segmentIndexSelected(index: Int) {
        interactor.setSegmentIndex(index)
    }

    override fun upButtonClicked() {
        // Leaving by up rolls back this visit's edits first, while apply leaves them in place.
        interactor.revertChangedFilters()
        router.back()
    }

    override fun applyFiltersClicked() {
        router.back()
    }

    fun startObserveViewModel() {
        // Rows are built on the computation scheduler and delivered on the main thread; an error
        // is logged and ends the stream.
        interactor.observeViewModel()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setData(it) }, Timber::e)
            .addTo(disposables)
    }

    override fun selectAllItemsChecked(checked: Boolean) {
        interactor.checkAllAirports(checked)
    }
}
