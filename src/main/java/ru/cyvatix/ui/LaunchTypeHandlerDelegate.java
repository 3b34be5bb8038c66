/*
 * Routes the main activity to a screen chosen from its launch intent. Each intent is wrapped in a
 * LaunchIntentHolder, and showRightScreen switches on the holder's integer launch type to open a
 * tab, fragment, custom tab or search, then logs the launch with a source label and resets the
 * launch type. A BadLaunchException from routing, or an error from the asynchronous short-link
 * lookup, falls back to the search tab through handleError. Some branches leave one-shot flags in
 * fragmentAdditionalParams for the profile screen to collect through getFragmentAdditionalParams.
 * The short-link branch resolves a redirect off the main thread, rewrites the activity intent's
 * data and routes the whole launch again.
 */
package ru.cyvatix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.calbelor.deeplink.DeeplinkResolverComponent;
import com.calbelor.deeplink.DeeplinkResolverInteractor;
import com.calbelor.deeplink.LaunchParams;
import com.calbelor.ui.navigation.HotelsTab;
import com.ixdelia.core.featureflags.FeatureFlag;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.navigation.AppRouter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.TLSSocketFactory;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.search.CyvatixSearchStatus;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.launch_features.BadLaunchException;
import ru.cyvatix.launch_features.LaunchIntentHolder;
import ru.cyvatix.navigation.DiscoveryTab;
import ru.cyvatix.navigation.ProfileTab;
import ru.cyvatix.navigation.SearchTab;
import ru.cyvatix.navigation.SubscriptionsTab;
import ru.cyvatix.otto_events.stats.StatsShortcutClickedEvent;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.documents.DocumentCreationActivity;
import ru.cyvatix.screen.journeyinfo.fragment.JourneyInfoFragment;
import ru.cyvatix.screen.profile.view.ProfileFragment;
import ru.cyvatix.screen.results.ResultsFragment;
import ru.cyvatix.screen.searching.SearchingFragment;
import ru.cyvatix.screen.subscriptions.view.LegacyTicketSubscriptionsFragment;
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsFragment;
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment;
import ru.cyvatix.search.SearchConfig;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.statistics.LegacyStatistics;
import ru.cyvatix.statistics.params.StatAppLaunchParams;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.dialogs.error.ErrorDialog;
import ru.cyvatix.ui.toast.Toasts;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppLaunchTracker;
import ru.cyvatix.utils.DateUtils;

import timber.log.Timber;

public class LaunchTypeHandlerDelegate {

	public static final String TAG = "LaunchTypeHandlerDelegate";

	@Inject
	public SearchManager searchManager;
	@Inject
	public SharedPreferences sharedPreferences;
	@Inject
	public SearchParamsStorage searchParamsStorage;
	@Inject
	public NotificationsService notificationsService;
	@Inject
	public CommonSubscriptionsRepository commonSubscriptionsRepository;
	@Inject
	public LegacyStatistics statistics;
	@Inject
	public UserIdentificationPrefs userIdentificationPrefs;
	@Inject
	public AppRouter router;
	@Inject
	public AppBuildInfo appBuildInfo;
	@Inject
	public PlacesRepository placesRepository;
	@Inject
	public FiltersRepository filtersRepository;
	@Inject
	public SubscriptionsDBHandler subscriptionsDBHandler;
	@Inject
	public LoginStatsInteractor loginStatsInteractor;
	@Inject
	public FeatureFlagsRepository featureFlagsRepository;

	public final MainActivity activity;
	/**
	 * Replaced on every new intent and again after a short link resolves; showRightScreen and
	 * logAppLaunchEvent read it, so it must be set before either runs.
	 */
	public LaunchIntentHolder launchIntentHolder;
	/**
	 * One-shot flags for the profile screen: showSettings, showFaq and showLoginScreen write here,
	 * and getFragmentAdditionalParams hands out a copy and clears this bundle.
	 */
	public final Bundle fragmentAdditionalParams = new Bundle();

