/*
 * Drives the history screen from event-bus events while a view is attached: item clicks start
 * searches, remove clicks ask for confirmation and then delete, and added items trigger a reload.
 * Interactor work runs on the io scheduler and results return on the ui scheduler, with each
 * subscription passed to manageSubscription. A failed history load falls back to hardResetHistory.
 */
package ru.cyvatix.screen.history.presenter

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe

import io.reactivex.Single

import ru.cyvatix.BusProvider
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent
import ru.cyvatix.otto_events.HistoryItemClickedEvent
import ru.cyvatix.otto_events.HistoryItemRemoveButtonClickedEvent
import ru.cyvatix.otto_events.search.HistoryItemAddedEvent
import ru.cyvatix.screen.history.interactor.HistoryInteractor
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.router.HistoryRouter
import ru.cyvatix.screen.history.statistics.HistoryStatistics
import ru.cyvatix.screen.history.view.HistoryMvpView

import timber.log.Timber

class HistoryPresenter(val interactor: HistoryInteractor,
						val router: HistoryRouter,
						val statistics: HistoryStatistics,
						val rxSchedulers: RxSchedulers) : BasePresenter<HistoryMvpView>() {

	override fun attachView(view: HistoryMvpView) {
		super.attachView(view)
		// Registration comes after super.attachView, so bus events and load results find the view
		// already set.
		BusProvider.getInstance().register(this)
		loadData()
	}

	override fun detachView(retainInstance: Boolean) {
		// Unregistering first keeps bus events from reaching a detached view.
		BusProvider.getInstance().unregister(this)
		super.detachView(retainInstance)
	}

	@Subscribe
	fun onHistoryItemClickedEvent(event: HistoryItemClickedEvent) {
		if (!interactor.isOnline()) {
			view.showNoInternetMessage()
			return
		}

		val dis = interactor.getSearchParams(event.historyItemId)
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe({ handleSearchParamsLoaded(it) }, Timber::e)

		manageSubscription(dis)
	}

	@Subscribe
	fun onHistoryItemRemoveEvent(event: HistoryItemRemoveButtonClickedEvent) =
			router.showHistoryRemoveDialog {
				removeHistoryItem(event.databaseItemId, event.serverItemId, event.position)
			}

	@Subscribe
	fun onEmptyViewButtonClicked(event: EmptyViewButtonClickedEvent) =
			with(interactor) {
				setRecommendationSearchParams(event.iata)
				router.returnToSearchForm()
			}

	@Subscribe
	fun onHistoryItemAddedEvent(event: HistoryItemAddedEvent){
		loadData()
	}

	fun handleSearchParamsLoaded(searchParams: SearchParams) {
		// Invalid params are saved instead, and their type is passed to the view as an outdated
		// item.
		if (interactor.paramsValid(searchParams)) {
			statistics.sendHistorySearchEvent()

			interactor.startSearch(searchParams)
			router.showSearchingScreen()
		} else {
			interactor.saveSearchParams(searchParams)
			view.onOutdatedItemSelected(searchParams.type)
		}
	}

	// Shows the locally stored history first, then the history refreshed from the server
	fun loadData() {
		// concat emits twice, so setData runs first with the local data and again after the
		// update; an error at any point triggers a hard reset.
		val dis = Single.concat(
				interactor.loadLocalHistory(),
				loadDataWithUpdate()
		)
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe({ view.setData(it) }, {
					Timber.e(it)
					hardResetHistory()
				})

		manageSubscription(dis)
	}

	/**
	 * The re-read runs only after the update completes, and an update error skips it.
	 */
	fun loadDataWithUpdate(): Single<HistoryViewModel> = interactor.updateLocalHistory()
			.andThen(interactor.loadLocalHistory())

	// Clears the local history and tries to reload it from the server
	fun hardResetHistory() {
		Timber.i("hardResetHistory")
		// This call runs directly rather than on the io scheduler, before the empty view is shown.
		interactor.clearHistory()

		view.showEmptyView()

		val dis = loadDataWithUpdate()
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe({ view.setData(it) },
						{
							Timber.e(it)
							view.showEmptyView()
						})

		manageSubscription(dis)
	}

	fun removeHistoryItem(databaseItemId: Long, serverItemId: Long, position: Int) {
		// Removal, update and reload run in that order; the new model and the original position go
		// to the view, and a failure at any step shows the removal error.
		val dis = interactor.removeHistoryItem(databaseItemId, serverItemId)
				.andThen(interactor.updateLocalHistory())
				.andThen(interactor.loadLocalHistory())
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe({ view.removeHistoryItem(it, position) },
						{
							view.showHistoryRemoveError()
							Timber.e(it)
						})

		manageSubscription(dis)
	}
}
