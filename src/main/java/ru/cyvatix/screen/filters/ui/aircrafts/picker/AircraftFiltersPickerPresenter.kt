/*
 * Links the aircraft picker view to its interactor and router. Attaching subscribes the view to
 * the interactor's list models on the main thread and keeps the subscription in disposables. Apply
 * just navigates back and keeps the edits, while up reverts them first.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import com.ixdelia.navigation.AppRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

import ru.cyvatix.mvp.util.BasePresenter

class AircraftFiltersPickerPresenter(private val interactor: AircraftFiltersPickerContract.Interactor,
                                     private val router: AppRouter) :
    BasePresenter<AircraftFiltersPickerContract.View>(),
    AircraftFiltersPickerContract.Presenter {

    override fun attachView(view: AircraftFiltersPickerContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }

    override fun applyFiltersClicked() {
        router.back()
    }

    override fun upButtonClicked() {
        interactor.revertChangedFilters()
        router.back()
    }

    /**
     * Select-all toggles every aircraft filter through the interactor.
     */
    override fun selectAllItemsChecked(isChecked: Boolean) {
        interactor.checkAllAircrafts(isChecked)
    }
}