	/**
	 * Starts as an empty disposable so destroy can dispose it even when loadFullUrl never ran.
	 */
	public Disposable loadFullUrlDisposable = Disposables.empty();
	/**
	 * Taken from the deeplink resolver component at construction; the branch that tracks a hotels
	 * launch passes it LaunchParams built from the intent URI instead of going through the router.
	 */
	public final DeeplinkResolverInteractor calbelorDeeplinkResolverInteractor =
			DeeplinkResolverComponent.Companion.get()
					.deeplinkResolverInteractor();

	public LaunchTypeHandlerDelegate(MainActivity activity) {
		this.activity = activity;
		// Injection runs inside the constructor, so the @Inject fields are filled before
		// manageLaunchType or onNewIntent can be called.
		AppComponent.Companion.get().inject(this);
	}

	public void manageLaunchType() {
		Timber.tag(LaunchTypeHandlerDelegate.class.getSimpleName()).d("onCreate");

		// The first launch takes the same path as any later intent.
		onNewIntent(activity.getIntent());
	}

	public void onNewIntent(Intent intent) {
		// A fresh holder per intent keeps the launch type of an earlier intent out of this one.
		launchIntentHolder = new LaunchIntentHolder(intent);
		launchApp();
	}

	public void destroy() {
		// Disposing stops a pending short-link lookup from delivering to onFullUrlLoaded or
		// handleError after teardown.
		loadFullUrlDisposable.dispose();
	}

	public Bundle getFragmentAdditionalParams() {
		// Copy first, then clear: the caller keeps the flags and a second call returns an empty
		// bundle, so a flag such as show_settings acts once.
		Bundle params = new Bundle(fragmentAdditionalParams);
		fragmentAdditionalParams.clear();
		return params;
	}

