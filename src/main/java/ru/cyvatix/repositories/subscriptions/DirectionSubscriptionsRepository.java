/*
 * Manages route (direction) subscriptions: subscribing, unsubscribing, toggling the two
 * notification flags and resetting the new-price mark on the server, then mirroring each result
 * into the local subscription database. Each write first registers a SubscriptionTask in the tasks
 * repository and runs the network call on an io scheduler. A handler then sets the task's checked
 * state, posts a success or failure event to the event bus and in most cases to the relay, and
 * removes the task. Reads go straight to the database, wrapped in a deferred Single. RxJava 1
 * (rx.Single) and RxJava 2 (io.reactivex) types are used side by side.
 */
package ru.cyvatix.repositories.subscriptions;

import android.annotation.SuppressLint;
import android.app.Application;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.NoSuchElementException;

import retrofit2.HttpException;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.RetryRxFunc;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse;
import ru.cyvatix.api.subscriptions.objects.response.PriceHistoryResponse;
import ru.cyvatix.api.subscriptions.params.SignatureParams;
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.utils.CoreDefined;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionTask;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

import rx.Single;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DirectionSubscriptionsRepository {

    private static final String TAG = "DirectionSubscriptions";

    /**
     * Serialized so that handlers running on different io threads deliver events to observers one
     * at a time. It carries the same SubscriptionTaskSucceedEvent and SubscriptionTaskFailedEvent
     * objects that go to the event bus.
     */
    public final Relay<Object> relay = PublishRelay.create().toSerialized();

    public final SearchDataRepository searchDataRepository;
    public final SubscriptionsService network;
    public final DeviceDataProvider deviceDataProvider;
    public final SubscriptionTasksRepository tasksRepository;
    public final SubscriptionsStatistics statistics;
    public final CommonSubscriptionsRepository commonSubscriptionsRepository;
    public final SubscriptionsDBHandler database;
    /**
     * Resolved once from the application in the constructor and then sent with every subscribe
     * request.
     */
    public final String host;
    public final BusProvider eventBus;


    public DirectionSubscriptionsRepository(SearchDataRepository searchDataRepository,
                                            SubscriptionsService network,
                                            DeviceDataProvider deviceDataProvider,
                                            SubscriptionTasksRepository tasksRepository,
                                            SubscriptionsStatistics statistics,
                                            CommonSubscriptionsRepository commonSubscriptionsRepository,
                                            SubscriptionsDBHandler database,
                                            BusProvider eventBus,
                                            Application application) {
        this.searchDataRepository = searchDataRepository;
        this.network = network;
        this.deviceDataProvider = deviceDataProvider;
        this.tasksRepository = tasksRepository;
        this.statistics = statistics;
        this.commonSubscriptionsRepository = commonSubscriptionsRepository;
        this.database = database;
        this.host = CoreDefined.INSTANCE.getHost(application);
        this.eventBus = eventBus;
    }


    /**
     * Exposes the relay as a raw Observable; as a PublishRelay it does not replay, so subscribers
     * only see events emitted after they subscribe.
     */
    public Observable observe() {
        return relay;
    }

    /**
     * Deferred read: the database is queried only when the RxJava 1 Single is subscribed, and on
     * whatever scheduler the caller picks.
     */
    public Single<List<DirectionSubscriptionDBModel>> loadAllDirections() {
        return Single.fromCallable(this::loadDirectionsSync);
    }

    public Single<DirectionSubscriptionDBModel> loadDirection(final String directionId) {
        return Single.fromCallable(() -> loadDirectionSync(directionId));
    }

    /**
     * Looks the subscription up by the search-params hash and turns a missing row into a
     * NoSuchElementException error, because an RxJava 2 Single cannot emit null.
     */
    public io.reactivex.Single<DirectionSubscriptionDBModel> loadDirection(SearchParams searchParams) {
        return io.reactivex.Single.fromCallable(() -> {
            DirectionSubscriptionDBModel directionSubscription = database.getDirectionBySearchParamsHash(searchParams.getHashString());
            if (directionSubscription == null)
                throw new NoSuchElementException("There is no subscription for direction: " + searchParams);
            return directionSubscription;
        });
    }

    /**
     * Synchronous variant that returns null when no subscription matches.
     */
    public DirectionSubscriptionDBModel getDirectionSubscriptionBySearchParamsSync(SearchParams searchParams) {
        return database.getDirectionBySearchParamsHash(searchParams.getHashString());
    }

    public io.reactivex.Single<Boolean> hasDirectionSubscription(SearchParams searchParams) {
        return io.reactivex.Single.fromCallable(() -> database.getDirectionBySearchParamsHash(searchParams.getHashString()) != null);
    }

    public void addDirectionSubscription(final SearchParams searchParams, final String origin, final String destination) {
        final SearchData searchData = searchDataRepository.getSearchData();
        // The minimum price of the current search data becomes the price baseline, or 0 when no
        // search data is loaded.
        addDirectionSubscription(searchParams, searchData == null ? 0 : searchData.getMinPrice(), origin, destination);
    }

    public void addDirectionSubscription(final SearchParams searchParams, final long minPrice, final String destination, final String origin) {
        // The task is registered before the request, so a lookup with type 3 and the params hash
        // finds the pending operation while it runs.
        final SubscriptionTask task = tasksRepository.createTask(3, searchParams.getHashString(), destination, origin);

        searchDataRepository.getSearchData();
        final DirectionSubscribeParams params = createDirectionSubscribeParams(searchParams, minPrice);

        // The database row is written in doOnSuccess, so it already exists when
        // onAddDirectionSuccess posts events. If the request still fails after the retry policy,
        // the write is skipped and control goes to onAddDirectionFailed.
        Single<ItemSubscriptionCreatedResponse> request = network.subscribeToRoute(params)
                .retry(new RetryRxFunc(3000, 1))
                .doOnSuccess(response -> database.addDirectionSubscription(response, searchParams, minPrice));

        // Subscribing here starts the request at once on an io thread; the returned subscription
        // is not kept.
        request
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onAddDirectionSuccess(task, response), error -> onAddDirectionFailed(error, task));
    }

    /**
     * Returns the network Single as is: the caller chooses the schedulers, and no local state is
     * touched.
     */
    public io.reactivex.Single<PriceHistoryResponse> loadPriceHistory(final String directionId) {
        return network.getPriceHistory(deviceDataProvider.getToken(), directionId, deviceDataProvider.getHost());
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped in these
     * fire-and-forget methods.
     */
    @SuppressLint("CheckResult")
    public void removeDirection(final SearchParams searchParams, final String destination, final String origin) {
        // Here the task is keyed by the params hash, while the overload taking a database model
        // keys it by direction id.
        final SubscriptionTask task = new SubscriptionTask(3, searchParams.getHashString(), destination, origin);
        tasksRepository.addTask(task);

        // When no local subscription matches, loadDirection fails with NoSuchElementException and
        // the task is reported as a failed removal without any network call.
        final io.reactivex.Single<DirectionSubscriptionDBModel> source = loadDirection(searchParams);
        source
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(direction -> removeDirection(direction, task), error -> onRemoveDirectionError(error, task));
    }

    @SuppressLint("CheckResult")
    public void removeDirection(final DirectionSubscriptionDBModel direction, final String destination, final String origin) {
        final String directionId = direction.getDirectionId();
        final SubscriptionTask task = tasksRepository.createTask(3, directionId, destination, origin);

        removeDirection(direction, task);
    }

    @SuppressLint("CheckResult")
    public void toggleDirectionNotificationRequired(final String directionId, final String destination, final String origin) {
        final SubscriptionTask task = tasksRepository.createTask(5, directionId, destination, origin);

        final String token = deviceDataProvider.getToken();
        // The server toggle runs first and the local flag is flipped only after it completes, so a
        // network error leaves the database unchanged. The Boolean from the local toggle becomes
        // the task's checked state.
        network.toggleDirectionNotificationRequired(token, directionId, new SignatureParams(token))
                .andThen(toggleDirectionNotificationLocal(directionId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((isNotificationRequired) -> {
                    // The full row is reloaded only for statistics; a failure there is just logged
                    // and does not change the outcome that onNotificationToggled reports.
                    loadDirection(directionId)
                            .subscribeOn(Schedulers.io())
                            .subscribe((subscribe) -> {
                                statistics.sendToStatisticsToggleNotificationEvens(subscribe, isNotificationRequired, task);
                            }, (error) -> {
                                Timber.tag("Notification toggle").e(error);
                            });
                    onNotificationToggled(task, isNotificationRequired);
                }, (error) -> onDirectionNotificationToggleError(error, task));
    }

    @SuppressLint("CheckResult")
    public void toggleTicketsNotificationRequired(final String directionId, final String category, final String what) {
        final SubscriptionTask task = tasksRepository.createTask(4, directionId, category, what);

        final String token = deviceDataProvider.getToken();
        network.toggleTicketNotificationRequired(token, directionId, new SignatureParams(token))
                .andThen(toggleTicketsNotificationLocal(directionId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((isNotificationRequired) -> {
                    // Here the task is completed before the statistics lookup starts, the reverse
                    // of the direction toggle; the lookup runs asynchronously in both cases.
                    onNotificationToggled(task, isNotificationRequired);
                    loadDirection(directionId)
                            .subscribeOn(Schedulers.io())
                            .subscribe((subscribe) -> {
                                statistics.sendToStatisticsToggleTicketNotificationEvens(subscribe, isNotificationRequired, task);
                            }, (error) -> {
                                Timber.tag("Notification toggle").e(error);
                            });
                }, (error) -> onDirectionNotificationToggleError(error, task));
    }

    @SuppressLint("CheckResult")
    public void resetNewPriceReceived(final String directionId) {
        // The task id is the direction id, and a null logo is passed.
        final SubscriptionTask task = tasksRepository.createTask(6, directionId, "favourites", null);
        final String token = deviceDataProvider.getToken();
        // The local new-price flag is reset only after the server call completes; on error it
        // stays set and only failure events are sent.
        network.newPriceReceived(token, directionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> onNewPriceReceivedReset(task, directionId), (error) -> onResetNewPriceReceivedError(error, task));
    }

    /**
     * A 404 from removal is turned into completion, so the local row is still deleted when the
     * server no longer has the subscription. Every other error, including non-HTTP ones, is passed
     * on unchanged.
     */
    public final Completable checkFor404Error(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).code() == 404) {
            return Completable.complete();
        } else {
            return Completable.error(error);
        }
    }

    @SuppressLint("CheckResult")
    public final void removeDirection(DirectionSubscriptionDBModel direction, SubscriptionTask task) {
        final String directionId = direction.getDirectionId();
        final String token = deviceDataProvider.getToken();
        // The local row and the subscribed-tickets flag for the params hash are cleared in
        // doOnComplete, before onRemoveDirectionSuccess posts events, so observers find the local
        // state already updated.
        network.removeDirectionSubscription(token, directionId, new SignatureParams(token))
                .onErrorResumeNext(this::checkFor404Error)
                .doOnComplete(() -> {
                    database.removeDirectionSubscription(directionId);
                    searchDataRepository.clearSubscribedTicketsFlag(direction.getSearchParamsHash());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> onRemoveDirectionSuccess(task, direction.getParsedSearchParams(), direction.getMinPrice(), direction.isNotificationRequired(), direction.isTicketSubscriptionNotificationRequired()), error -> onRemoveDirectionError(error, task));
    }

    //Events handling
    public final void onAddDirectionSuccess(SubscriptionTask task, ItemSubscriptionCreatedResponse result) {
        // Checked true marks the direction as subscribed; statistics are sent before events go to
        // both the bus and the relay.
        task.setChecked(true);
        statistics.sendToStatisticsDirectionAddedEvent(task, result);
        eventBus.post(new SubscriptionTaskSucceedEvent(task));
        tasksRepository.removeTask(task);
        relay.accept(new SubscriptionTaskSucceedEvent(task));
    }

    @SuppressLint("CheckResult")
    public final void onAddDirectionFailed(Throwable error, SubscriptionTask task) {
        // When the error shows that local and server subscriptions disagree, the subscriptions are
        // refreshed, and a successful refresh is reported as a successful add without statistics.
        // If the refresh fails, the original add error is reported, not the refresh error.
        if (commonSubscriptionsRepository.subscriptionsNotSynchronizedWithServer(error)) {
            RxJavaInterop.toV2Completable(commonSubscriptionsRepository.updateSubscriptions())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(() -> {
                        task.setChecked(true);
                        eventBus.post(new SubscriptionTaskSucceedEvent(task));
                        tasksRepository.removeTask(task);
                        relay.accept(new SubscriptionTaskSucceedEvent(task));
                    }, e -> {
                        onAddDirectionError(error, task);
                    });
        } else {
            onAddDirectionError(error, task);
        }
    }

    public final void onAddDirectionError(Throwable e, SubscriptionTask task) {
        // A failed add leaves the task unchecked, the same value that a completed removal uses.
        task.setChecked(false);
        eventBus.post(new SubscriptionTaskFailedEvent(task, e));
        tasksRepository.removeTask(task);
        relay.accept(new SubscriptionTaskFailedEvent(task, e));

        statistics.sentAddDirectionSubscriptionFailedEvent();

        Timber.tag(TAG).e(e, "Add direction subscription");
    }

    public final void onRemoveDirectionSuccess(SubscriptionTask task, SearchParams searchParams, Long minPrice, boolean isNotificationRequired, boolean isTicketNotificationRequired) {
        // Statistics get values captured from the row before it was deleted, because it is no
        // longer in the database at this point.
        task.setChecked(false);
        eventBus.post(new SubscriptionTaskSucceedEvent(task));
        relay.accept(new SubscriptionTaskSucceedEvent(task));

        statistics.sendRemoveDirectionStatisticsEvent(task, searchParams, minPrice, isNotificationRequired, isTicketNotificationRequired);

        tasksRepository.removeTask(task);
    }

    public final void onRemoveDirectionError(Throwable error, SubscriptionTask task) {
        // A failed removal reports the task as checked, the same value a successful add uses.
        task.setChecked(true);
        eventBus.post(new SubscriptionTaskFailedEvent(task, error));
        tasksRepository.removeTask(task);
        relay.accept(new SubscriptionTaskFailedEvent(task, error));
        Timber.tag(TAG).e(error, "Remove direction subscription");
    }

    /**
     * Unlike the other handlers, this one posts only to the event bus, not to the relay.
     */
    public final void onNotificationToggled(SubscriptionTask task, boolean isChecked) {
        task.setChecked(isChecked);
        eventBus.post(new SubscriptionTaskSucceedEvent(task));
        tasksRepository.removeTask(task);
    }

    /**
     * Success sends no event; it only drops the task and clears the local flag.
     */
    public final void onNewPriceReceivedReset(SubscriptionTask task, String directionId) {
        tasksRepository.removeTask(task);
        database.resetNewPriceReceivedLocal(directionId);
    }

    /**
     * Shared by both toggle kinds: the task is reported as checked whatever the flag was before
     * the toggle.
     */
    public final void onDirectionNotificationToggleError(Throwable e, SubscriptionTask task) {
        task.setChecked(true);
        eventBus.post(new SubscriptionTaskFailedEvent(task, e));
        relay.accept(new SubscriptionTaskFailedEvent(task, e));
        tasksRepository.removeTask(task);

        Timber.tag("Notification toggle").e(e);
    }

    /**
     * The task's checked state is left untouched here.
     */
    public final void onResetNewPriceReceivedError(Throwable e, SubscriptionTask task) {
        eventBus.post(new SubscriptionTaskFailedEvent(task, e));
        relay.accept(new SubscriptionTaskFailedEvent(task, e));
        tasksRepository.removeTask(task);

        Timber.tag("Reset new price").e(e);
    }

    public final List<DirectionSubscriptionDBModel> loadDirectionsSync() {
        return database.getAllDirections();
    }

    public final DirectionSubscriptionDBModel loadDirectionSync(final String directionId) {
        return database.getDirection(directionId);
    }

    public final DirectionSubscribeParams createDirectionSubscribeParams(final SearchParams searchParams, final long minPrice) {
        // Combines the device token, the marker and the host resolved in the constructor with the
        // search params and the price baseline.
        return new DirectionSubscribeParams(deviceDataProvider.getToken(), deviceDataProvider.getMarker(), host, searchParams, minPrice);
    }

    public final io.reactivex.Single<Boolean> toggleDirectionNotificationLocal(final String directionId) {
        // Deferred, so the flip happens only on subscription, which in the toggle chains is after
        // the server call completes. Its Boolean result is what the toggle handlers pass on as the
        // checked state.
        return io.reactivex.Single.fromCallable(() -> database.toggleNotificationRequired(directionId));
    }

    public final io.reactivex.Single<Boolean> toggleTicketsNotificationLocal(final String directionId) {
        return io.reactivex.Single.fromCallable(() -> database.toggleTicketsNotificationRequired(directionId));
    }
}
