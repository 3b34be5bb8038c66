/*
 * Runs one flight ticket search at a time and turns its event stream into shared state, bus events
 * and analytics. prepareAndStartSearch rebuilds the params with their source, saves them, restarts
 * the search through the SDK, starts side loads and closes the search form. Each SDK event is
 * routed by type to count, progress or final processing, and final processing fills the data,
 * filter and history repositories and sets the status. searchTicketsStatus, searchInfo and the two
 * disposable holders are shared across these paths, and stopSearch, handleError and
 * handleNoResults end a search by disposing its subscriptions.
 */
package ru.cyvatix.search;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;
import okhttp3.Interceptor;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.analytics.flurry.FlurryBuyEventKeeper;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.activations.SearchActivationFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.NonCriticalErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.ParsingErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.results.EndSearchFlurryEvent;
import ru.cyvatix.analytics.flurry.search.StartSearchFlurryEvent;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.SearchInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.api.history.converters.HistoryItemConverter;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.api.mobile_intelligence.objects.SmartFiltersResponse;
import ru.cyvatix.api.planes.model.Aircraft;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.core.http.exception.ConnectionException;
import ru.cyvatix.core.http.exception.ParseException;
import ru.cyvatix.core.http.exception.ServerException;
import ru.cyvatix.core.search.CyvatixSearchStatus;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.core.search.searching.SearchEvent;
import ru.cyvatix.otto_events.NoResultsEvent;
import ru.cyvatix.otto_events.SearchErrorEvent;
import ru.cyvatix.otto_events.SearchFinishedEvent;
import ru.cyvatix.otto_events.SearchFoundTicketsCountChangedEvent;
import ru.cyvatix.otto_events.SearchProgressUpdatedEvent;
import ru.cyvatix.otto_events.search.HistoryItemAddedEvent;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.ads.CommonAdsRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.statistics.TrackerManager;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.Log;
import ru.cyvatix.utils.MarketingTracker;

import timber.log.Timber;

/**
 * All collaborators are injected and kept in public fields. The mutable state (status,
 * subscriptions, searchInfo, searchConfig, isMetropolis) is written both from Rx callbacks and
 * from public methods, and this class does no locking around it.
 */
public class SearchManager {

	public static final String TAG = "SearchManager";

	/**
	 * Taken from the singleton rather than injected like the other collaborators.
	 */
	public final TrackerManager trackerManager = TrackerManager.getInstance();
	/**
	 * The constructor sets IDLE and startSearch sets SEARCHING. The handlers move it to FINISHED,
	 * CANCELED or ERROR, and stopSearch reports a cancel only while the status is still SEARCHING.
	 */
	public CyvatixSearchStatus searchTicketsStatus;
	/**
	 * Starts as a no-op disposable, so unsubscribeAll can dispose it before any search has run
	 * without a null check.
	 */
	public Disposable searchDisposable = Disposables.empty();
	/**
	 * Holds the smart filters subscription. clear() disposes what it holds but leaves the
	 * container usable for the next search, unlike dispose().
	 */
	public final CompositeDisposable disposables = new CompositeDisposable();

	public final CyvatixSDKInterface cyvatixSDK;
	public final SharedPreferences preferences;
	public final SearchDataRepository searchDataRepository;
	public final SmartCardsRepository smartCardsRepository;
	public final SearchMetricsRepository searchMetricsRepository;
	public final FiltersRepository filtersRepository;
	public final SearchParamsStorage searchParamsStorage;
	public final PriceCalendarLoader priceCalendarLoader;
	public final AdvertTicketRepository advertTicketRepository;
	public final SmartFiltersRepository smartFiltersRepository;
	public final SubscriptionsUpdateRepository subscriptionsUpdateRepository;
	public final CommonAdsRepository commonAdsRepository;
	public final DirectFlightsRepository directFlightsRepository;
	public final HistoryRepository historyRepository;
	public final StatsPrefsRepository statsPrefsRepository;
	public final MobileIntelligenceRepository mobileIntelligenceRepository;
	public final CurrencyRatesRepository currencyRatesRepository;
	public final PlanesRepository planesRepository;

