/*
 * Drives the subscribed-directions screen. On attach it registers on the event bus and either
 * shows a not-logged-in stub or loads directions through the interactor, switching work to the io
 * scheduler and delivering results to the view on the main thread. Bus handlers react to clicks,
 * auth changes, connectivity and subscription task results; navigation goes through the router,
 * and removals go through the interactor. The last loaded model is kept and reused on the next
 * attach, and a saved scroll position is applied by the next setData and then cleared. Handlers
 * call getView(), so they rely on the registration window between attachView and detachView.
 */
package ru.cyvatix.screen.subscriptions.presenter;

import android.os.Parcelable;

import com.squareup.otto.Subscribe;

import kotlin.Unit;

import ru.cyvatix.BusProvider;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.DirectionClickedEvent;
import ru.cyvatix.otto_events.DirectionRemoveClickedEvent;
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent;
import ru.cyvatix.otto_events.InternetAvailabilityChangedEvent;
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent;
import ru.cyvatix.otto_events.subscriptions.LoginButtonClickedEvent;
import ru.cyvatix.otto_events.subscriptions.ShowOutdatedButtonClickedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent;
import ru.cyvatix.screen.subscriptions.interactor.DirectionSubscriptionInteractor;
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionsAdapterModel;
import ru.cyvatix.screen.subscriptions.router.DirectionSubscriptionsRouter;
import ru.cyvatix.screen.subscriptions.stats.SubscriptionsStatisticsInteractor;
import ru.cyvatix.screen.subscriptions.view.DirectionSubscriptionsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DirectionSubscriptionsPresenter extends BasePresenter<DirectionSubscriptionsView> {

	public final DirectionSubscriptionInteractor interactor;
	public final DirectionSubscriptionsRouter router;
	public SubscriptionsStatisticsInteractor statisticsInteractor;

	/**
	 * Last adapter model delivered by any load; reused by initSubscriptionsView to show the list
	 * at once, and re-fed to the view after a failed task.
	 */
	public DirectionsAdapterModel directionsModel;
	/**
	 * Scroll state waiting to be restored; setData consumes it once and clears it.
	 */
	public Parcelable savedScrollPosition;
	/**
	 * One-shot flag: when true, the next initSubscriptionsView starts a subscription update and
	 * resets it to false.
	 */
	public boolean update;

	public DirectionSubscriptionsPresenter(final DirectionSubscriptionInteractor interactor,
	                                       final SubscriptionsStatisticsInteractor statisticsInteractor,
	                                       final DirectionSubscriptionsRouter router) {
		this.interactor = interactor;
		this.statisticsInteractor = statisticsInteractor;
		this.router = router;
	}

	@Override
	public void attachView(final DirectionSubscriptionsView view) {
		super.attachView(view);
		// Registration follows super.attachView so bus handlers find a view; detachView
		// unregisters before super.detachView for the same reason.
		BusProvider.getInstance().register(this);
		setUpView();
	}

	public final void setUpView() {
		// Rerun on every auth status change, so logging in or out swaps between the list and the
		// stub.
		if (interactor.isSubscriptionsAvailable()) {
			initSubscriptionsView();
		} else {
			getView().showNotLoggedInStubView();
		}
	}

	public final void initSubscriptionsView() {
		getView().hideStubView();
		// A non-empty kept model is shown immediately without animation and then refreshed; a null
		// or empty one goes through loadData instead.
		if (directionsModel != null && !directionsModel.getDirections().isEmpty()) {
			setData(directionsModel, false);
			reloadData(false);
		} else {
			loadData();
		}
		// The update runs alongside the load just started; when it completes it triggers another
		// reloadData(false).
		if (update) {
			updateSubscriptions();
			update = false;
		}
	}

	@Override
	public void detachView(final boolean retainInstance) {
		BusProvider.getInstance().unregister(this);
		super.detachView(retainInstance);
	}

	public void setSavedPosition(final Parcelable savedPosition) {
		this.savedScrollPosition = savedPosition;
	}

	public void setUpdate(final boolean update) {
		this.update = update;
	}


	/**
	 * Saves the chosen sorting type and reloads with animation, then reports the choice to
	 * statistics.
	 */
	public void sort(int which) {
		reloadData(which, true);
		statisticsInteractor.sendSortingAppliedEvent(which);
	}

	public void onSortClicked() {
		router.showSortingDialog(interactor.getSortingType(), this::sort);
	}

	public final void removeDirection(final DirectionSubscriptionDBModel directionData) {
		// Offline removal is refused before any view change. Online, the item is marked as
		// removing and the current model is re-fed, then the interactor removes it; the outcome
		// comes back as a task success or failure event.
		if (interactor.isOnline()) {
			getView().showItemRemoving(directionData);
			getView().setData(directionsModel, false);
			interactor.removeDirection(directionData);
		} else {
			getView().showNoInternet();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onAuthStatusChanged(final AuthStatusChangedEvent event) {
		setUpView();
	}


	@SuppressWarnings("unused")
	@Subscribe
	public void onDirectionClickedEvent(final DirectionClickedEvent event) {
		DirectionSubscriptionDBModel directionSubscriptionData = event.direction;
		// Only directions whose origin date has not passed open their tickets, and their new-price
		// mark is reset first.
		if (directionSubscriptionData.isOriginDateNotPassed()) {
			interactor.resetNewPriceReceived(directionSubscriptionData.getDirectionId());
			router.showTicketSubscriptions(directionSubscriptionData.getDirectionId());
		} else {
			getView().showDirectionDatePassedError();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onDirectionRemoveEvent(final DirectionRemoveClickedEvent event) {
		// Checks run in order: connectivity, then an update in progress, then the date. A
		// still-valid direction needs confirmation; an outdated one is removed at once. The lambda
		// returns Unit.INSTANCE because the router takes a Kotlin function.
		if (interactor.isOnline()) {
			if (interactor.isUpdating()) {
				getView().showWaitFavouritesRefreshMessage();
			} else {
				if (event.directionData.isOriginDateNotPassed()) {
					router.showRemoveDirectionConfirmDialog(() -> {
						removeDirection(event.directionData);
						return Unit.INSTANCE;
					});
				} else {
					removeDirection(event.directionData);
				}
			}
		} else {
			getView().showNoInternet();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onSubscriptionTaskSuccess(SubscriptionTaskSucceedEvent event) {
		// Only task type 3 is handled; on success the model is reloaded and shown with animation.
		if (event.getSubscriptionTask().getTaskType() == 3) {
			reloadDirectionsModel();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onSubscriptionTaskError(SubscriptionTaskFailedEvent event) {
		if (event.getSubscriptionTask().getTaskType() == 3) {
			getView().showRemoveError(event.getThrowable());
			getView().hideRemoveProgressBars();
			// Re-feeding the kept model restores the list as it was before the removal was shown.
			getView().setData(directionsModel, false);
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onEmptyViewButtonClicked(final EmptyViewButtonClickedEvent event) {
		router.returnToSearchForm();
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onLoginButtonClickedEvent(final LoginButtonClickedEvent event) {
		router.openLoginScreen();
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onInternetAvailabilityChanged(final InternetAvailabilityChangedEvent event) {
		getView().animateNoInternetView(event.internetAvailable);
	}

	public final void reloadDirectionsModel() {
		// Unlike reloadData this bypasses setData, so a saved scroll position is not restored
		// here.
		manageSubscription(interactor.loadDirectionsData()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((model) -> {
					setModel(model);
					getView().setData(model, true);
				}, this::onError));
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onShowOutdatedButtonClickedEvent(final ShowOutdatedButtonClickedEvent event) {
		interactor.toggleOutdatedItems();
		reloadData(true);
	}

	public void checkInternetAvaliability() {
		getView().showNoInternetView(interactor.isOnline());
	}

	/**
	 * The sorting type is saved before the reload starts.
	 */
	public final void reloadData(int sortingType, boolean animate) {
		interactor.saveSortingType(sortingType);
		reloadData(animate);
	}

	public final void loadData() {
		// The first stream's result is emitted, then the second's; each emission replaces the
		// model and the view, so a saved scroll position is applied on the first emission only.
		manageSubscription(interactor.getDirectionsData()
				.concatWith(interactor.loadDirectionsData())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((model) -> {
					setModel(model);
					setData(model, false);
				}, this::onError));
	}

	public final void reloadData(final boolean animate) {
		// doOnSuccess stores the model on the io thread before delivery to the main thread.
		manageSubscription(interactor.loadDirectionsData()
				.doOnSuccess(this::setModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((adapterModel) -> {
					setData(adapterModel, animate);
				}, this::onError));
	}

	public final void setModel(DirectionsAdapterModel model) {
		directionsModel = model;
	}

	public final void updateSubscriptions() {
		manageSubscription(interactor.updateSubscriptions()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> reloadData(false), this::onError));
	}

	public final void setData(DirectionsAdapterModel model, boolean animateViews) {
		getView().setData(model, animateViews);
		// Cleared after use so later refreshes don't jump back to the old position.
		if (savedScrollPosition != null) {
			getView().restoreScrollPosition(savedScrollPosition);
			savedScrollPosition = null;
		}
	}

	public final void onError(final Throwable error) {
		getView().showLoadingError(error);
		Timber.e(error);
	}
}