	public final void showRightScreen() throws BadLaunchException {
		int launchType = launchIntentHolder.getLaunchType();
		Uri data = launchIntentHolder.getData();
		// Filters from the URI are saved before any screen opens, for every launch type whose
		// intent carries data.
		if (data != null) {
			filtersRepository.savePredefinedFilters(data);
		}

		String launchSource;
		AppLaunchTracker.INSTANCE.setLaunchType(launchType);

		// Each branch opens a screen and picks the label passed to logAppLaunchEvent: organic,
		// push or url schema. Values with no case, such as 7 or 15, reach default, which opens
		// nothing and only logs organic.
		switch (launchType) {
			case 0: {
				// Restore the search tab screen that matches the current search state
				CyvatixSearchStatus searchStatus = searchManager.getSearchStatus();
				// SEARCHING, ERROR and CANCELED all show the searching screen, FINISHED shows
				// results, and any other status opens the tab with its default screen.
				if (searchStatus == CyvatixSearchStatus.SEARCHING || searchStatus == CyvatixSearchStatus.ERROR
						|| searchStatus == CyvatixSearchStatus.CANCELED) {
					router.launch(SearchTab.INSTANCE, new SearchingFragment());
				} else if (searchStatus == CyvatixSearchStatus.FINISHED) {
					router.launch(SearchTab.INSTANCE, ResultsFragment.newInstance());
				} else {
					router.launch(SearchTab.INSTANCE);
				}
				launchSource = "organic";
				break;
			}
			case 1:
				showSettings(false);
				launchSource = "organic";
				break;
			case 2:
				// The widget and URL branches share manageSearchLaunch and differ only in the
				// SearchSource passed on; the URL branch also reports a push open when the extras
				// carry an id.
				manageSearchLaunch(SearchSource.WIDGET, launchIntentHolder.getLaunchSearchParams(activity), launchIntentHolder.getTicketHashIfAvailable(), launchIntentHolder.isNeedStartSearch());
				launchSource = "organic";
				break;
			case 3:
				openDirectionSubscriptionFromPushNotification(launchIntentHolder.getIntentExtras());
				launchSource = "push";
				break;
			case 4:
				showSettings(true);
				launchSource = "organic";
				break;
			case 5:
				showSearchForm();
				launchSource = "url schema";
				break;
			case 6: {
				manageSearchLaunch(SearchSource.URL, launchIntentHolder.getLaunchSearchParams(activity), launchIntentHolder.getTicketHashIfAvailable(), launchIntentHolder.isNeedStartSearch());
				sendPushOpenedIfFromPush(launchIntentHolder.getIntentExtras());
				launchSource = "url schema";
				break;
			}
			case 8:
				showFavourites();
				launchSource = "url schema";
				break;
			case 9:
				openPassengerInfoFromPushNotification(launchIntentHolder.getIntentExtras());
				launchSource = "push";
				break;
			case 10:
				showResults();
				launchSource = "organic";
				break;
			case 11:
				manageShortcutLaunch(launchIntentHolder.getAction());
				launchSource = "organic";
				break;
			case 12:
				showDiscoveryFromPush(launchIntentHolder.getIntentExtras());
				sendPushOpenedIfFromPush(launchIntentHolder.getIntentExtras());
				launchSource = "push";
				break;
			case 13:
				// Asynchronous: this pass still logs url schema and resets the type below, and
				// once the link resolves onFullUrlLoaded routes and logs a second time.
				loadFullUrl();
				launchSource = "url schema";
				break;
			case 14:
				showLoginScreen();
				launchSource = "organic";
				break;
			case 16: {
				router.launch(SearchTab.INSTANCE);
				// The search tab is launched first, then the intent URI opens in a custom tab.
				openCustomChromeTab(launchIntentHolder.getData());
				sendPushOpenedIfFromPush(launchIntentHolder.getIntentExtras());
				launchSource = "push";
				break;
			}
			case 17:
				showDiscovery();
				launchSource = "url schema";
				break;
			case 18:
				activity.trackHotelsLaunch();
				calbelorDeeplinkResolverInteractor.onNewLaunchParams(
						LaunchParams.Companion.fromUri(launchIntentHolder.getData())
				);
				launchSource = "organic";
				break;
			case 19:
				showFaq();
				launchSource = "organic";
				break;
			case 20:
				showAsResults();
				launchSource = "push";
				break;
			case 21:
				showHlResults();
				launchSource = "push";
				break;
			default:
				launchSource = "organic";
				break;
		}

		// Reached only when no exception left the switch; on BadLaunchException launchApp resets
		// the launch type itself and nothing is logged.
		logAppLaunchEvent(launchSource);
		launchIntentHolder.resetLaunchType();
	}

	/**
	 * Sends nothing when the bundle is null or has no id string.
	 */
	public final void sendPushOpenedIfFromPush(Bundle bundle) {
		if (bundle == null) {
			return;
		}

		String pushId = bundle.getString("id");
		if (pushId != null) {
			sendPushOpened(pushId);
		}
	}

	public final void openCustomChromeTab(Uri data) {
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		builder.setToolbarColor(activity.getResources().getColor(R.color.primary));
		CustomTabsIntent intent = builder.build();
		intent.launchUrl(activity, data);
	}

	/**
	 * Every routing attempt comes through here, from a new intent or a resolved short link; a
	 * BadLaunchException resets the holder's launch type before the fallback to the search tab.
	 */
	public final void launchApp() {
		try {
			showRightScreen();
		} catch (BadLaunchException e) {
			launchIntentHolder.resetLaunchType();
			handleError(e);
		}
	}

	/**
	 * The stat carries the source label, the intent URI as text or null when there is none, the
	 * user marker, and the version as name plus code in parentheses: name 1.2 and code 345 give
	 * 1.2(345). A login-stats session is started on every logged launch.
	 */
	public final void logAppLaunchEvent(String launchSource) {
		Uri data = launchIntentHolder.getData();
		String uri = data == null ? null : data.toString();
		StatAppLaunchParams params = new StatAppLaunchParams(
				launchSource,
				uri,
				userIdentificationPrefs.getMarker(),
				appBuildInfo.getVersionName() + "(" + appBuildInfo.getVersionCode() + ")");
		statistics.onApplicationLaunch(params);

		loginStatsInteractor.onSessionStarted();
	}