	public final AppsflyerHeaderInterceptor appsflyerHeaderInterceptor;
	public final Interceptor loggingInterceptor;
	public final Interceptor dnsBypassInterceptor;
	public final JwtHeaderInterceptor jwtHeaderInterceptor;
	public final UnauthorizedInterceptor unauthorizedInterceptor;

	public final Application app;
	public final BusProvider eventBus;
	public final GtmManager gtmManager;
	public final AppRouter appRouter;
	public final SearchParamsRepository searchParamsRepository;
	public final Dns dns;
	public final SearchResultsHandler searchResultsHandler;
	public final TicketBadgeMarker ticketBadgeMarker;
	public final RxSchedulers rxSchedulers;
	public SearchStatisticsInteractor statsInteractor;
	public final DevSettings devSettings;
	public final AppBuildInfo appBuildInfo;
	public final HostsConfig hostsConfig;

	/**
	 * Replaced on every createInterceptors call, so it always refers to the interceptor of the
	 * latest search.
	 */
	public SearchInterceptor searchInterceptor;

	/**
	 * Per-search progress, timing, count and error state. It is reset at each startSearch and read
	 * by other screens through this field.
	 */
	public SearchInfo searchInfo;

	/**
	 * Written by every prepareAndStartSearch call and may be null. handleReadyToDisplay reads the
	 * selected ticket hash from it.
	 */
	public SearchConfig searchConfig;
	/**
	 * True when no segment has an airport as origin or destination. It is set per search in
	 * prepareAndStartSearch and read by saveSearchParams and handleTicketCountChanged.
	 */
	public boolean isMetropolis;

	/**
	 * Only stores collaborators and sets the status to IDLE. Nothing is subscribed until
	 * startSearch runs.
	 */
	public SearchManager(CyvatixSDKInterface cyvatixSDK,
			SharedPreferences preferences,
			DevSettings devSettings,
			SearchDataRepository searchDataRepository,
			SearchMetricsRepository searchMetricsRepository,
			FiltersRepository filtersRepository,
			SearchParamsStorage searchParamsStorage,
			PriceCalendarLoader priceCalendarLoader,
			AdvertTicketRepository advertTicketRepository,
			SmartFiltersRepository smartFiltersRepository,
			SubscriptionsUpdateRepository subscriptionsUpdateRepository,
			CommonAdsRepository commonAdsRepository,
			DirectFlightsRepository directFlightsRepository,
			HistoryRepository historyRepository,
			JwtHeaderInterceptor jwtHeaderInterceptor,
			UnauthorizedInterceptor unauthorizedInterceptor,
			AppsflyerHeaderInterceptor appsflyerHeaderInterceptor,
			Interceptor loggingInterceptor,
			AsDns dns,
			Interceptor dnsBypassInterceptor,
			StatsPrefsRepository statsPrefsRepository, MobileIntelligenceRepository mobileIntelligenceRepository,
			CurrencyRatesRepository currencyRatesRepository, Application app, BusProvider eventBus,
			SearchInfo searchInfo,
			SearchParamsRepository searchParamsRepository,
			SearchStatisticsInteractor statsInteractor,
			GtmManager gtmManager,
			SearchResultsHandler searchResultsHandler,
			SmartCardsRepository smartCardsRepository,
			AppRouter appRouter,
			TicketBadgeMarker ticketBadgeMarker,
			PlanesRepository planesRepository,
			AppBuildInfo appBuildInfo,
			HostsConfig hostsConfig,
			RxSchedulers rxSchedulers) {
		searchTicketsStatus = CyvatixSearchStatus.IDLE;
		this.cyvatixSDK = cyvatixSDK;
		this.preferences = preferences;
		this.searchDataRepository = searchDataRepository;
		this.searchMetricsRepository = searchMetricsRepository;
		this.filtersRepository = filtersRepository;
		this.searchParamsStorage = searchParamsStorage;
		this.priceCalendarLoader = priceCalendarLoader;
		this.advertTicketRepository = advertTicketRepository;
		this.smartFiltersRepository = smartFiltersRepository;
		this.subscriptionsUpdateRepository = subscriptionsUpdateRepository;
		this.commonAdsRepository = commonAdsRepository;
		this.directFlightsRepository = directFlightsRepository;
		this.historyRepository = historyRepository;
		this.jwtHeaderInterceptor = jwtHeaderInterceptor;
		this.unauthorizedInterceptor = unauthorizedInterceptor;
		this.dnsBypassInterceptor = dnsBypassInterceptor;
		this.appsflyerHeaderInterceptor = appsflyerHeaderInterceptor;
		this.loggingInterceptor = loggingInterceptor;
		this.mobileIntelligenceRepository = mobileIntelligenceRepository;
		this.app = app;
		this.statsPrefsRepository = statsPrefsRepository;
		this.currencyRatesRepository = currencyRatesRepository;
		this.eventBus = eventBus;
		this.gtmManager = gtmManager;
		this.appRouter = appRouter;
		this.statsInteractor = statsInteractor;
		this.searchInfo = searchInfo;
		this.searchParamsRepository = searchParamsRepository;
		this.dns = dns;
		this.searchResultsHandler = searchResultsHandler;
		this.smartCardsRepository = smartCardsRepository;
		this.devSettings = devSettings;
		this.ticketBadgeMarker = ticketBadgeMarker;
		this.planesRepository = planesRepository;
		this.appBuildInfo = appBuildInfo;
		this.hostsConfig = hostsConfig;
		this.rxSchedulers = rxSchedulers;
	}

