/*
 * Adds and removes subscriptions to single tickets (proposals) on the remote subscriptions service
 * and mirrors each change in the local subscriptions database. Each add or remove first creates a
 * SubscriptionTask and runs the network call on an io scheduler. Then, on success or failure, it
 * sets the task's checked state, removes the task, posts a success or failure event to the event
 * bus and emits the same event on the relay returned by observe. Network and database chains use
 * RxJava 1 types, while the public query methods return RxJava 2 types. Proposals are matched to
 * stored tickets by comparing the ticket hash with the proposal's generated id for the search's
 * passenger count.
 */
package ru.cyvatix.repositories.subscriptions;

import android.annotation.SuppressLint;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel;
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse;
import ru.cyvatix.api.subscriptions.params.SignatureParams;
import ru.cyvatix.api.subscriptions.params.subscribe.TicketSubscribeParams;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent;
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionTask;
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TicketSubscriptionsRepository {

    public final AppPreferences appPreferences;
    public final CommonSubscriptionsRepository commonSubscriptionsRepository;
    public final DeviceDataProvider deviceDataProvider;
    public final BusProvider eventBus;
    public final SearchDataRepository searchDataRepository;
    public final SubscriptionsDBHandler subscriptionsDBHandler;
    public final SubscriptionsService subscriptionsService;
    public final SubscriptionsStatistics subscriptionsStatistics;
    public final SubscriptionTasksRepository subscriptionTasksRepository;
    /**
     * Serialized because add and remove results are emitted from io threads, so concurrent accept
     * calls are delivered one at a time.
     */
    public final Relay<Object> relay = PublishRelay.create().toSerialized();

    public TicketSubscriptionsRepository(AppPreferences appPreferences,
                                         BusProvider eventBus,
                                         CommonSubscriptionsRepository commonSubscriptionsRepository,
                                         DeviceDataProvider deviceDataProvider,
                                         SearchDataRepository searchDataRepository,
                                         SubscriptionsDBHandler subscriptionsDBHandler,
                                         SubscriptionsService subscriptionsService,
                                         SubscriptionsStatistics subscriptionsStatistics,
                                         SubscriptionTasksRepository subscriptionTasksRepository) {
        this.appPreferences = appPreferences;
        this.commonSubscriptionsRepository = commonSubscriptionsRepository;
        this.deviceDataProvider = deviceDataProvider;
        this.eventBus = eventBus;
        this.searchDataRepository = searchDataRepository;
        this.subscriptionsDBHandler = subscriptionsDBHandler;
        this.subscriptionsService = subscriptionsService;
        this.subscriptionsStatistics = subscriptionsStatistics;
        this.subscriptionTasksRepository = subscriptionTasksRepository;
    }

    public Observable<Object> observe() {
        return relay;
    }

    /**
     * Deferred: the database query runs when the Single is subscribed, on the subscribing thread.
     */
    public Single<List<TicketSubscriptionDBData>> getTicketsForDirection(String directionId) {
        return Single.fromCallable(() -> getTicketsForDirectionSync(directionId));
    }

    /**
     * The task is created before the request, so it exists while the request is in flight.
     * addTicket stores the server response in the database before onAddTicketSuccess runs.
     */
    public void addTicketSubscription(AddTicketSubscriptionModel model, String sign, String directionId) {
        // task type 1: add ticket subscription
        SubscriptionTask subscriptionTask = subscriptionTasksRepository.createTask(1, model.proposalId, sign, directionId);
        addTicket(model)
                .subscribeOn(Schedulers.io())
                .subscribe(ticketSubscriptionResponseData -> onAddTicketSuccess(model, subscriptionTask, ticketSubscriptionResponseData),
                        throwable -> onAddTicketFailed(throwable, subscriptionTask));
    }

    /**
     * Removes one stored ticket subscription remotely and locally. The values for statistics are
     * read from the ticket's direction model; when that model is null, the search params are null
     * and both notification flags are false.
     */
    public void removeTicket(TicketSubscriptionDBData ticketSubscriptionDBData,
                             String locationId,
                             String directionId,
                             String ticketId) {
        // task type 2: remove ticket subscription
        SubscriptionTask subscriptionTask = subscriptionTasksRepository.createTask(2, locationId, directionId, ticketId);
        removeTicket(ticketSubscriptionDBData)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> onRemoveTicketSuccess(
                        ticketSubscriptionDBData.getParsedProposal(),
                        ticketSubscriptionDBData.getDirectionSubscriptionDBModel() != null
                                ? ticketSubscriptionDBData.getDirectionSubscriptionDBModel().getParsedSearchParams()
                                : null,
                        subscriptionTask,
                        ticketSubscriptionDBData.getDirectionSubscriptionDBModel() != null
                                && ticketSubscriptionDBData.getDirectionSubscriptionDBModel().isNotificationRequired(),
                        ticketSubscriptionDBData.getDirectionSubscriptionDBModel() != null
                                && ticketSubscriptionDBData.getDirectionSubscriptionDBModel().isTicketSubscriptionNotificationRequired()
                ), throwable -> onRemoveTicketError(throwable, subscriptionTask));

    }


    /**
     * Finds the stored tickets of the direction matching searchParams whose hash equals the
     * proposal's generated id, and removes each match, passing the proposal's sign as the task's
     * first value. With no match nothing happens, and lookup errors are only logged. The
     * subscription handle is discarded, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    public void removeTicket(Proposal proposal,
                             SearchParams searchParams,
                             String directionId,
                             String ticketId) {
        Observable
                .fromCallable(() -> getTicketsBySearchParams(searchParams))
                .flatMapIterable(ticketSubscriptionDBDataList -> ticketSubscriptionDBDataList)
                .filter(ticketSubscriptionDBData -> ticketSubscriptionDBData.getTicketHash()
                        .equals(proposal.generateId(searchParams.getPassengers())))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ticketSubscriptionDBData ->
                        removeTicket(ticketSubscriptionDBData, proposal.getSign(), directionId, ticketId), Timber::e);
    }

    /**
     * Reads the subscribed tickets before clearing the repository's subscribed flags for this
     * search hash, then marks the given proposals in memory; all of this runs only when the
     * Completable is subscribed.
     */
    public Completable markSubscribedProposals(SearchData searchData, SearchParams searchParams) {
        return Completable.fromAction(() -> {
            List<TicketSubscriptionDBData> subscribedTickets = getTicketsBySearchParams(searchParams);
            searchDataRepository.clearSubscribedTicketsFlag(searchParams.getHashString());
            markSubscribedProposalsSync(searchData.getProposals(), searchParams, subscribedTickets);
        });
    }

    /**
     * True only when a direction exists for the search hash and it has at least one stored ticket.
     */
    public Single<Boolean> hasTicketSubscriptions(SearchParams searchParams) {
        return Single.fromCallable(() -> !getTicketsBySearchParams(searchParams).isEmpty());
    }

    /**
     * Asks the database whether a ticket with this sign is stored; the query runs on subscription.
     */
    public Single<Boolean> hasTicketSubscription(String ticketSign) {
        return Single.fromCallable(() -> hasTicketWithTicketSign(ticketSign));
    }

    public final boolean hasTicketWithTicketSign(String ticketSign) {
        return subscriptionsDBHandler.getTicketByTicketSign(ticketSign);
    }

    public rx.Observable<Integer> getSubscriptionsCount() {
        return rx.Observable.fromCallable(() -> subscriptionsDBHandler.getAllTickets().size());
    }

    public final List<TicketSubscriptionDBData> getTicketsForDirectionSync(String directionId) {
        return subscriptionsDBHandler.getAllTicketsForDirection(directionId);
    }

    /**
     * Runs after the server accepted the subscription and the database row was written. It marks
     * the proposal as a favourite in the search data and in the model, sets the task checked to
     * mean subscribed, reports the success and statistics, then drops the task.
     */
    public final void onAddTicketSuccess(AddTicketSubscriptionModel addTicketSubscriptionModel,
                                         SubscriptionTask subscriptionTask,
                                         ItemSubscriptionCreatedResponse responseData) {
        searchDataRepository.setProposalIsInFavouritesFlag(addTicketSubscriptionModel.proposalId);
        addTicketSubscriptionModel.proposal.setInFavorites(true);
        subscriptionTask.setChecked(true);
        eventBus.post(new SubscriptionTaskSucceedEvent(subscriptionTask));
        subscriptionsStatistics.sendToStatisticsTicketAddedEvent(subscriptionTask, responseData);
        subscriptionTasksRepository.removeTask(subscriptionTask);
        relay.accept(new SubscriptionTaskSucceedEvent(subscriptionTask));
    }

    /**
     * Used while removing a ticket: a 404 from the service is turned into completion, so a
     * subscription already gone on the server is still deleted locally, and every other error is
     * passed on. Example: an HttpException with code 404 completes, while one with code 500
     * errors.
     */
    public final rx.Completable checkFor404Error(final Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404)
            return rx.Completable.complete();
        else
            return rx.Completable.error(throwable);
    }

    /**
     * When the error shows that local subscriptions are out of sync with the server, the full list
     * is fetched and stored, and the task then counts as succeeded. This path sends no statistics
     * and does not set the proposal's favourite flag itself. If the refresh fails too, its error
     * is reported instead of the original one.
     */
    public final void onAddTicketFailed(Throwable throwable, SubscriptionTask task) {
        if (commonSubscriptionsRepository.subscriptionsNotSynchronizedWithServer(throwable)) {
            updateSubscriptions()
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriptions -> {
                        task.setChecked(true);
                        eventBus.post(new SubscriptionTaskSucceedEvent(task));
                        subscriptionTasksRepository.removeTask(task);
                        relay.accept(new SubscriptionTaskSucceedEvent(task));
                    }, newThrowable -> onAddTicketError(newThrowable, task));
        } else {
            onAddTicketError(throwable, task);
        }
    }

    /**
     * A failed add leaves the task unchecked, meaning not subscribed, before the failure is
     * broadcast and the task dropped.
     */
    public final void onAddTicketError(Throwable throwable, SubscriptionTask task) {
        task.setChecked(false);
        eventBus.post(new SubscriptionTaskFailedEvent(task, throwable));
        subscriptionTasksRepository.removeTask(task);
        relay.accept(new SubscriptionTaskFailedEvent(task, throwable));
        Timber.tag("Subscribe to ticket").e(throwable);
    }

    /**
     * The database insert runs in doOnSuccess, so a row is written only after the server returned
     * a response, and before the subscriber's success callback runs.
     */
    public final rx.Single<ItemSubscriptionCreatedResponse> addTicket(AddTicketSubscriptionModel model) {
        TicketSubscribeParams ticketSubscribeParams = createSubscribeParams(model);
        return subscriptionsService.subscribeToTicket(ticketSubscribeParams)
                .doOnSuccess(response -> subscriptionsDBHandler.addTicketSubscription(response, model));
    }

    /**
     * Request body built from the device token and marker plus the model's search params, proposal
     * and minimum price.
     */
    public final TicketSubscribeParams createSubscribeParams(AddTicketSubscriptionModel addTicketSubscriptionModel) {
        return new TicketSubscribeParams(deviceDataProvider.getToken(),
                deviceDataProvider.getMarker(),
                addTicketSubscriptionModel.searchParams,
                addTicketSubscriptionModel.proposal,
                addTicketSubscriptionModel.minPrice);
    }

    /**
     * Deferred, so the token and ids are read and the request is created only when subscribed, on
     * the io scheduler chosen by the caller. The local row is deleted after the call completes,
     * including after a 404 mapped by checkFor404Error.
     */
    public final rx.Completable removeTicket(TicketSubscriptionDBData data) {
        return rx.Completable.defer(() -> subscriptionsService.removeTicketSubscription(deviceDataProvider.getToken(),
                String.valueOf(data.getDirectionSubscriptionDBModel().getDirectionId()),
                String.valueOf(data.getTicketId()),
                new SignatureParams(deviceDataProvider.getToken())).onErrorResumeNext(this::checkFor404Error)
                .doOnCompleted(() -> subscriptionsDBHandler.removeTicketSubscription(data)));
    }

    /**
     * Task checked false here means no longer subscribed. Statistics get a best price of 0 when
     * the proposal is null, and the favourite flag is cleared by proposal sign only when a
     * proposal exists.
     */
    public final void onRemoveTicketSuccess(Proposal proposal,
                                            SearchParams searchParams,
                                            SubscriptionTask subscriptionTask,
                                            boolean isInViewForm,
                                            boolean isInSmartviewForm) {
        subscriptionTask.setChecked(false);
        eventBus.post(new SubscriptionTaskSucceedEvent(subscriptionTask));
        subscriptionTasksRepository.removeTask(subscriptionTask);
        relay.accept(new SubscriptionTaskSucceedEvent(subscriptionTask));
        if (proposal != null) {
            searchDataRepository.removeProposalIsInFavouritesFlag(proposal.getSign());
        }
        subscriptionsStatistics.sendRemoveTicketStatisticsEvent(subscriptionTask,
                searchParams,
                proposal != null ? proposal.getBestPrice() : 0L,
                isInViewForm,
                isInSmartviewForm);
    }

    /**
     * A failed removal leaves the task checked, because the ticket is still subscribed.
     */
    public final void onRemoveTicketError(Throwable throwable, SubscriptionTask task) {
        task.setChecked(true);
        eventBus.post(new SubscriptionTaskFailedEvent(task, throwable));
        subscriptionTasksRepository.removeTask(task);
        relay.accept(new SubscriptionTaskFailedEvent(task, throwable));
        Timber.tag("Unsubscribe from ticket").e(throwable);
    }

    /**
     * Resolves the direction by search hash. With no direction the result is an immutable empty
     * list, so callers get no tickets instead of null.
     */
    public final List<TicketSubscriptionDBData> getTicketsBySearchParams(
            SearchParams searchParams) {
        DirectionSubscriptionDBModel direction = subscriptionsDBHandler.getDirectionBySearchParamsHash(searchParams.getHashString());
        return direction != null
                ? subscriptionsDBHandler.getAllTicketsForDirection(direction.getDirectionId())
                : Collections.emptyList();
    }

    /**
     * Fetches the whole subscription list for this device token, host and selected currency. In
     * order, it then replaces the stored subscriptions and marks subscribed proposals in the
     * search data, all before the subscriber sees the result.
     */
    public final rx.Single<SubscriptionsApiModel> updateSubscriptions() {
        return subscriptionsService.getSubscriptions(deviceDataProvider.getToken(),
                deviceDataProvider.getHost(),
                appPreferences.getCurrency().get())
                .doOnSuccess(subscriptionsDBHandler::updateAllSubscriptions)
                .doOnSuccess(searchDataRepository::markSubscribedProposals);
    }

    /**
     * Each proposal is reset to not favourite and set back only if some ticket's hash equals its
     * id for the given passenger count; the inner loop stops at the first match. Example: with
     * proposals A and B and one ticket matching A, A ends true and B ends false, even if B was
     * true before.
     */
    public final void markSubscribedProposalsSync(List<Proposal> proposals,
                                                  SearchParams searchParams,
                                                  List<TicketSubscriptionDBData> subscribedTickets) {
        for (Proposal proposal : proposals) {
            proposal.setInFavorites(false);
            for (TicketSubscriptionDBData ticket : subscribedTickets) {
                if (ticket.getTicketHash().equals(proposal.generateId(searchParams.getPassengers()))) {
                    proposal.setInFavorites(true);
                    break;
                }
            }
        }
    }
}
