/*
 * Runs the app's start-up work once per retained fragment instance. onCreate fills the @Inject
 * fields through a Dagger component, then init registers token relations and installs the security
 * provider. On its first call, init also starts background refreshes of places, currencies,
 * catalogs and history, and sends launch analytics. Most of these updates are RxJava subscriptions
 * on the io scheduler whose Disposables are dropped, so they finish or fail on their own and their
 * errors only reach Timber. The listener is told synchronously, right after these tasks start, not
 * after they finish.
 */
package ru.cyvatix.screen.initial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.security.ProviderInstaller;
import com.ixdelia.utils.BuildInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Pair;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.analytics.flurry.ApplicationLaunchFlurryEvent;
import ru.cyvatix.analytics.flurry.FirstApplicationLaunchFlurryEvent;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.subscriptions.UpdateSubscriptionsOnApplicationStartFlurryEvent;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.LocaleUtil;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.launch_features.presetdata.PresetDataInterface;
import ru.cyvatix.launch_features.presetdata.PresetDataStore;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.buy.BuyRegexpsRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.repositories.whatsnew.WhatsNewRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.initial.di.DaggerInitialComponent;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppLaunchTracker;

import timber.log.Timber;

public class InitialFragment extends Fragment {

	/**
	 * Callback fired from init after the start-up work has been started. It is reached only if it
	 * is set before init runs, since nothing here calls it later.
	 */
	public interface AppInitializationListener {
		void onApplicationInitialized();
	}

	@Inject public TokenRelationsInteractor tokenRelationsInteractor;
	@Inject public GtmManager gtmManager;
	@Inject public AppPreferences appPreferences;
	@Inject public PersistentCacheInvalidator persistentCacheInvalidator;
	@Inject public TicketSubscriptionsRepository subscriptionsRepository;
	@Inject public StatsPrefsRepository statsPrefsRepository;
	@Inject public HistoryRepository historyRepository;
	@Inject public CurrencyRatesRepository currencyRatesRepository;
	@Inject public MobileInfoApi.Service mobileInfoService;
	@Inject public PartnersInfoRepository partnersInfoRepository;
	@Inject public AutofillRepository autofillRepository;
	@Inject public AirlinesInfoRepository airlinesInfoRepository;
	@Inject public PlanesRepository planesRepository;
	@Inject public PlaneImageCacher planeImageCacher;
	@Inject public UserIdentificationPrefs userIdentificationPrefs;
	@Inject public ProfileDataUpdater profileDataUpdater;
    @Inject public GateScriptsRepository gateScriptsRepository;
    @Inject public BuyRegexpsRepository buyRegexpsRepository;
	@Inject public WhatsNewRepository whatsNewRepository;
    @Inject public PlacesService placesService;
    @Inject public PlacesRepository placesRepository;
    @Inject public RegionProvider regionProvider;
    @Inject public AppBuildInfo appBuildInfo;
    @Inject public AmplitudeTracker amplitudeTracker;

	/**
	 * Filled in initAdditionalData and read afterwards by sendFlurryEvents and initPresetData; it
	 * stays false until then.
	 */
	public boolean isFirstLaunch;
	public AppInitializationListener listener;
	/**
	 * Guards initAdditionalData so that a repeated call to init on the same instance does not
	 * start the background work twice.
	 */
	public boolean initialized = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A retained fragment keeps this instance across activity re-creation, and its onCreate is
		// not called again then, so init does not rerun on a rotation and the fields survive it.
		setRetainInstance(true);

		// Must come before init: every collaborator that init touches is an @Inject field, and
		// each is null until the component fills it.
		inject();