	/**
	 * Resets the per-search state, picks the host and subscribes to the SDK stream. Events go to
	 * handleSearchEventReceived and a stream error goes to handleError. The searches counter is
	 * raised before the reset, so every start counts, restarts included.
	 */
	public void startSearch(SearchParams params) {
		// Null params fail fast, before any counter or state is touched.
		if (params == null) {
			throw new RuntimeException("Please, set params before starting search");
		}

		incrementSearchesCount();
		searchInfo.reset();
		searchDataRepository.resetData();

		String appHost = hostsConfig.getFlightEngineHost();

		// A custom host from the developer settings overrides the default one
		if (!devSettings.getCustomSearchHost().get().isEmpty()) {
			appHost = devSettings.getCustomSearchHost().get();
		}

		// The status is set before subscribing. An error delivered synchronously during subscribe
		// therefore leaves ERROR in place instead of being overwritten by SEARCHING.
		searchTicketsStatus = CyvatixSearchStatus.SEARCHING;
		// The interceptor list is built fresh for each search, which also replaces
		// searchInterceptor.
		searchDisposable = cyvatixSDK.startTicketSearch(
				params,
				dns,
				createInterceptors(),
				appHost)
				.subscribe(this::handleSearchEventReceived, this::handleError);

		searchInfo.searchStarted();
	}

	/**
	 * Disposes the subscriptions first so no further events arrive. Stopping while IDLE, or after
	 * FINISHED or ERROR, sends no cancel event.
	 */
	public void stopSearch() {
		unsubscribeAll();

		if (searchTicketsStatus == CyvatixSearchStatus.SEARCHING) {
			Timber.i("Search canceled");
			searchTicketsStatus = CyvatixSearchStatus.CANCELED;
			statsInteractor.sendSearchFinishedEvent(cyvatixSDK.getSearchParamsOfLastSearch(), CyvatixSearchStatus.CANCELED, searchInfo, false);
		}

	}

	/**
	 * Stops any running search before starting, so the old stream cannot write events into the new
	 * search's state. notifyNewSearch runs only after the new subscription exists, with the same
	 * params.
	 */
	public final void restartSearch(SearchParams params) {
		statsInteractor.resetData();
		stopSearch();
		startSearch(params);
		notifyNewSearch(params);
	}

	/**
	 * Disposes the SDK subscription and clears the side subscriptions. Repeated calls have no
	 * further effect, since disposing an Rx disposable twice is a no-op.
	 */
	public final void unsubscribeAll() {
		searchDisposable.dispose();
		disposables.clear();
	}

