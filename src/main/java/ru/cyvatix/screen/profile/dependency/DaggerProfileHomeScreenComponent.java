/*
 * Builds the profile home screen presenter and the object graph behind it, taking every app-wide
 * service from an AppComponent and the main activity provider from a ViewModule.
 * getProfileMainViewPresenter fans out to the getters below, which call one another, so one
 * presenter request walks the whole tree. Nothing is cached: each getter constructs new
 * interactors, repositories and routers on every call, and only what AppComponent hands back can
 * be shared between them. Any null returned by AppComponent stops construction with a
 * NullPointerException. Instances are created only through Builder, which needs both dependencies
 * set before build.
 */
package ru.cyvatix.screen.profile.dependency;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Preconditions;

import ru.cyvatix.DiscoverNotificationInteractor;
import ru.cyvatix.api.discover.DiscoverService;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.journeys.JourneysRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileHomeScreenInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.presenter.ProfileHomeScreenPresenter;
import ru.cyvatix.screen.profile.router.ProfileHomeScreenRouter;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class DaggerProfileHomeScreenComponent implements ProfileHomeScreenComponent {
	/**
	 * Source of the app-wide dependencies, read afresh on every getter call; final, so it is fixed
	 * once the component exists.
	 */
	public final AppComponent appComponent;
	/**
	 * Used only to obtain the main activity provider for the two routers.
	 */
	public final ViewModule viewModule;

	/**
	 * The constructor is private, so a component can only be obtained through Builder.build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	@Override
	public ProfileHomeScreenPresenter getProfileMainViewPresenter() {
		// Arguments are evaluated left to right, so the home screen interactor is built first and
		// the statistics interactor last, and an exception from any getter means no presenter is
		// returned. One call asks AppComponent for profileStorage six times: twice for the home
		// screen interactor (directly and through getCommonDocumentsRepository), once through
		// getProfileRouter's LoginStatsInteractor, and three times for the login interactor
		// (directly, through getProfileInteractor and through getCommonDocumentsRepository).
		return new ProfileHomeScreenPresenter(this.getProfileHomeScreenInteractor(), this.getProfileHomeScreenRouter(), this.getLoginInteractor(), this.getProfileRouter(), this.getDocumentsStatisticsInteractor());
	}

	/**
	 * Builder.build() has already rejected a missing value for both arguments before this runs.
	 */
	private DaggerProfileHomeScreenComponent(final ViewModule viewModuleParam, final AppComponent appComponentParam) {
		this.appComponent = appComponentParam;
		this.viewModule = viewModuleParam;
	}

	/**
	 * Collects five app-wide services in the constructor's parameter order and builds a new
	 * interactor on each call; within this class it is reached from getLoginInteractor.
	 */
	public final DiscoverNotificationInteractor getDiscoverNotificationInteractor() {
		final DiscoverService providedDiscoverService = appComponent.discoverService();
		if (providedDiscoverService == null) {
			// Each check like this one turns a null from AppComponent into an immediate
			// NullPointerException, instead of letting the null sit unnoticed inside the
			// constructed object.
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final DiscoverService discoverService = providedDiscoverService;
		final DeviceDataProvider providedDeviceDataProvider = appComponent.deviceDataProvider();
		if (providedDeviceDataProvider == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final DeviceDataProvider deviceDataProvider = providedDeviceDataProvider;
		final FirebaseInstanceIdInterface providedFirebaseInstanceId = appComponent.firebaseInstanceId();
		if (providedFirebaseInstanceId == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final FirebaseInstanceIdInterface firebaseInstanceIdInterface = providedFirebaseInstanceId;
		final CurrenciesRepository providedCurrenciesRepository = appComponent.currenciesRepository();
		if (providedCurrenciesRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final CurrenciesRepository currenciesRepository = providedCurrenciesRepository;
		final Application application = appComponent.application();
		if (application == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new DiscoverNotificationInteractor(discoverService, deviceDataProvider, firebaseInstanceIdInterface, currenciesRepository, application);
	}

    /**
     * Combines five AppComponent services with a freshly built CommonDocumentsRepository. That
     * repository's getter fetches DocumentsRepository and ProfileStorage from AppComponent again,
     * so the interactor and its repository each hold whatever AppComponent returned on their own
     * request.
     */
    public final ProfileHomeScreenInteractor getProfileHomeScreenInteractor() {
        final DocumentsRepository providedDocumentsRepository = appComponent.documentsRepository();
        if (providedDocumentsRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        final DocumentsRepository documentsRepository = providedDocumentsRepository;
        final ProfileStorage providedProfileStorage = appComponent.profileStorage();
        if (providedProfileStorage == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        final ProfileStorage profileStorage = providedProfileStorage;
        final SettingsRepository providedSettingsRepository = appComponent.settingsRepository();
        if (providedSettingsRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        final SettingsRepository settingsRepository = providedSettingsRepository;
        // Built new here, and separate from the CommonDocumentsRepository that getLoginInteractor
        // builds for the same presenter.
        final CommonDocumentsRepository commonDocumentsRepository = getCommonDocumentsRepository();
        final BoomerangPromoRepository providedBoomerangPromoRepository = appComponent.boomerangPromoRepository();
        if (providedBoomerangPromoRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        final BoomerangPromoRepository boomerangPromoRepository = providedBoomerangPromoRepository;
        final SharedPreferences sharedPreferences = appComponent.sharedPreferences();
        if (sharedPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return new ProfileHomeScreenInteractor(documentsRepository, profileStorage, settingsRepository, commonDocumentsRepository, boomerangPromoRepository, sharedPreferences);
    }

	/**
	 * Pairs the statistics service with profile storage. getProfileRouter calls this, so every
	 * ProfileRouter gets its own LoginStatsInteractor.
	 */
	public final LoginStatsInteractor getLoginStatsInteractor() {
		final AsAppStatistics providedAsAppStatistics = appComponent.asAppStatistics();
		if (providedAsAppStatistics == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final AsAppStatistics asAppStatistics = providedAsAppStatistics;
		final ProfileStorage profileStorage = appComponent.profileStorage();
		if (profileStorage == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new LoginStatsInteractor(asAppStatistics, profileStorage);
	}

	/**
	 * The activity provider comes from the ViewModule through its static provider method, which is
	 * asked anew for each router; AppRouter comes from AppComponent.
	 */
	public final ProfileHomeScreenRouter getProfileHomeScreenRouter() {
		final BaseActivityProvider provideMainActivityProvider = ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(this.viewModule);
		final AppRouter appRouter = appComponent.appRouter();
		if (appRouter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new ProfileHomeScreenRouter(provideMainActivityProvider, appRouter);
	}

	/**
	 * Reached from getProfileInteractor; builds a new WidgetSettingsRepository from the
	 * best-prices manager and places repository on every call.
	 */
	public final WidgetSettingsRepository getWidgetSettingsRepository() {
		final BestPricesManager providedBestPricesManager = appComponent.bestPricesManager();
		if (providedBestPricesManager == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final BestPricesManager bestPricesManager = providedBestPricesManager;
		final PlacesRepository placesRepository = appComponent.placesRepository();
		if (placesRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new WidgetSettingsRepository(bestPricesManager, placesRepository);
	}

	/**
	 * Uses the same activity provider and AppRouter sources as getProfileHomeScreenRouter, plus a
	 * newly built LoginStatsInteractor, so the two routers never share that interactor.
	 */
	public final ProfileRouter getProfileRouter() {
		final BaseActivityProvider provideMainActivityProvider = ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(this.viewModule);
		final AppRouter appRouter = appComponent.appRouter();
		if (appRouter == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new ProfileRouter(provideMainActivityProvider, appRouter, this.getLoginStatsInteractor());
	}

	/**
	 * Gathers five AppComponent services in the constructor's parameter order, then adds a new
	 * WidgetSettingsRepository as the last argument; within this class it is reached from
	 * getLoginInteractor.
	 */
	public final ProfileInteractor getProfileInteractor() {
		final AppPreferences providedAppPreferences = appComponent.appPreferences();
		if (providedAppPreferences == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final AppPreferences appPreferences = providedAppPreferences;
		final SettingsRepository providedSettingsRepository = appComponent.settingsRepository();
		if (providedSettingsRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final SettingsRepository settingsRepository = providedSettingsRepository;
		final ProfileRepository providedProfileRepository = appComponent.profileRepository();
		if (providedProfileRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final ProfileRepository profileRepository = providedProfileRepository;
		final ProfileStorage providedProfileStorage = appComponent.profileStorage();
		if (providedProfileStorage == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final ProfileStorage profileStorage = providedProfileStorage;
		final LocaleRepository providedLocaleRepository = appComponent.localeRepository();
		if (providedLocaleRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final LocaleRepository localeRepository = providedLocaleRepository;
		final WidgetSettingsRepository widgetSettingsRepository = this.getWidgetSettingsRepository();
		return new ProfileInteractor(appPreferences, settingsRepository, profileRepository, profileStorage, localeRepository, widgetSettingsRepository);
	}

	/**
	 * Builds the countries repository from the app's AssetManager, a new instance per call, so
	 * each CommonDocumentsRepository gets its own.
	 */
	public final CountriesRepository getCountriesRepository() {
		final CountriesRepository.Companion companion = CountriesRepository.Companion;
		final AssetManager assetManager = appComponent.assets();
		if (assetManager == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new CountriesRepository(assetManager);
	}

	/**
	 * Called from both getProfileHomeScreenInteractor and getLoginInteractor. Each call produces a
	 * separate instance with its own CountriesRepository, while the other four inputs come from
	 * AppComponent.
	 */
	public final CommonDocumentsRepository getCommonDocumentsRepository() {
		final DocumentsRepository providedDocumentsRepository = appComponent.documentsRepository();
		if (providedDocumentsRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final DocumentsRepository documentsRepository = providedDocumentsRepository;
		final ProfileStorage providedProfileStorage = appComponent.profileStorage();
		if (providedProfileStorage == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final ProfileStorage profileStorage = providedProfileStorage;
		final ProfileRepository providedProfileRepository = appComponent.profileRepository();
		if (providedProfileRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final ProfileRepository profileRepository = providedProfileRepository;
		// Built before sharedPreferences is fetched, so a missing AssetManager fails ahead of a
		// missing SharedPreferences.
		final CountriesRepository countriesRepository = this.getCountriesRepository();
		final SharedPreferences sharedPreferences = appComponent.sharedPreferences();
		if (sharedPreferences == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new CommonDocumentsRepository(documentsRepository, profileStorage, profileRepository, countriesRepository, sharedPreferences);
	}

	/**
	 * Wraps the statistics service; the presenter receives it as its last constructor argument.
	 */
	public final DocumentsStatisticsInteractor getDocumentsStatisticsInteractor() {
		final AsAppStatistics asAppStatistics = appComponent.asAppStatistics();
		if (asAppStatistics == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new DocumentsStatisticsInteractor(asAppStatistics);
	}

	/**
	 * The heaviest getter. It fetches eleven services from AppComponent and builds three nested
	 * objects (DiscoverNotificationInteractor, ProfileInteractor and CommonDocumentsRepository),
	 * giving fourteen constructor arguments in all. The locals follow the constructor's parameter
	 * order, so the first null from AppComponent aborts the build before any later nested object
	 * is created.
	 */
	public final LoginInteractor getLoginInteractor() {
		final AuthRepository providedAuthRepository = appComponent.authRepository();
		if (providedAuthRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final AuthRepository authRepository = providedAuthRepository;
		final ProfileStorage providedProfileStorage = appComponent.profileStorage();
		if (providedProfileStorage == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final ProfileStorage profileStorage = providedProfileStorage;
		final MobileTrackingService providedMobileTrackingService = appComponent.mobileTrackingService();
		if (providedMobileTrackingService == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final MobileTrackingService mobileTrackingService = providedMobileTrackingService;
		final UserIdentificationPrefs providedUserIdentificationPrefs = appComponent.userIdentificationPrefs();
		if (providedUserIdentificationPrefs == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final UserIdentificationPrefs userIdentificationPrefs = providedUserIdentificationPrefs;
		final CommonSubscriptionsInteractor providedCommonSubscriptionsInteractor = appComponent.commonSubscriptionsInteractor();
		if (providedCommonSubscriptionsInteractor == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final CommonSubscriptionsInteractor commonSubscriptionsInteractor = providedCommonSubscriptionsInteractor;
		// Built here in the middle of the sequence, so its own null checks run before
		// searchDataRepository is fetched.
		final DiscoverNotificationInteractor discoverNotificationInteractor = this.getDiscoverNotificationInteractor();
		final SearchDataRepository providedSearchDataRepository = appComponent.searchDataRepository();
		if (providedSearchDataRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final SearchDataRepository searchDataRepository = providedSearchDataRepository;
		final DeviceDataProvider providedDeviceDataProvider = appComponent.deviceDataProvider();
		if (providedDeviceDataProvider == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final DeviceDataProvider deviceDataProvider = providedDeviceDataProvider;
		// HistoryRepository is supplied by AppComponent's searchHistoryRepository accessor.
		final HistoryRepository providedHistoryRepository = appComponent.searchHistoryRepository();
		if (providedHistoryRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final HistoryRepository historyRepository = providedHistoryRepository;
		// This new ProfileInteractor brings its own WidgetSettingsRepository with it, built
		// through getWidgetSettingsRepository.
		final ProfileInteractor profileInteractor = this.getProfileInteractor();
		final JourneysRepository providedJourneysRepository = appComponent.journeysRepository();
		if (providedJourneysRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final JourneysRepository journeysRepository = providedJourneysRepository;
		final SocialNetworksLocator providedSocialNetworksLocator = appComponent.socialNetworksLocator();
		if (providedSocialNetworksLocator == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		final SocialNetworksLocator socialNetworksLocator = providedSocialNetworksLocator;
		final CommonDocumentsRepository commonDocumentsRepository = this.getCommonDocumentsRepository();
		final BoomerangPromoRepository boomerangPromoRepository = appComponent.boomerangPromoRepository();
		if (boomerangPromoRepository == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable component method");
		}
		return new LoginInteractor(authRepository, profileStorage, mobileTrackingService, userIdentificationPrefs, commonSubscriptionsInteractor, discoverNotificationInteractor, searchDataRepository, deviceDataProvider, historyRepository, profileInteractor, journeysRepository, socialNetworksLocator, commonDocumentsRepository, boomerangPromoRepository);
	}

	/**
	 * Collects both dependencies. The setters can be called in any order and repeated, and the
	 * last value given wins.
	 */
	public static final class Builder {
		public AppComponent appComponent;
		public ViewModule viewModule;


		/**
		 * Initializes a new builder.
		 */
		private Builder() {
			super();
		}

		public Builder viewModule(final ViewModule viewModuleParam) {
			// checkNotNull rejects a null argument here with a NullPointerException, so a null can
			// never reach build through this setter.
			this.viewModule = Preconditions.checkNotNull(viewModuleParam);
			return this;
		}

		public Builder appComponent(final AppComponent appComponentParam) {
			// Same null rejection as viewModule; a builder left without this call fails later, in
			// build.
			this.appComponent = Preconditions.checkNotNull(appComponentParam);
			return this;
		}

		/**
		 * Checks viewModule before appComponent, so when both are missing the message names
		 * ViewModule. The builder keeps its fields afterwards, so calling build again creates
		 * another component with the same two dependencies.
		 */
		public ProfileHomeScreenComponent build() {
			if (this.viewModule == null) {
				throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
			}
			if (this.appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerProfileHomeScreenComponent(this.viewModule, this.appComponent);
		}
	}
}
