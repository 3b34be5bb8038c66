/*
 * Refreshes stored subscriptions by running a search, writing its results to the subscriptions
 * database off the main thread, and reporting the outcome. startSearch subscribes to a Search
 * built from the searchParams field, so setSearchParams must come first. A type 0 result event
 * updates currency rates and hands the data to startFavouritesUpdate, which callers can also call
 * directly with data they already have. The searching flag and updatingDirectionId are set when a
 * search starts and cleared by onSearchFinished on the success path and on both error paths.
 * Outcomes go both to the Otto bus and to the relay returned by observe.
 */
package ru.cyvatix.repositories.subscriptions;

import android.app.Application;
import android.content.SharedPreferences;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.core.search.Search;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.searching.SearchEvent;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.otto_events.SubscriptionsUpdateStartedEvent;
import ru.cyvatix.otto_events.TicketSubscriptionsUpdateErrorEvent;
import ru.cyvatix.otto_events.TicketSubscriptionsUpdatedEvent;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class SubscriptionsUpdateRepository {

    public final AsDns dns;
    public final Application application;
    public final ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder;
    public final SubscriptionsDBHandler subscriptionsDBHandler;
    public final CurrencyRatesRepository currencyRatesRepository;
    public final Interceptor dnsInterceptor;
    public final SharedPreferences sharedPreferences;
    public DevSettings devSettings;
    public SearchParams searchParams;
    /**
     * Handle of the running search. It starts empty so the first startSearch has nothing to
     * dispose, and it is only replaced there, not by unsubscribe.
     */
    public Disposable searchDisposable = Disposables.empty();
    public boolean searching = false;
    /**
     * Id of the direction being refreshed. It is null when no update runs, and initDirectionId
     * fills it from the database when the update was not started through startSearch.
     */
    public String updatingDirectionId;
    public Subscription subscription = Subscriptions.empty();
    /**
     * Handle of the current database update started by startFavouritesUpdate; it is disposed
     * before each new update and in unsubscribe.
     */
    public Disposable disposable = Disposables.empty();
    /**
     * Publish relay: subscribers from observe only receive events emitted after they subscribe.
     */
    public Relay<Object> relay = PublishRelay.create();

    public SubscriptionsUpdateRepository(AsDns dns,
                                         Application application,
                                         ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder,
                                         SubscriptionsDBHandler subscriptionsDBHandler,
                                         CurrencyRatesRepository currencyRatesRepository,
                                         Interceptor dnsInterceptor,
                                         DevSettings devSettings,
                                         SharedPreferences sharedPreferences) {
        this.dns = dns;
        this.application = application;
        this.clientDeviceInfoHeaderBuilder = clientDeviceInfoHeaderBuilder;
        this.subscriptionsDBHandler = subscriptionsDBHandler;
        this.currencyRatesRepository = currencyRatesRepository;
        this.dnsInterceptor = dnsInterceptor;
        this.devSettings = devSettings;
        this.sharedPreferences = sharedPreferences;
    }

    public Observable<Object> observe() {
        return relay;
    }

    /**
     * Records which search was last used for an update and when, as epoch milliseconds under
     * search_time, written asynchronously by apply. It is called as soon as the update is
     * scheduled, before the database write finishes.
     */
    public void saveLastUpdateTime(SearchParams searchParams) {
        long l = System.currentTimeMillis();
        sharedPreferences.edit()
                .putString("search_hash", searchParams.getHashString())
                .putLong("search_time", l).apply();
    }

    /**
     * Cancels any running search before starting a new one, so only the latest search's events
     * reach handleSearchEventReceived.
     */
    public void startSearch(String directionId) {
        if (!searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(dnsInterceptor);
        // The host comes from the developer setting for a custom search host and is passed to
        // Search as is.
        String host = devSettings.getCustomSearchHost().get();
        searchDisposable = Search.from(application, clientDeviceInfoHeaderBuilder, searchParams, dns, interceptors, host)
                .observe()
                .subscribe(this::handleSearchEventReceived, this::handleError);
        // The id passed here is kept by initDirectionId instead of being looked up by hash.
        searching = true;
        updatingDirectionId = directionId;
        BusProvider.getInstance().post(new SubscriptionsUpdateStartedEvent());
    }

    /**
     * Only events of type 0 lead to work; any other type is ignored here.
     */
    public final void handleSearchEventReceived(SearchEvent searchEvent) {
        SearchData searchData = searchEvent.getSearchData();
        switch (searchEvent.getType()) {
            // type 0 carries the search results
            case 0:
                currencyRatesRepository.updateCurrencyRates(searchData.getCurrencies());
                startFavouritesUpdate(searchData, searchParams);
                break;
        }
    }

    /**
     * Search failures are logged and reported with the direction id still set, and only then is
     * the state reset, because the error event has to be built before onSearchFinished clears
     * updatingDirectionId.
     */
    public final void handleError(Throwable throwable) {
        Timber.tag("Subscriptions Update").e(throwable, "Core");
        BusProvider.getInstance().post(new TicketSubscriptionsUpdateErrorEvent(updatingDirectionId, throwable));
        onSearchFinished();
    }

    public final void onSearchFinished() {
        searching = false;
        updatingDirectionId = null;
    }

    public void setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
    }

    public boolean isSearching() {
        return searching;
    }

    /**
     * Overload without a listener, used for search results.
     */
    public void startFavouritesUpdate(SearchData searchData, SearchParams searchParams) {
        startFavouritesUpdate(searchData, searchParams, null);
    }

    public void startFavouritesUpdate(SearchData searchData,
                                      SearchParams searchParams,
                                      Listener listener) {
        // Stored in the field because initDirectionId reads it later, on the main thread, to find
        // the direction.
        this.searchParams = searchParams;
        // Disposing the previous update first means the newer call wins: the older update's
        // completion callbacks no longer run.
        disposable.dispose();
        // The database work runs on the io scheduler with rethrow set, so a failure reaches
        // onUpdateError on the main thread. On success the direction id is resolved before
        // onUpdated reports it.
        disposable = Completable.fromAction(() -> updateFavourites(searchData, searchParams, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    initDirectionId();
                    onUpdated(listener);
                }, e -> onUpdateError(listener, e));
        saveLastUpdateTime(searchParams);
    }

    /**
     * Synchronous variant that logs database errors and swallows them instead of propagating them.
     */
    public void updateFavourites(SearchData searchData, SearchParams searchParams) throws DatabaseException {
        updateFavourites(searchData, searchParams, false);
    }

    private void updateFavourites(SearchData searchData, SearchParams searchParams, boolean rethrow) throws DatabaseException {
        // Any Exception from the database calls is logged here. It is rethrown only for
        // startFavouritesUpdate, so its Completable fails and onUpdateError runs; a search's own
        // results don't fail with it.
        try {
            subscriptionsDBHandler.updateAllSubscriptions(searchData, searchParams);
            // The cheapest proposal is only looked up when there is at least one proposal; with
            // none, the direction price is left as it was.
            if (!searchData.getProposals().isEmpty()) {
                subscriptionsDBHandler.updateDirectionSubscriptionPrice(searchParams.getHashString(), searchData.getCheapestProposal().getBestPrice());
            }
        } catch (Exception e) {
            Timber.e(e);
            if (rethrow) throw e;
        }
    }

    public String getUpdatingDirectionId() {
        return updatingDirectionId;
    }

    /**
     * Keeps an id already set by startSearch. Otherwise it looks up the direction whose stored
     * hash matches the current searchParams, and leaves the id null if there is none.
     */
    public final void initDirectionId() {
        if (updatingDirectionId != null) {
            return;
        }

        DirectionSubscriptionDBModel direction = subscriptionsDBHandler.getDirectionBySearchParamsHash(searchParams.getHashString());
        if (direction != null) {
            updatingDirectionId = direction.getDirectionId();
        }
    }

    /**
     * Copies the id before onSearchFinished clears it, so both the bus event and the relay event
     * carry the updated direction. The listener is told first.
     */
    public final void onUpdated(Listener listener) {
        Timber.tag("Subscriptions Update").i("Direction updated");
        if (listener != null) {
            listener.onUpdated();
        }
        String updatedDirectionId = updatingDirectionId;
        onSearchFinished();
        unsubscribe();
        BusProvider.getInstance().post(new TicketSubscriptionsUpdatedEvent(updatedDirectionId));
        relay.accept(new TicketSubscriptionsUpdatedEvent(updatedDirectionId));
    }

    /**
     * Same order as onUpdated, for failures: listener, reset, unsubscribe, then error events
     * carrying the captured id.
     */
    public final void onUpdateError(Listener listener, Throwable throwable) {
        if (listener != null) {
            listener.onError();
        }
        final String updatedDirectionId = updatingDirectionId;
        onSearchFinished();
        unsubscribe();
        Timber.tag("Subscriptions Update").e(throwable);
        BusProvider.getInstance().post(new TicketSubscriptionsUpdateErrorEvent(updatedDirectionId, throwable));
        relay.accept(new TicketSubscriptionsUpdateErrorEvent(updatedDirectionId, throwable));
    }

    /**
     * Releases the RxJava 1 subscription and replaces it with an empty one, and disposes the
     * current database update. It is called from the update's own completion callbacks.
     */
    public final void unsubscribe() {
        subscription.unsubscribe();
        subscription = Subscriptions.empty();
        disposable.dispose();
    }

    public interface Listener {
        void onUpdated();

        void onError();
    }
}