	/**
	 * Passes no SearchConfig, which leaves no selected ticket hash for badge marking.
	 */
	public void prepareAndStartSearch(SearchParams searchParams, SearchSource searchSource) {
		prepareAndStartSearch(searchParams, searchSource, /*searchConfig*/null);
	}

	/**
	 * Entry point for a user-started search. From the restart on, the rebuilt params carrying the
	 * source are used, not the caller's object, and the search form is closed only after the
	 * search and its analytics have started.
	 */
	public void prepareAndStartSearch(SearchParams searchParams,
			SearchSource searchSource,
			SearchConfig searchConfig) {
		this.searchConfig = searchConfig;

		// isMetropolis is computed before prepareSearchParams, so saveSearchParams inside it reads
		// the value of this search.
		isMetropolis = isMetropolisSearch(searchParams.getSegments());
		searchParams = prepareSearchParams(searchParams, searchSource);
		// A static field on SearchSource, so the value is shared by every reader and outlives this
		// manager.
		SearchSource.lastSearchSource = searchSource;
		restartSearch(searchParams);

		// Uses the rebuilt params, so the analytics see the source that was set on them.
		sendSearchStartedEvents(searchSource, searchParams);

		appRouter.closeSearchForm(true);
	}

	/**
	 * The loop stops at the first segment whose origin or destination type is "airport". Example:
	 * two segments with neither type "airport" give true; if the second has an "airport"
	 * destination, the result is false. An empty list gives true.
	 */
	public final boolean isMetropolisSearch(List<Segment> segments) {
		boolean isMetropolisSearch = true;
		for (Segment segment : segments) {
			if (segment.getOriginTypeString().equals("airport") ||
					segment.getDestinationTypeString().equals("airport")) {
				isMetropolisSearch = false;
				break;
			}
		}
		return isMetropolisSearch;
	}

	/**
	 * Callers must use the returned object, since only it carries the source; it is also the one
	 * that gets saved.
	 */
	public final SearchParams prepareSearchParams(SearchParams searchParams, SearchSource searchSource) {
		searchParams = recreateParamsWithSource(searchParams, searchSource);
		saveSearchParams(searchParams);
		return searchParams;
	}

	/**
	 * Builds a new params object from the copied values of the old one, then sets the source's
	 * params value on it.
	 */
	public final SearchParams recreateParamsWithSource(SearchParams searchParams, SearchSource searchSource) {
		SearchParams.Builder builder = new SearchParams.Builder();
		builder.copyFromExistedSearchParams(searchParams);
		builder.source(searchSource.getSearchParamsSource());
		searchParams = builder.build();
		return searchParams;
	}

	/**
	 * Saves to the open jaw or the simple slot depending on the type, records that choice in
	 * preferences and publishes the params together with the current isMetropolis.
	 */
	public final void saveSearchParams(SearchParams searchParams) {
		boolean isOpenJaw = isOpenJawSearch(searchParams);

		if (isOpenJaw) {
			searchParamsStorage.saveOpenJawSearchParams(searchParams, true);
		} else {
			searchParamsStorage.saveSimpleSearchParams(searchParams, true);
		}

		// apply() makes the flag visible in memory at once and writes it to disk asynchronously.
		preferences.edit().putBoolean("last_search_is_complex", isOpenJaw).apply();

		// Reads the field, so isMetropolis must already hold this search's value when this runs.
		searchParamsRepository.setSearchParams(searchParams, isMetropolis);
	}

	public CyvatixSearchStatus getSearchStatus() {
		return searchTicketsStatus;
	}

	/**
	 * True for every failure path: stream errors, processing exceptions and empty results all set
	 * ERROR.
	 */
	public boolean isSearchFinishedWithError() {
		return searchTicketsStatus.equals(CyvatixSearchStatus.ERROR);
	}

