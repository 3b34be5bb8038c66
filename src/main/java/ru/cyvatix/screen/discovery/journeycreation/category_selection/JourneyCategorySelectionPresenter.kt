/*
 * Drives the category selection screen. It loads categories through the interactor on an IO
 * thread, caches them and pushes them to the view, while selection changes from the view go
 * straight to the interactor. Saving posts the interactor's current selection on the event bus and
 * then navigates back. The presenter is registered on the bus only while a view is attached.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.discover.JourneyCategoriesSelectedEvent

class JourneyCategorySelectionPresenter(
        private val interactor: JourneyCategorySelectionInteractor,
        private val router: JourneyCategorySelectionRouter,
        private val eventBus: BusProvider
) : BasePresenter<JourneyCategorySelectionView>() {

    /**
     * Cached list that lets a recreated view be refilled without reloading; it stays null until
     * the first load succeeds.
     */
    private var categories: MutableList<Category>? = null

    /**
     * The setter hands the list to the interactor and does not store it here.
     */
    var selectedCategoriesIatas: MutableList<String> = mutableListOf()
        set(value) {
            interactor.setSelectedCategoriesIatas(value)
        }

    override fun attachView(view: JourneyCategorySelectionView) {
        super.attachView(view)
        eventBus.register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    fun onViewCreated() {
        if (categories != null) {
            getView().setCategories(categories!!)
        } else {
            loadCategories()
        }
    }

    fun onCategoryClicked(position: Int, selected: Boolean) {
        interactor.categoryStateChanged(position, selected)
    }

    fun onAllCategoriesUnselected() {
        interactor.clearSelectedCategories()
    }

    fun onSaveClicked() {
        // Posts the interactor's selection first, then leaves the screen.
        eventBus.post(JourneyCategoriesSelectedEvent(interactor.selectedCategories))
        router.goBack()
    }

    fun loadCategories() {
        view.showProgress()
        val disposable = interactor.loadCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    categories = it
                    view.hideProgress()
                    view.setCategories(it)
                }, {
                    view.hideProgress()
                    view.showError()
                })
        manageSubscription(disposable)
    }
}
