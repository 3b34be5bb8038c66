/*
 * Connects the picker view to the interactor and router. On attach it streams rebuilt rows to the
 * view on the main thread, and the navigation clicks decide whether edits are kept or reverted.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import com.ixdelia.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class AgencyFiltersPickerPresenter(private val interactor: AgencyFiltersPickerContract.Interactor,
                                   private val router: AppRouter) : BasePresenter<AgencyFiltersPickerContract.View>(),
        AgencyFiltersPickerContract.Presenter {

    override fun attachView(view: AgencyFiltersPickerContract.View) {
        super.attachView(view)

        // Errors are only logged, and the subscription is added to disposables.
        interactor.observeViewModel()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel -> view.setData(viewModel) }, { ex -> Timber.e(ex) })
                .addTo(disposables)
    }

    /**
     * Edits were applied to the filter group as they were made, so leaving keeps them.
     */
    override fun applyFiltersClicked() {
        router.back()
    }

    override fun upButtonClicked() {
        interactor.revertChangedFilters()
        router.back()
    }

    override fun selectAllItemsChecked(isChecked: Boolean) {
        interactor.checkAllAgencies(isChecked)
    }
}
