/*
 * Coordinates the direction subscriptions screen by loading stored directions, sorting them and
 * wrapping them in a DirectionsAdapterModel that the cache keeps. Display settings such as the
 * sorting type and the outdated toggle live in DirectionsSubscriptionCacher. The model is built
 * from whatever sorting type is stored when loadDirectionsData runs. Remote refreshes go through
 * the common repository and are skipped when it reports no access, and the update state comes from
 * the update repository.
 */
package ru.cyvatix.screen.subscriptions.interactor;

import java.util.Collections;
import java.util.List;

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.screen.subscriptions.constants.DirectionsSorting;
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionsAdapterModel;
import ru.cyvatix.screen.subscriptions.repository.DirectionsSubscriptionCacher;
import ru.cyvatix.source.DeviceDataProvider;

import rx.Completable;
import rx.Single;

import timber.log.Timber;

public class DirectionSubscriptionInteractor {

	public final DirectionSubscriptionsRepository directionSubscriptionsRepository;
	public final CommonSubscriptionsRepository commonSubscriptionsRepository;
	public final SubscriptionsUpdateRepository subscriptionsUpdateRepository;
	public DirectionsSubscriptionCacher directionsSubscriptionCacher;
	public DeviceDataProvider deviceDataProvider;

	public DirectionSubscriptionInteractor(DirectionSubscriptionsRepository directionSubscriptionsRepository,
										   CommonSubscriptionsRepository commonSubscriptionsRepository,
										   SubscriptionsUpdateRepository subscriptionsUpdateRepository,
										   DirectionsSubscriptionCacher directionsSubscriptionCacher,
										   DeviceDataProvider deviceDataProvider) {
		this.directionSubscriptionsRepository = directionSubscriptionsRepository;
		this.commonSubscriptionsRepository = commonSubscriptionsRepository;
		this.subscriptionsUpdateRepository = subscriptionsUpdateRepository;
		this.directionsSubscriptionCacher = directionsSubscriptionCacher;
		this.deviceDataProvider = deviceDataProvider;
	}

	/**
	 * A cached model is returned as is, with no reload and no check of the current sorting type.
	 * Only loadDirectionsData fills the cache, so callers that change sorting or data must call
	 * loadDirectionsData to see the change.
	 */
	public Single<DirectionsAdapterModel> getDirectionsData() {
		DirectionsAdapterModel cachedSubscriprionsModel = directionsSubscriptionCacher.getCachedSubscriprionsModel();
		if (cachedSubscriprionsModel != null) {
			return Single.just(cachedSubscriprionsModel);
		} else {
			return loadDirectionsData();
		}
	}

	public Single<DirectionsAdapterModel> loadDirectionsData() {
		// The sorting type is read once, so the sort order and the model's header kind agree even
		// if the setting changes while loading.
		final int sortingType = directionsSubscriptionCacher.getSortingType();
		return getSortedDirections(sortingType)
				.map(directionSubscriptionDBModels -> {
					// This is a stable sort on a boolean: false comes before true. Directions
					// whose origin date has passed move ahead of upcoming ones, and each group
					// keeps the order set by getSortedDirections.
					Collections.sort(directionSubscriptionDBModels, (o1, o2) -> Boolean.compare(o1.isOriginDateNotPassed(), o2.isOriginDateNotPassed()));
					DirectionsAdapterModel directionsAdapterModel = new DirectionsAdapterModel(directionSubscriptionDBModels, sortingType, directionsSubscriptionCacher.getShowOutdated());
					// This overwrites the cache on every successful load, so a later
					// getDirectionsData call returns this model.
					directionsSubscriptionCacher.cacheDirectionsAdapterModel(directionsAdapterModel);
					return directionsAdapterModel;
				});
	}

	public void removeDirection(DirectionSubscriptionDBModel direction) {
		directionSubscriptionsRepository.removeDirection(direction, "favourites", "favourites");
	}

	public final Single<List<DirectionSubscriptionDBModel>> getSortedDirections(int sortingType) {
		// Type 0 uses the custom ordering from customDirectionsSort instead of a comparator. Every
		// other value goes to DirectionsSorting.getComparator.
		if (sortingType == 0) {
			return getDirections();
		}

		return directionSubscriptionsRepository.loadAllDirections()
				.doOnSuccess(directionSubscriptionDBModels -> Collections.sort(directionSubscriptionDBModels, DirectionsSorting.getComparator(sortingType)));
	}

	public final Single<List<DirectionSubscriptionDBModel>> getDirections() {
		return directionSubscriptionsRepository.loadAllDirections()
				.doOnSuccess(DirectionsSorting::customDirectionsSort);
	}

	public Completable updateSubscriptions() {
		// Without access, the call completes at once and makes no request, and only a warning is
		// logged.
		if (commonSubscriptionsRepository.haveAccessToSubscriptions()) {
			return commonSubscriptionsRepository.updateSubscriptions();
		} else {
			Timber.w("Subscription service unavailable for non-logged users");
			return Completable.complete();
		}
	}

	public boolean isUpdating() {
		return subscriptionsUpdateRepository.isSearching();
	}

	public boolean isOnline() {
		return deviceDataProvider.isInternetAvailable();
	}

	public boolean isSubscriptionsAvailable() {
		return commonSubscriptionsRepository.haveAccessToSubscriptions();
	}

	public void toggleOutdatedItems() {
		directionsSubscriptionCacher.toggleOutdatedItems();
	}

	public void saveSortingType(int sortingType) {
		directionsSubscriptionCacher.setSortingType(sortingType);
	}

	public int getSortingType() {
		return directionsSubscriptionCacher.getSortingType();
	}

	public void resetNewPriceReceived(String directionId) {
		directionSubscriptionsRepository.resetNewPriceReceived(directionId);
	}
}
