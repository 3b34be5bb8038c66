/*
 * Links the airline picker view to the interactor and the router. Each time the view attaches, it
 * subscribes to the item lists, building them on the computation scheduler and delivering them on
 * the main thread. Checkbox callbacks go straight to the interactor. Up reverts the edits before
 * going back, while apply just goes back.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import com.ixdelia.navigation.AppRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.cyvatix.mvp.util.BasePresenter

class AirlineFiltersPickerPresenter(
    private val router: AppRouter,
    private val interactor: AirlineFiltersPickerContract.Interactor,
) : BasePresenter<AirlineFiltersPickerContract.View>(), AirlineFiltersPickerContract.Presenter {

    override fun attachView(view: AirlineFiltersPickerContract.View) {
        super.attachView(view)
        // Subscribes again on every attach, and the disposables collection holds each
        // subscription.
        startObserveViewModel()
    }

    fun startObserveViewModel() {
        interactor.observeViewModel()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setData(it) }, Timber::e)
            .addTo(disposables)
    }

    override fun upButtonClicked() {
        // The revert has to run before leaving, or the unapplied edits would stay in the shared
        // filters.
        interactor.revertChangedFilters()
        router.back()
    }

    override fun applyFiltersClicked() {
        // The edits are already written to the filters, so leaving the screen is enough to apply
        // them.
        router.back()
    }

    override fun selectLowcostersChecked(checked: Boolean) {
        interactor.checkLowcosters(checked)
    }

    override fun selectAllItemsChecked(checked: Boolean) {
        interactor.checkAllItems(checked)
    }

    override fun alliancePresetChecked(name: String, checked: Boolean) {
        interactor.setAllianceChecked(name, checked)
    }
}