		init();
	}

	public void setListener(AppInitializationListener listener) {
		this.listener = listener;
	}

	public final void inject() {
		DaggerInitialComponent.builder()
				.appComponent(AppComponent.Companion.get())
				.build()
				.inject(this);
	}

	/**
	 * Initializes needed data
     */
	public final void init() {
        tokenRelationsInteractor.makeTokenRelations();
		updateAndroidSecurityProvider();

		// The flag is set only after initAdditionalData returns, so if that method throws, a later
		// init call tries the whole block again.
		if (!initialized) {
			initAdditionalData();
			initialized = true;
		}

		if (listener != null) {
			listener.onApplicationInitialized();
		}

		// Counted on every init call, including repeated ones that skip the additional data, and
		// always after the listener has been notified.
		statsPrefsRepository.incrementAppLaunchesCount();
	}

	/**
	 * Updates the platform security provider through Google Play Services. Any exception, such as
	 * Play Services being absent, is logged and start-up carries on.
	 */
	public final void updateAndroidSecurityProvider() {
		try {
			ProviderInstaller.installIfNeeded(getContext());
		} catch (Exception e) {
			Timber.e(e, "SecurityException. Google Play Services not available.");
		}
	}

	public final void initAdditionalData() {
        FragmentActivity activity = getActivity();
		// Must be known before the preset data and launch events below use it
		isFirstLaunch = AppLaunchTracker.INSTANCE.isFirstLaunch();
		updatePlacesDatabase();
        // SDK builds skip the profile, preset data, geo IP, autofill, catalog and history updates.
        // Gate scripts, currency rates, launch events and the online nearest-IATA fetch still run
        // for every app type.
        if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
        	profileDataUpdater.actualizeData();
	        initPlaneImageCacher();
	        initPresetData(activity);
	        requestGeoIpRegion();
	        updateAutofillGates();
	        airlinesInfoRepository.startUpdateAirlinesTask();
	        partnersInfoRepository.startUpdatePartnersTask();
	        planesRepository.startUpdatePlanesCache();
	        buyRegexpsRepository.fetchAndCacheData();
	        updateLocalHistory();
        }
		gateScriptsRepository.startUpdateGateScripts();
		updateCurrencyRates();
		sendFlurryEvents(activity);
		if (AndroidUtils.isOnline(activity)) {
			IatasFetcherRepository.fetchNearestIata();
		}
		if (isFirstLaunch) {
			whatsNewRepository.forceDisallowShowing();
			gtmManager.pushGeneralGoal("first_launch_splash");
		}
	}

	/**
	 * update airports and cities tables
	 */
	@SuppressLint("CheckResult")
	public final void updatePlacesDatabase() {
        // When the places update completes, the planes database cache is invalidated. On error
        // that step is skipped and the error is only logged.
        placesRepository.startPlacesUpdatingProcess()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> persistentCacheInvalidator.invalidatePlanesDB(), Timber::e);
	}

	@SuppressLint("CheckResult")
	public final void updateCurrencyRates() {
		// Rates are requested for the server-supported locale and stored on the io thread, since
		// no observeOn switches back to main.
		mobileInfoService.loadCurrencyRates(LocaleUtil.INSTANCE.getServerSupportedLocale())
                .subscribeOn(Schedulers.io())
				.subscribe(currencyRates -> currencyRatesRepository.updateCurrencyRates(currencyRates), Timber::e);
	}

	@SuppressLint("CheckResult")
	public final void requestGeoIpRegion() {
		// The geo IP country is sent to Amplitude as the user property "Device GeoIP Country" on
		// the main thread; failures are only logged.
		regionProvider.requestGeoIpRegion()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(geoIpCountry -> amplitudeTracker.trackUserProperty(new Pair<>("Device GeoIP Country", geoIpCountry)), Timber::e);
	}

	public final void updateAutofillGates() {
		autofillRepository.updateAutofillGates();
	}

    /**
     * Completion does nothing here, so the whole effect of the history update lives inside the
     * repository; only errors are handled.
     */
    public final void updateLocalHistory() {
        historyRepository.updateLocalHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e);
    }

	public final void initPlaneImageCacher() {
		planeImageCacher.loadAndCacheImage();
	}

	/**
	 * Sends app launch event to Flurry
     */
	public final void sendFlurryEvents(Activity activity) {
		// Sends exactly one launch event per call: either a first-launch event built from the
		// activity, or a regular launch event followed by the subscriptions count. For example, on
		// a later launch with 3 subscriptions, ApplicationLaunchFlurryEvent goes out at once, then
		// an update event with count 3 once the count arrives.
		if (isFirstLaunch) {
			FlurryCustomEventsSender.sendEvent(new FirstApplicationLaunchFlurryEvent(activity));
		} else {
			FlurryCustomEventsSender.sendEvent(new ApplicationLaunchFlurryEvent());
			sendSubscriptionsCountFlurryEvent();
		}
	}

	public final void sendSubscriptionsCountFlurryEvent() {
		// The RxJava 1 schedulers are named in full because the subscriptions count is an rx type
		// rather than the io.reactivex one imported for the other methods. The count event is sent
		// on the main thread.
		subscriptionsRepository.getSubscriptionsCount()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(
						count -> FlurryCustomEventsSender.sendEvent(new UpdateSubscriptionsOnApplicationStartFlurryEvent(count)),
						Timber::e
				);
	}

	/**
	 * Init preset data from activity intent
	 */
	public final void initPresetData(Activity activity) {
		// The activity must be non-null, since its intent is read at once. Preset data is applied
		// only on the first launch, and only when the store reports it valid.
		PresetDataStore store = new PresetDataStore(activity.getIntent());
		if (isFirstLaunch && store.hasValidPresetData()) {
			PresetDataInterface presetData = store.getPresetData();
			if (presetData != null) {
				setUpSearchFormParams(presetData.getOrigin(), presetData.getDestination());
				setUpCurrency(presetData.getCurrency());
			}
		}
	}

	/**
	 * A null currency leaves the stored currency preference unchanged.
	 */
	public final void setUpCurrency(String currency) {
		if (currency != null) {
			appPreferences.getCurrency().set(currency);
		}
	}

	/**
	 * Set up origin and destination from preset data
     */
	public final void setUpSearchFormParams(String origin, String destination) {
		// Both codes must be present: with an origin but a null destination, nothing is saved.
		if (origin != null && destination != null) {
			IatasFetcherRepository.saveIatas(origin, destination);
		}
	}
}