	public final void loadFullUrl() {
		// The lookup runs on the IO scheduler and delivers on the main thread, where
		// onFullUrlLoaded routes again or handleError falls back; the disposable is kept so
		// destroy can cancel it. The link is read from the activity intent, not from the holder.
		loadFullUrlDisposable = Single
				.fromCallable(() -> loadFullUrlSync(activity.getIntent().getDataString()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onFullUrlLoaded, this::handleError);
	}

	/**
	 * Sends one request for the link and returns the Location header of that first response. With
	 * 300 ms read and write timeouts a slow server makes execute throw IOException, which reaches
	 * handleError; a missing header returns null, which Single.fromCallable turns into an error,
	 * also ending in handleError.
	 */
	public final String loadFullUrlSync(String link) throws IOException {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(300, TimeUnit.MILLISECONDS);
		builder.writeTimeout(300, TimeUnit.MILLISECONDS);
		// Without this OkHttp would follow the redirect and return the final response, whose
		// Location header would not be the target wanted here.
		builder.followRedirects(false);
		TLSSocketFactory.addTlsProtocolSupport(builder);
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.url(link);
		Request req = reqBuilder.build();
		Call tempConnection = builder.build().newCall(req);
		// try-with-resources closes the response body once the header is read.
		try (Response response = tempConnection.execute()) {
			return response.header("Location");
		}
	}

	/**
	 * Shared fallback for both the synchronous BadLaunchException path and the asynchronous lookup
	 * error: log, then open the search tab.
	 */
	public final void handleError(Throwable throwable) {
		Timber.tag(TAG).e(throwable, "Something wrong with app launching");
		router.launch(SearchTab.INSTANCE);
	}

	public final void onFullUrlLoaded(String loadedLink) {
		// The resolved link replaces the intent data and the old holder's type is reset before a
		// new holder is built from that intent, so the second pass routes by whatever launch type
		// the holder derives from the resolved URI.
		activity.getIntent().setData(Uri.parse(loadedLink));
		launchIntentHolder.resetLaunchType();

		launchIntentHolder = new LaunchIntentHolder(activity.getIntent());
		launchApp();
	}

	/**
	 * Without the start flag the params only prefill the search form. With it, params whose dates
	 * have passed show an error dialog and prefill the form instead of searching; otherwise
	 * startSearch runs.
	 */
	public final void manageSearchLaunch(SearchSource source, SearchParams searchParams, @Nullable String ticketHashIfAvailable, boolean isNeedStartSearch) {
		if (!isNeedStartSearch) {
			showSearchFormWithSearchParams(searchParams);
		} else {
			if (DateUtils.datesPassed(searchParams)) {
				activity.getDialogDelegate().createDialog(ErrorDialog.Factory.create(
						R.string.bad_launch_dates_outdated, null, R.string.dialog_title_error,
						R.drawable.img_cat_error, R.color.d_blue_00BFFF));
				showSearchFormWithSearchParams(searchParams);
			} else {
				startSearch(source, searchParams, ticketHashIfAvailable);
			}
		}
	}

	@SuppressLint("CheckResult")
	public final void startSearch(SearchSource source, SearchParams searchParams, @Nullable String ticketHashIfAvailable) {
		SearchConfig.Builder searchConfigBuilder = new SearchConfig.Builder();
		if (ticketHashIfAvailable != null) {
			searchConfigBuilder.selectedTicketHash(ticketHashIfAvailable);
		}

		// An empty segment list makes get(0) throw here, before any lookup starts.
		Segment segment = searchParams.getSegments().get(0);

		Single<PlaceAutocompleteItem> singleLocFrom = placesRepository.getCityForIataInSearchable(segment.getOrigin());
		Single<PlaceAutocompleteItem> singleLocTo = placesRepository.getCityForIataInSearchable(segment.getDestination());
		Single.zip(singleLocFrom, singleLocTo, (city1, city2) ->
				Objects.equals(city1.getCityCode(), city2.getCityCode()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(areIataSame -> {
					if (!areIataSame) {
						searchManager.prepareAndStartSearch(searchParams, source,
								searchConfigBuilder.build());
						router.launch(SearchTab.INSTANCE, new SearchingFragment());
					} else {
						Toasts.INSTANCE.showToastIatasTheSame(activity);
						showSearchFormWithSearchParams(searchParams);
					}
				}, throwable -> {
					Timber.e(throwable);
					showSearchFormWithSearchParams(searchParams);
				});
	}

	public final void showLoginScreen() {
		// The flag is written before the profile screen is reached; a current ProfileFragment is
		// told to handle the launch directly, otherwise the profile tab is launched.
		fragmentAdditionalParams.putBoolean("show_login_screen", true);

		Fragment currentTabFragment = router.currentScreen();
		if (currentTabFragment instanceof ProfileFragment) {
			((ProfileFragment) currentTabFragment).performManageLaunchType();
		} else {
			router.launch(ProfileTab.INSTANCE);
		}

	}

	public final void showSearchFormWithSearchParams(SearchParams searchParams) {
		// Type 0 params are saved as simple search params and any other type as open-jaw params,
		// before the search tab opens.
		if (searchParams.getType() == 0) {
			searchParamsStorage.saveSimpleSearchParams(searchParams, false);
		} else {
			searchParamsStorage.saveOpenJawSearchParams(searchParams, false);
		}

		router.launch(SearchTab.INSTANCE);
	}

	public final void showSearchForm() {
		router.launch(SearchTab.INSTANCE);
	}

	/**
	 * A push open event is sent only when both the push id and direction subscription id exist and
	 * the repository grants access. The subscriptions tab opens in any case; the subscription
	 * screen, plus ticket details when a ticket id is present, follow only if the direction is
	 * found in the local database.
	 */
	public final void openDirectionSubscriptionFromPushNotification(Bundle extras) {
		String pushId = extras.getString("id");
		String subId = extras.getString("direction_subscription_id");
		String ticketSubId = extras.getString("ticket_subscription_id");

		if (pushId != null && subId != null) {
			if (commonSubscriptionsRepository.haveAccessToSubscriptions()) {
				commonSubscriptionsRepository.sendOpenPushEvent(subId);
			} else {
				Timber.w("Subscription service unavailable for non-logged users");
			}
		}

		router.launch(SubscriptionsTab.INSTANCE);
		if (subId == null) {
			return;
		}

		if (subscriptionsDBHandler.getDirection(subId) != null) {
			router.openScreen(getSubscriptionFragment(subId), true);
			showTicketDetailsFragment(ticketSubId);
		}
	}

	/**
	 * The SUBSCRIPTIONS_REDESIGN flag picks the redesigned or the legacy fragment, both built from
	 * the same subscription id.
	 */
	public final Fragment getSubscriptionFragment(final String subId) {
		if (featureFlagsRepository.isEnabled(FeatureFlag.SUBSCRIPTIONS_REDESIGN)) {
			return TicketSubscriptionsFragment.Companion.getInstance(subId);
		} else {
			return LegacyTicketSubscriptionsFragment.Companion.getInstance(subId);
		}
	}

	/**
	 * A null id opens nothing; phones push the ticket as a screen, other devices show it as an
	 * overlay.
	 */
	public final void showTicketDetailsFragment(String ticketId) {
		if (ticketId == null) {
			return;
		}

		SubscriptionTicketFragment ticketFragment = SubscriptionTicketFragment.Companion.create(ticketId);
		if (AndroidUtils.isPhone(activity)) {
			router.openScreen(ticketFragment, true);
		} else {
			router.openOverlay(ticketFragment, true, false);
		}
	}

	public final void showResults() {
		router.launch(SearchTab.INSTANCE, ResultsFragment.newInstance());
	}

	public final void openPassengerInfoFromPushNotification(Bundle extras) {
		// -1 stands for an absent id: the profile tab opens either way, and the document activity
		// starts only for any other value.
		int id = extras.getInt("id", -1);

		router.launch(ProfileTab.INSTANCE);
		if (id != -1) {
			DocumentCreationActivity.Companion.create(activity, id);
		}
	}

	public final void showFavourites() {
		router.launch(SubscriptionsTab.INSTANCE);
	}

	/**
	 * Either id may be null; both go to JourneyInfoFragment unchecked.
	 */
	public final void showDiscoveryFromPush(Bundle bundle) {
		String pathToDirectionId = bundle.getString("direction_id");
		String journeyId = bundle.getString("journey_id");
		openJourneyDiscoveryFragment(pathToDirectionId, journeyId);
	}

	public final void showAsResults() {
		router.switchTab(SearchTab.INSTANCE);
	}

	public final void showHlResults() {
		router.switchTab(HotelsTab.INSTANCE);
	}

	public final void showDiscovery() {
		router.launch(DiscoveryTab.INSTANCE);
	}

	public final void openJourneyDiscoveryFragment(String pathToDirectionId, String selectedJourneyId) {
		router.launch(DiscoveryTab.INSTANCE,
				JourneyInfoFragment.Companion.create(selectedJourneyId, pathToDirectionId));
	}

	/**
	 * The result is ignored and errors are only logged. This chain uses the fully qualified rx
	 * schedulers, unlike the io.reactivex chains elsewhere in this class.
	 */
	public final void sendPushOpened(String pushId) {
		notificationsService.sendOpenPushEvent(pushId)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(() -> { /* no op */}, Timber::e);
	}

	public final void showSettings(boolean showAirportSelector) {
		// Both flags are written on every call, so the plain settings launch carries an explicit
		// false for the airport selector.
		fragmentAdditionalParams.putBoolean("show_settings", true);
		fragmentAdditionalParams.putBoolean("show_airport_selector", showAirportSelector);

		Fragment currentTabFragment = router.currentScreen();
		if (currentTabFragment instanceof ProfileFragment) {
			((ProfileFragment) currentTabFragment).performManageLaunchType();
		} else {
			router.launch(ProfileTab.INSTANCE);
		}
	}

	public final void showFaq() {
		fragmentAdditionalParams.putBoolean("show_faq", true);

		Fragment currentTabFragment = router.currentScreen();
		if (currentTabFragment instanceof ProfileFragment) {
			((ProfileFragment) currentTabFragment).performManageLaunchType();
		} else {
			router.launch(ProfileTab.INSTANCE);
		}
	}

	/**
	 * Each known shortcut action opens its tab and sets a stat label; an unknown action opens
	 * nothing and posts the event with a null label.
	 */
	public final void manageShortcutLaunch(String action) {
		String statAction;
		switch (action) {
			case "ru.cyvatix.action.LAST_SEARCH":
				// The last search is started before the searching screen is shown.
				startLastSearch();
				router.launch(SearchTab.INSTANCE, new SearchingFragment());
				statAction = "search";
				break;
			case "ru.cyvatix.action.LAUNCH_PRICE_MAP":
				router.launch(DiscoveryTab.INSTANCE);
				statAction = "price map";
				break;
			case "ru.cyvatix.action.LAUNCH_FAVORITES":
				router.launch(SubscriptionsTab.INSTANCE);
				statAction = "favourites";
				break;
			default:
				statAction = null;
				break;
		}

		BusProvider.getInstance().post(new StatsShortcutClickedEvent(statAction));
	}

	/**
	 * The multi-city flag defaults to false when absent, and it decides which stored params are
	 * loaded for the shortcut source; the search starts with a null config.
	 */
	public final void startLastSearch() {
		boolean isMulticitySearch = sharedPreferences.getBoolean("last_search_is_complex", false);
		SearchParams searchParams = searchParamsStorage.getSearchParams(SearchSource.SHORTCUT.getSearchParamsSource(), isMulticitySearch);
		searchManager.prepareAndStartSearch(searchParams, SearchSource.SHORTCUT, null);
	}
}