	/**
	 * handleNoResults records code 37 through searchInfo.searchError, and that code is what
	 * separates this case from the other ERROR states.
	 */
	public boolean isSearchFinishedWithNoResults() {
		// 37 is the "no results" error code
		return isSearchFinishedWithError() && searchInfo.getErrorCode() == 37;
	}

	public SearchConfig getSearchConfig() {
		return searchConfig;
	}

	/**
	 * Only type 1 counts as open jaw; any other value is saved as a simple search.
	 */
	public final boolean isOpenJawSearch(SearchParams searchParams) {
		return searchParams.getType() == 1;
	}

	/**
	 * Starts the loads that go with a new search. In SDK builds only the intelligence reset and
	 * the equipment load run. Of the loads here, only the ads load checks for null params.
	 */
	public final void notifyNewSearch(SearchParams searchParams) {
//		MobileIntelligence
		mobileIntelligenceRepository.onNewSearch();

		if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
			directFlightsRepository.loadData();
			smartCardsRepository.loadSmartCards(searchParams);
			if (searchParams != null) {
				commonAdsRepository.loadResultAds(searchParams);
			}

			loadPriceCalendarData(searchParams);
			loadSmartFilters(searchParams);
		}

		mobileIntelligenceRepository.loadWinterEquipment(searchParams);
	}

	/**
	 * The activation event reads SOMETHING_CHANGED_IN_SEARCH_PARAMS before this method stores
	 * true, so it carries the value from before this search. The recommendation price is reset to
	 * 0 for each new search.
	 */
	public final void sendSearchStartedEvents(SearchSource searchSource, SearchParams searchParams) {
		MarketingTracker.onSearchStarted();
		trackerManager.trackSearch(searchParams);
		gtmManager.pushSearchEvent(searchParams);
		FlurryCustomEventsSender.sendEvent(new StartSearchFlurryEvent(searchParams, searchSource.getFlurrySource()));
		FlurryCustomEventsSender.sendActivation(app, new SearchActivationFlurryEvent(preferences.getBoolean("SOMETHING_CHANGED_IN_SEARCH_PARAMS", false)));

		preferences.edit()
				.putBoolean("SOMETHING_CHANGED_IN_SEARCH_PARAMS", true)
				.putLong("search_recommendation_price", 0L)
				.apply();
		statsInteractor.setReferringScreen(searchSource.getReferringScreen());
		statsInteractor.setDirectionReferrer(searchSource.getDirectionReferrer());
	}

	/**
	 * Example: a stored count of 4 becomes 5, and with no stored value the default 0 becomes 1.
	 * The stats repository keeps its own count and is incremented alongside.
	 */
	public final void incrementSearchesCount() {
		int searchesCount = getSearchesCount();
		preferences.edit()
				.putInt("PROPERTY_SEARCHES_COUNT", searchesCount + 1)
				.apply();
		statsPrefsRepository.incrementSearchesCount();
	}

	public final int getSearchesCount() {
		return preferences.getInt("PROPERTY_SEARCHES_COUNT", 0);
	}

	/**
	 * Type 1 only refreshes the count and price, type 0 refreshes them and then runs full
	 * processing, and type 2 forwards progress. Any other type is ignored.
	 */
	public final void handleSearchEventReceived(SearchEvent event) {
		int searchEventType = event.getType();
		SearchData searchData = event.getSearchData();
		if (searchEventType == 1) {
			// results updated
			handleTicketCountChanged(searchData);
		} else if (searchEventType == 0) {
			// search complete
			handleTicketCountChanged(searchData);
			// The count runs first, so the final count and minimum price are posted before the
			// finished or no-results events.
			handleReadyToDisplay(searchData);
		} else if (searchEventType == 2) {
			// progress updated
			handleProgressUpdate(event.getProgress());
		}
	}

	/**
	 * Empty proposals end in handleNoResults before anything is stored. Otherwise the data is
	 * stored and added to history, then the try block cleans, measures, filters, badges and saves
	 * the proposals and sets FINISHED. An exception there goes to handleSearchError, and the
	 * results handler is still notified afterwards in non-SDK builds.
	 */
	public final void handleReadyToDisplay(SearchData searchData) {
		// Marked before the empty check, so searches with no results also get a time.
		searchInfo.markSearchTime();
		SearchParams searchParams = cyvatixSDK.getSearchParamsOfLastSearch();

		if (searchData.getProposals().isEmpty()) {
			handleNoResults();
			return;
		}

		// Stored before the try, so the repository keeps the raw data even if later processing
		// fails.
		searchDataRepository.setSearchData(searchData);

		// Ticket results processing
		if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
			addToHistory(searchParams, searchData);
		}
		Timber.i("Search success");
		FlurryBuyEventKeeper.firstBuyClickAfterSearch = null;
		currencyRatesRepository.updateCurrencyRates(searchData.getCurrencies());
		try {
			subscriptionsUpdateRepository.updateFavourites(searchData, searchParams);
			advertTicketRepository.findAdvertTicket(searchData.getProposals());
			// From here on, metrics, filters and badges see only proposals without hidden gates.
			// The favourites update and the advert lookup above still got the full list.
			searchData.setProposals(searchDataRepository.removeHiddenGatesFromProposals(searchData.getProposals()));

			searchMetricsRepository.calculateMetrics(searchData);
			Map<String, List<String>> equipmentTransitInfo = mobileIntelligenceRepository.getEquipmentTransitInfo();
			Map<String, Aircraft> aircrafts = planesRepository.getAircrafts();
			filtersRepository.createFilters(searchParams, searchData, equipmentTransitInfo, aircrafts);
			// Reads a result of createFilters, so it must run after it.
			searchInfo.setMetropolyResultsEmpty(filtersRepository.isOneAirportResultsEmpty());
			searchDataRepository.recalculateFilteredProposalsBestPrice();
			// A null config, as from the two-argument prepareAndStartSearch, means no ticket is
			// selected.
			String selectedTicketHash = searchConfig == null ? null : searchConfig.getSelectedTicketHash();
			ticketBadgeMarker.markTickets(searchData.getProposals(), selectedTicketHash);

			// Applies the filters just built to the cleaned proposals. The result is what
			// updateCalendarBestPrice later reads from the repository.
			FilteredProposals filteredProposals = filtersRepository.getTicketFilters().apply(searchData.getProposals());

			saveProposals(filteredProposals);
			// Set before onSearchFinished, so listeners of the finished event that query
			// getSearchStatus see FINISHED.
			searchTicketsStatus = CyvatixSearchStatus.FINISHED;

			onSearchFinished(searchData, searchParams);
		} catch (Exception e) {
			// Any failure in the try ends here, including one inside onSearchFinished, and
			// switches the status to ERROR even if FINISHED was already set.
			handleSearchError(e, searchData.getSearchId());
		}
		// Runs after both success and caught errors, but not for empty results, which returned
		// earlier.
		if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
			searchResultsHandler.onTicketResults();
		}
	}

	/**
	 * The duration event is sent only with non-null data, and its count is the proposal list after
	 * hidden gates were removed, not the filtered set.
	 */
	public final void onSearchFinished(SearchData searchData, SearchParams searchParams) {
		Timber.i("Search finished");
		statsInteractor.sendSearchFinishedEvent(searchParams, CyvatixSearchStatus.FINISHED, searchInfo, false);
		searchInfo.searchFinished();
		if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
			updateCalendarBestPrice();
		}
		eventBus.post(new SearchFinishedEvent());
		if (searchData != null) {
			FlurryCustomEventsSender.sendEvent(new EndSearchFlurryEvent(searchInfo.getLastSearchDurationInMls() * 1000L, searchData.getProposals().size()));
		}
	}

	/**
	 * Publishes the filtered set and copies its direct flights flag into searchInfo.
	 */
	public final void saveProposals(FilteredProposals filteredProposals) {
		searchDataRepository.setFilteredProposals(filteredProposals);
		searchInfo.setHasDirectFlights(filteredProposals.getHasDirectFlights());
	}

	/**
	 * Handles exceptions thrown while processing results; stream errors go to handleError instead.
	 * It reads params from the repository rather than the SDK, posts fixed codes 777 and 200, and
	 * neither disposes subscriptions nor calls searchInfo.searchError.
	 */
	public final void handleSearchError(Throwable t, String searchId) {
		searchTicketsStatus = CyvatixSearchStatus.ERROR;
		SearchParams searchParams = searchParamsRepository.getSearchParams();
		statsInteractor.sendSearchFinishedEvent(searchParams , CyvatixSearchStatus.ERROR, searchInfo, false);
		eventBus.post(new SearchErrorEvent(777, 200, searchId, t));
		Timber.e(t);
	}

	/**
	 * Sets ERROR with code 37 and response 200 in searchInfo, which isSearchFinishedWithNoResults
	 * checks. It reports with the last flag true and then disposes all subscriptions.
	 */
	public final void handleNoResults() {
		FlurryCustomEventsSender.sendEvent(new NonCriticalErrorFlurryEvent("no_results"));
		searchTicketsStatus = CyvatixSearchStatus.ERROR;
		eventBus.post(new NoResultsEvent());
		SearchParams params = cyvatixSDK.getSearchParamsOfLastSearch();
		statsInteractor.sendSearchFinishedEvent(params, CyvatixSearchStatus.ERROR, searchInfo, true);
		searchInfo.searchError(37, 200);
		unsubscribeAll();
	}

	/**
	 * Progress is stored before posting, so subscribers that read searchInfo see the new value.
	 */
	public final void handleProgressUpdate(int currentProgress) {
		searchInfo.setProgress(currentProgress);
		eventBus.post(new SearchProgressUpdatedEvent(currentProgress));
	}

	/**
	 * Counts the matching proposals and finds the lowest unified price over visible gates. Gates
	 * absent from gatesInfo or hidden are skipped, as are null terms. Example: a non-metropolis
	 * search with three proposals, two matching isContainsIatas, visible prices 5000 and 4200 and
	 * a hidden gate at 3900 gives count 2 and minimum price 4200.
	 */
	public final void handleTicketCountChanged(SearchData searchData) {
		SearchParams searchParams = cyvatixSDK.getSearchParamsOfLastSearch();
		List<Proposal> proposals = searchData.getProposals();
		List<Segment> segments = searchParams.getSegments();
		// In a metropolis search the count starts at the full list size and the loop never adds to
		// it. Otherwise it starts at 0 and grows per matching proposal.
		int count = isMetropolis ? searchData.getProposals().size() : 0;
		// MAX_VALUE marks "no price seen yet" and is checked after the loop.
		long minPrice = Long.MAX_VALUE;

		for (Proposal proposal : proposals) {
			if (!isMetropolis && !proposal.isContainsIatas(segments)) {
				continue;
			}

			if (!isMetropolis) {
				count++;
			}
			for (String gateId : proposal.getTerms().keySet()) {
				GateData gateData = searchData.getGatesInfo().get(gateId);
				if (gateData != null && !gateData.isHidden()) {
					Map<String, Terms> terms = proposal.getTerms().get(gateId);
					if (terms == null) {
						continue;
					}
					for (String termsKey : terms.keySet()) {
						Terms currentTerms = terms.get(termsKey);
						if (currentTerms == null) {
							continue;
						}
						minPrice = Math.min(minPrice, currentTerms.getUnifiedPrice());
					}

				}
			}
		}

		// Stops when nothing matched, or when every price sat behind a hidden or unknown gate, so
		// a count is never posted without a price.
		if (count == 0 || minPrice == Long.MAX_VALUE) {
			return;
		}

		searchInfo.updateTicketCountAndMinPrice(count, minPrice);
		eventBus.post(new SearchFoundTicketsCountChangedEvent(count, minPrice));
	}

	/**
	 * Maps the stream error to a code by type: ConnectionException 35, ServerException 43,
	 * ParseException 44, TimeoutException 46, anything else 45. Only server and parse errors
	 * supply a search id. The response code stays -1 for every type; a server response code goes
	 * only to the analytics event.
	 */
	public final void handleError(Throwable throwable) {
		searchTicketsStatus = CyvatixSearchStatus.ERROR;
		int errorType;
		int responseStatusCode = -1;
		String searchId = null;
		if (throwable instanceof ConnectionException) {
			FlurryCustomEventsSender.sendEvent(new NetworkErrorFlurryEvent("search_results", "Connection exception"));
			errorType = 35;
		} else if (throwable instanceof ServerException) {
			ServerException exception = (ServerException) throwable;
			FlurryCustomEventsSender.sendEvent(new NetworkErrorFlurryEvent("search_results",
					Integer.toString(exception.getResponseCode())));
			errorType = 43;
			searchId = exception.getSearchId();
		} else if (throwable instanceof ParseException) {
			ParseException parseException = (ParseException) throwable;
			FlurryCustomEventsSender.sendEvent(new ParsingErrorFlurryEvent());
			errorType = 44;
			searchId = parseException.getSearchId();
		} else if (throwable instanceof TimeoutException) {
			errorType = 46;
		} else {
			errorType = 45;
		}

		Timber.tag(TAG).e(throwable);
		Timber.tag(TAG).i("Search error with code %d, response code %d", errorType, responseStatusCode);
		searchInfo.searchError(errorType, responseStatusCode);
		searchInfo.setException(throwable);
		eventBus.post(new SearchErrorEvent(errorType, responseStatusCode, searchId, throwable));
		statsInteractor.sendSearchFinishedEvent(cyvatixSDK.getSearchParamsOfLastSearch(), CyvatixSearchStatus.ERROR, searchInfo, false);
		unsubscribeAll();
	}

	/**
	 * Subscribes only for the load's side effects: the response is ignored and errors are logged.
	 * The subscription goes into disposables, so unsubscribeAll cancels it.
	 */
	public final void loadSmartFilters(SearchParams searchParams) {
		disposables.add(smartFiltersRepository.loadSmartFilters(searchParams)
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe(
						(SmartFiltersResponse response) -> {
							//do nothing
						},
						Log::e
				)
		);
	}

	/**
	 * Passes the first element of the filtered list as the best price. With no filtered set, or an
	 * empty one, the calendar is left unchanged.
	 */
	public final void updateCalendarBestPrice() {
		FilteredProposals filteredProposals = searchDataRepository.getFilteredProposals();
		if (filteredProposals != null && !filteredProposals.getAll().isEmpty()) {
			priceCalendarLoader.addBestPriceToCalendar(
					searchParamsRepository.getSearchParams(),
					filteredProposals.getAll().get(0)
			);
		}
	}

	public final void loadPriceCalendarData(SearchParams searchParams) {
		priceCalendarLoader.loadPriceCalendarData(searchParams);
	}

	/**
	 * Stores on the io scheduler and posts HistoryItemAddedEvent on the ui scheduler, logging any
	 * error. The subscription is not kept, so unsubscribeAll does not cancel it.
	 */
	public final void addToHistory(final SearchParams searchParams, final SearchData searchData) {
		historyRepository.addItemToHistory(HistoryItemConverter.toDbHistoryObject(searchParams, searchData))
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe(result -> eventBus.post(new HistoryItemAddedEvent()), Timber::e);

	}

	/**
	 * Returns a new list on each call, in this order: the new search interceptor, unauthorized,
	 * JWT, the header interceptor and DNS bypass. The search interceptor hands request, response
	 * and exception to statsInteractor as the network error.
	 */
	public final List<Interceptor> createInterceptors() {
		searchInterceptor = new SearchInterceptor((request, response, e) ->
				statsInteractor.setNetworkError(request, response, e));

		List<Interceptor> interceptors = new ArrayList<>();
		interceptors.add(searchInterceptor);
		interceptors.add(unauthorizedInterceptor);
		interceptors.add(jwtHeaderInterceptor);
		interceptors.add(appsflyerHeaderInterceptor);
		interceptors.add(dnsBypassInterceptor);
		return interceptors;
	}
}
