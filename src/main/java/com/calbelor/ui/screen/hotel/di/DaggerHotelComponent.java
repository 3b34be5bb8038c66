/*
 * Builds the object graph for one hotel screen from an app-level dependency supplier, the screen's
 * initial data and an external router. Factory.create checks its arguments and then runs
 * initialize, which only wires providers; repositories, interactors and presenters are built on
 * their first get(). The child components and builders read the parent provider fields directly,
 * so each child gets the same offers, info, ratings and reviews repositories, analytics and router
 * as the main screen. Child presenters are either built eagerly in build() or cached per child
 * instance, so they live as long as that child object, while the shared repositories live as long
 * as this component.
 */
package com.calbelor.ui.screen.hotel.di;

import com.calbelor.core.hotel.HotelExternalRouter;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.ui.screen.hotel.HotelScreenModule;
import com.calbelor.ui.screen.hotel.HotelScreenModule_ProvideHotelOffersRepositoryFactory;
import com.calbelor.ui.screen.hotel.HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory;
import com.calbelor.ui.screen.hotel.HotelScreenModule_ProvideReviewsRepositoryFactory;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.HotelScreenRouter_Factory;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.browser.BrowserComponent;
import com.calbelor.ui.screen.hotel.browser.BrowserData;
import com.calbelor.ui.screen.hotel.browser.BrowserInteractor;
import com.calbelor.ui.screen.hotel.browser.BrowserPresenter;
import com.calbelor.ui.screen.hotel.browser.BrowserRepository;
import com.calbelor.ui.screen.hotel.browser.BrowserRouter;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpComponent;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpPresenter;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserComponent;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserPresenter;
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInteractor;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmPresenter;
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent;
import com.calbelor.ui.screen.hotel.gallery.GalleryPresenter;
import com.calbelor.ui.screen.hotel.main.HotelScreenPresenter;
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor;
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor;
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor;
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor;
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor;
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate;
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor;
import com.calbelor.ui.screen.hotel.map.HotelMapComponent;
import com.calbelor.ui.screen.hotel.map.HotelMapInteractor;
import com.calbelor.ui.screen.hotel.map.HotelMapModule;
import com.calbelor.ui.screen.hotel.map.HotelMapPresenter;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresComponent;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresInteractor;
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresPresenter;
import com.calbelor.ui.screen.hotel.offers.OffersComponent;
import com.calbelor.ui.screen.hotel.offers.OffersInteractor;
import com.calbelor.ui.screen.hotel.offers.OffersPresenter;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterComponent;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterInteractor;
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterPresenter;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository_Factory;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository_Factory;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository_Factory;
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData;
import com.calbelor.ui.screen.hotel.reviews.ReviewsPresenter;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor_Factory;
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsPresenter;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorPresenter;
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsComponent;
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsPresenter;
import com.calbelor.ui.screen.hotel.sharing.SharingIntents;
import com.calbelor.ui.screen.hotel.sharing.SharingRepository;
import com.calbelor.ui.screen.hotel.sharing.SharingRepository_Factory;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetPresenter;
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetPresenter_Factory;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorComponent;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs
 * here). Bindings under HotelScreenScope are held by DoubleCheck, so one hotel screen shares its
 * repositories, interactors and router; the child components are inner classes, each holding its
 * own scoped bindings.
 */
public final class DaggerHotelComponent implements HotelComponent {
    /**
     * App-level services; method references such as deps::rxSchedulers become Providers that call
     * into deps on every get(), so nothing from deps is cached here and whatever deps returns is
     * used as is.
     */
    private final HotelFeatureDependencies deps;

    /**
     * Assigned once by initialize during construction; the inner child component classes read
     * these fields directly rather than through the HotelComponent interface.
     */
    public Provider<HotelScreenInitialData> initialDataProvider;
    public Provider<HotelExternalRouter> externalRouterProvider;
    public Provider<HotelComponent> hotelComponentProvider;
    public Provider<HotelOffersRepository> hotelOffersRepositoryProvider;
    public Provider<HotelInfoRepository> hotelInfoRepositoryProvider;
    public Provider<HotelRatingsRepository> hotelRatingsRepositoryProvider;
    public Provider<HotelReviewsRepository> hotelReviewsRepositoryProvider;
    public Provider<HotelSuggestionsRepository> hotelSuggestionsRepositoryProvider;
    public Provider<SharingRepository> sharingRepositoryProvider;
    public Provider<HotelAnalyticsData> hotelAnalyticsDataProvider;
    public Provider<HotelAnalytics> hotelAnalyticsProvider;
    public Provider<HotelAnalyticsInteractor> hotelAnalyticsInteractorProvider;
    public Provider<HotelScreenRouter> hotelScreenRouterProvider;
    public Provider<SharingInteractor> sharingInteractorProvider;
    public Provider<SharingDelegate> sharingDelegateProvider;
    public Provider<HotelScreenInteractor> hotelScreenInteractorProvider;
    public Provider<HotelScreenPresenter> hotelScreenPresenterProvider;
    public Provider<OffersInteractor> offersInteractorProvider;

    /**
     * Private, so instances come only from Factory.create, which has already null-checked every
     * argument. deps is stored before initialize because a method reference like
     * deps::rxSchedulers evaluates deps when it is created, and a null deps would throw there.
     */
    private DaggerHotelComponent(HotelScreenModule module, HotelScreenInitialData initialData,
            HotelExternalRouter externalRouter, HotelFeatureDependencies deps) {
        this.deps = deps;
        initialize(module, initialData, externalRouter);
    }

    /**
     * Holds one instance per component, as Dagger does for scoped bindings.
     */
    private static <T> Provider<T> scoped(Provider<T> delegate) {
        // DoubleCheck runs the delegate only on the first get(), under a lock, and returns that
        // same object afterwards, so two threads asking at once still share one instance.
        return DoubleCheck.provider(delegate);
    }

    /**
     * The returned Factory holds no state; each create call yields an independent graph with its
     * own repositories.
     */
    public static HotelComponent.Factory factory() {
        return new Factory();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final HotelScreenModule module, final HotelScreenInitialData initialData,
            final HotelExternalRouter externalRouter) {
        // Assignment order matters: each provider is built from the ones assigned above it.
        this.initialDataProvider = InstanceFactory.create(initialData);
        this.externalRouterProvider = InstanceFactory.create(externalRouter);
        // Exposes this component as an injectable value, so the router factory below can receive
        // the hotel component itself; it must be assigned before the router provider that takes
        // it.
        this.hotelComponentProvider = InstanceFactory.<HotelComponent>create(this);
        // Being scoped, this single offers repository is what every repository, interactor and
        // presenter below receives, so any state it keeps is shared by the main screen and all its
        // child screens.
        this.hotelOffersRepositoryProvider = scoped(
            HotelScreenModule_ProvideHotelOffersRepositoryFactory.create(module, initialDataProvider,
                deps::favoritesRepository, deps::filtersRepository, deps::rxSchedulers, deps::searchRepository));
        // The factory receives the provider object held in hotelOffersRepositoryProvider at this
        // moment, so this line must stay below the one that assigns it; above it, the field would
        // still be null.
        this.hotelInfoRepositoryProvider = scoped(
            HotelInfoRepository_Factory.create(hotelOffersRepositoryProvider, deps::calbelorApi,
                deps::rxSchedulers, deps::remoteConfigRepository));
        // Ratings are built from the same scoped info repository that the screen interactors use.
        this.hotelRatingsRepositoryProvider = scoped(
            HotelRatingsRepository_Factory.create(hotelInfoRepositoryProvider));
        this.hotelReviewsRepositoryProvider = scoped(
            HotelScreenModule_ProvideReviewsRepositoryFactory.create(module, initialDataProvider,
                deps::calbelorApi, deps::deviceInfo, deps::searchRepository, deps::valueProvider));
        this.hotelSuggestionsRepositoryProvider = scoped(
            HotelSuggestionsRepository_Factory.create(initialDataProvider, deps::searchRepository,
                hotelOffersRepositoryProvider, deps::calbelorApi));
        this.sharingRepositoryProvider = scoped(
            SharingRepository_Factory.create(deps::buildInfo, deps::urlShortener, deps::rxSchedulers));
        this.hotelAnalyticsDataProvider = scoped(
            HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory.create(module));
        // From here on, most bindings are lambdas that read the provider fields when get() runs
        // rather than when they are assigned, so for them it only matters that every field they
        // touch is set before the first get().
        this.hotelAnalyticsProvider = scoped(
            () -> new HotelAnalytics(deps.amplitudeTracker(), hotelAnalyticsDataProvider.get()));
        // Receives initialData captured from the method argument, the same object that
        // initialDataProvider holds.
        this.hotelAnalyticsInteractorProvider = scoped(
            () -> new HotelAnalyticsInteractor(hotelAnalyticsDataProvider.get(),
                hotelOffersRepositoryProvider.get(), initialData));
        this.hotelScreenRouterProvider = scoped(
            HotelScreenRouter_Factory.create(hotelAnalyticsProvider, hotelAnalyticsDataProvider,
                deps::appRouter, deps::externalNavigator, externalRouterProvider, hotelComponentProvider,
                hotelOffersRepositoryProvider, deps::profilePreferences, deps::stringProvider));
        this.sharingInteractorProvider = scoped(
            () -> new SharingInteractor(hotelAnalyticsDataProvider.get(), deps.deviceInfo(),
                hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(),
                deps.priceFormatter(), sharingRepositoryProvider.get()));
        // In a lambda, this still refers to the DaggerHotelComponent, so the delegate receives the
        // whole hotel graph.
        this.sharingDelegateProvider = scoped(
            () -> new SharingDelegate(deps.appRouter(), this));
        // The method reference makes the large constructor call in createHotelScreenInteractor run
        // once, on the first get().
        this.hotelScreenInteractorProvider = scoped(this::createHotelScreenInteractor);
        // The presenter and the SwitchFavoriteStateAuthProcessor it receives both call
        // hotelScreenInteractorProvider.get(), which, being scoped, returns one interactor, so
        // both act on the same instance.
        this.hotelScreenPresenterProvider = scoped(
            () -> new HotelScreenPresenter(hotelAnalyticsProvider.get(), deps.application(),
                deps.appAnalytics(), deps.appAnalyticsData(), deps.buildInfo(), deps.deviceInfo(),
                hotelAnalyticsProvider.get(), hotelAnalyticsDataProvider.get(),
                hotelAnalyticsInteractorProvider.get(), deps.externalNavigator(),
                hotelOffersRepositoryProvider.get(), hotelScreenInteractorProvider.get(), initialData,
                deps.profilePreferences(), hotelScreenRouterProvider.get(), deps.rxSchedulers(),
                deps.searchRepository(), sharingInteractorProvider.get(), deps.stringProvider(),
                new SwitchFavoriteStateAuthProcessor(deps.authProcessor(), hotelScreenInteractorProvider.get())));
        // Scoped at hotel level rather than inside OffersComponentImpl, so every offers component
        // and every filter screen built from one shares this single interactor.
        this.offersInteractorProvider = scoped(
            () -> new OffersInteractor(deps.developerPreferences(), deps.deviceInfo(), deps.filtersRepository(),
                hotelAnalyticsDataProvider.get(), hotelOffersRepositoryProvider.get(),
                hotelInfoRepositoryProvider.get(), initialData, deps.priceFormatter(),
                deps.profilePreferences(), deps.rxSchedulers(), deps.searchRepository(), deps.stringProvider()));
    }

    /**
     * Reads each shared provider once into a local and passes the same offers and info
     * repositories to every segment interactor, so all segments observe one data source; the
     * segment interactors themselves are created fresh in this call.
     */
    private HotelScreenInteractor createHotelScreenInteractor() {
        HotelScreenInitialData initialData = initialDataProvider.get();
        HotelOffersRepository offers = hotelOffersRepositoryProvider.get();
        HotelInfoRepository info = hotelInfoRepositoryProvider.get();
        return new HotelScreenInteractor(
            info,
            new HotelAppBarInteractor(initialData, deps.favoritesRepository(), offers, deps.rxSchedulers()),
            new HotelCardInteractor(initialData, deps.deviceInfo(), deps.filtersRepository(), offers,
                deps.profilePreferences(), info),
            new HotelBannerInteractor(info, deps.remoteConfigRepository()),
            new BestOfferInteractor(offers, deps.searchRepository(), deps.profilePreferences(),
                deps.developerPreferences(), deps.priceFormatter(), deps.currencySignFormatter(),
                deps.deviceInfo(), deps.stringProvider()),
            new HotelLocationInteractor(deps.distanceFormatter(), deps.filtersRepository(), offers, info,
                initialData, deps.lastKnownLocationProvider(), deps.nearestLocationsProvider(),
                deps.profilePreferences(), deps.stringProvider()),
            new RatingsInteractor(info),
            new ReviewsInteractor(hotelRatingsRepositoryProvider.get(), hotelReviewsRepositoryProvider.get()),
            new HotelInfoInteractor(deps.colorProvider(), deps.currencySignFormatter(), offers, info,
                deps.profilePreferences(), deps.stringProvider()),
            new RoomAmenitiesInteractor(info),
            new HotelAmenitiesInteractor(info),
            new SuggestionsInteractor(deps.buildInfo(), deps.favoritesRepository(), deps.filtersRepository(),
                offers, deps.profilePreferences(), hotelSuggestionsRepositoryProvider.get()),
            new FavoriteInteractor(initialData, deps.favoritesRepository(), hotelAnalyticsProvider.get(), offers,
                info, deps.rxSchedulers()));
    }

    @Override
    public HotelScreenInitialData initialData() {
        // Returns the instance that was passed to the factory, unchanged.
        return initialDataProvider.get();
    }

    @Override
    public HotelScreenRouter hotelScreenRouter() {
        return hotelScreenRouterProvider.get();
    }

    @Override
    public HotelOffersRepository hotelOffersRepository() {
        return hotelOffersRepositoryProvider.get();
    }

    @Override
    public SharingDelegate sharingDelegate() {
        return sharingDelegateProvider.get();
    }

    @Override
    public HotelScreenPresenter hotelPresenter() {
        return hotelScreenPresenterProvider.get();
    }

    @Override
    public HotelMapComponent.Builder mapComponentBuilder() {
        // Each call returns a new builder, and each build makes a new map component with its own
        // cached presenter and interactors.
        return new HotelMapComponentBuilder();
    }

    @Override
    public GalleryComponent.Builder galleryComponentBuilder() {
        return new GalleryComponentBuilder();
    }

    @Override
    public ReviewsComponent.Builder reviewsComponentBuilder() {
        return new ReviewsComponentBuilder();
    }

    @Override
    public SharingBottomSheetComponent.Builder sharingBottomSheetComponentBuilder() {
        return new SharingBottomSheetComponentBuilder();
    }

    @Override
    public BookingConfirmComponent.Builder bookingConfirmComponentBuilder() {
        return new BookingConfirmComponentBuilder();
    }

    @Override
    public BrowserComponent.Builder browserComponentBuilder() {
        return new BrowserComponentBuilder();
    }

    @Override
    public OffersComponent offersComponent() {
        // Unlike the builders around it, this returns a ready component; each call makes a new
        // OffersComponentImpl with its own presenter cache.
        return new OffersComponentImpl();
    }

    private static final class Factory implements HotelComponent.Factory {
        @Override
        public HotelComponent create(HotelScreenInitialData initialData, HotelExternalRouter externalRouter,
                HotelFeatureDependencies vendorDependencies) {
            // Each argument is required; a null throws NullPointerException here rather than later
            // during wiring.
            Preconditions.checkNotNull(initialData);
            Preconditions.checkNotNull(externalRouter);
            Preconditions.checkNotNull(vendorDependencies);
            // A fresh HotelScreenModule per component; its provide methods are reached through the
            // HotelScreenModule_ factory classes set up in initialize.
            return new DaggerHotelComponent(new HotelScreenModule(), initialData, externalRouter, vendorDependencies);
        }
    }

    /**
     * Non-static inner class, so the map component it builds can read the enclosing component's
     * providers.
     */
    private final class HotelMapComponentBuilder implements HotelMapComponent.Builder {
        private HotelMapComponent.InitialData initialData;

        @Override
        public HotelMapComponent.Builder initialData(HotelMapComponent.InitialData initialData) {
            // Rejects null at once; calling build() before this setter makes
            // checkBuilderRequirement throw instead. The other builders below follow the same two
            // rules.
            this.initialData = Preconditions.checkNotNull(initialData);
            return this;
        }

        @Override
        public HotelMapComponent build() {
            Preconditions.checkBuilderRequirement(initialData, HotelMapComponent.InitialData.class);
            return new HotelMapComponentImpl(initialData);
        }
    }

    /**
     * Child graph for the hotel map. Its three providers are scoped to this instance, so one map
     * screen shares a single POI zone selector interactor between the map interactor and the zone
     * selector presenter, and a single map interactor between the map presenter and the POI scores
     * presenter.
     */
    private final class HotelMapComponentImpl implements HotelMapComponent {
        private final HotelMapComponent.InitialData mapInitialData;
        private final Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider;
        private final Provider<HotelMapInteractor> hotelMapInteractorProvider;
        private final Provider<HotelMapPresenter> hotelMapPresenterProvider;

        private HotelMapComponentImpl(HotelMapComponent.InitialData mapInitialData) {
            this.mapInitialData = mapInitialData;
            // A new HotelMapModule is created only to call its provide method, and only the first
            // get() runs it.
            this.poiZoneSelectorInteractorProvider = scoped(
                () -> new HotelMapModule().providePoiZoneSelectorInteractor(deps.calbelorApi(),
                    hotelOffersRepositoryProvider.get(), deps.stringProvider()));
            this.hotelMapInteractorProvider = scoped(
                () -> new HotelMapInteractor(mapInitialData, initialDataProvider.get(), deps.distanceFormatter(),
                    deps.filtersRepository(), hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(),
                    poiZoneSelectorInteractorProvider.get(), deps.profilePreferences(), deps.stringProvider()));
            // Inside this lambda, this is the HotelMapComponentImpl, which the presenter receives.
            this.hotelMapPresenterProvider = scoped(
                () -> new HotelMapPresenter(this, hotelMapInteractorProvider.get(), hotelScreenRouterProvider.get(),
                    deps.appRouter(), deps.buildInfo(), deps.locationProvider(), deps.mrButler(),
                    deps.rxSchedulers(), deps.stringProvider()));
        }

        @Override
        public HotelMapComponent.InitialData initialData() {
            return mapInitialData;
        }

        @Override
        public HotelScreenRouter router() {
            return hotelScreenRouterProvider.get();
        }

        @Override
        public HotelMapPresenter presenter() {
            return hotelMapPresenterProvider.get();
        }

        @Override
        public PoiScoresComponent.Builder poiScoresComponentBuilder() {
            // The builder is a lambda: each build creates a new PoiScoresInteractor and presenter,
            // and the returned component hands back that same presenter on every call.
            return () -> {
                PoiScoresInteractor interactor = new PoiScoresInteractor(deps.distanceFormatter(),
                    hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(),
                    deps.profilePreferences(), deps.stringProvider());
                PoiScoresPresenter presenter = new PoiScoresPresenter(interactor, hotelMapInteractorProvider.get(),
                    deps.rxSchedulers(), deps.stringProvider());
                return () -> presenter;
            };
        }

        @Override
        public PoiZoneSelectorComponent.Builder poiZoneSelectorComponentBuilder() {
            // Same pattern; the presenter shares this map component's cached POI zone selector
            // interactor.
            return () -> {
                PoiZoneSelectorPresenter presenter = new PoiZoneSelectorPresenter(deps.appRouter(),
                    deps.rxSchedulers(), poiZoneSelectorInteractorProvider.get());
                return () -> presenter;
            };
        }
    }

    private final class GalleryComponentBuilder implements GalleryComponent.Builder {
        private GalleryComponent.GalleryDataModule dataModule;

        @Override
        public GalleryComponent.Builder dataModule(GalleryComponent.GalleryDataModule module) {
            this.dataModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public GalleryComponent build() {
            Preconditions.checkBuilderRequirement(dataModule, GalleryComponent.GalleryDataModule.class);
            // The presenter is built eagerly in build(), not behind a scoped provider, so each
            // build yields one presenter that the returned component keeps returning.
            GalleryPresenter presenter = new GalleryPresenter(dataModule.provideInitialData(),
                deps.stringProvider(), hotelInfoRepositoryProvider.get(), deps.rxSchedulers());
            return () -> presenter;
        }
    }

    private final class ReviewsComponentBuilder implements ReviewsComponent.Builder {
        private ReviewsComponent.ReviewsDataModule dataModule;

        @Override
        public ReviewsComponent.Builder reviewsDataModule(ReviewsComponent.ReviewsDataModule module) {
            this.dataModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ReviewsComponent build() {
            Preconditions.checkBuilderRequirement(dataModule, ReviewsComponent.ReviewsDataModule.class);
            return new ReviewsComponentImpl(dataModule.provideInitialData());
        }
    }

    /**
     * Reviews child graph. Its presenter and detailed reviews interactor are cached per instance;
     * summarized and detailed child components are created anew on each request, but all of them
     * use this instance's reviewsInitialData, and the detailed ones share its single detailed
     * reviews interactor.
     */
    private final class ReviewsComponentImpl implements ReviewsComponent {
        private final ReviewsInitialData reviewsInitialData;
        private final Provider<ReviewsPresenter> reviewsPresenterProvider;
        private final Provider<DetailedReviewsInteractor> detailedReviewsInteractorProvider;

        private ReviewsComponentImpl(ReviewsInitialData reviewsInitialData) {
            this.reviewsInitialData = reviewsInitialData;
            this.reviewsPresenterProvider = scoped(
                () -> new ReviewsPresenter(reviewsInitialData, hotelRatingsRepositoryProvider.get(),
                    hotelReviewsRepositoryProvider.get(), hotelAnalyticsDataProvider.get(), deps.rxSchedulers()));
            // Built through DetailedReviewsInteractor_Factory, with reviewsInitialData wrapped in
            // an InstanceFactory and the app services passed as method references.
            this.detailedReviewsInteractorProvider = scoped(
                DetailedReviewsInteractor_Factory.create(deps::valueProvider, InstanceFactory.create(reviewsInitialData),
                    hotelRatingsRepositoryProvider, hotelReviewsRepositoryProvider, deps::deviceInfo));
        }

        @Override
        public HotelScreenRouter router() {
            return hotelScreenRouterProvider.get();
        }

        @Override
        public ReviewsPresenter presenter() {
            return reviewsPresenterProvider.get();
        }

        /**
         * A new presenter per call: calling this twice gives two components with separate
         * presenters.
         */
        @Override
        public SummarizedReviewsComponent summarizedReviewsComponent() {
            SummarizedReviewsPresenter presenter = new SummarizedReviewsPresenter(reviewsInitialData,
                hotelRatingsRepositoryProvider.get(), deps.rxSchedulers());
            return () -> presenter;
        }

        @Override
        public DetailedReviewsComponent detailedReviewsComponent() {
            // Anonymous component whose presenter provider is scoped to the returned object;
            // inside the lambda, this is that anonymous component, which the presenter receives.
            return new DetailedReviewsComponent() {
                private final Provider<DetailedReviewsPresenter> presenterProvider = scoped(
                    () -> new DetailedReviewsPresenter(this, detailedReviewsInteractorProvider.get(),
                        hotelScreenRouterProvider.get(), deps.appRouter(), deps.stringProvider(), deps.rxSchedulers()));

                @Override
                public DetailedReviewsPresenter presenter() {
                    return presenterProvider.get();
                }

                @Override
                public ReviewGateSelectorComponent.Builder gateSelectorComponentBuilder() {
                    return new ReviewGateSelectorComponent.Builder() {
                        private ReviewGateSelectorComponent.DataModule dataModule;

                        @Override
                        public ReviewGateSelectorComponent.Builder dataModule(ReviewGateSelectorComponent.DataModule module) {
                            this.dataModule = Preconditions.checkNotNull(module);
                            return this;
                        }

                        @Override
                        public ReviewGateSelectorComponent build() {
                            Preconditions.checkBuilderRequirement(dataModule, ReviewGateSelectorComponent.DataModule.class);
                            // The gate selector presenter uses the same cached detailed reviews
                            // interactor as DetailedReviewsPresenter.
                            ReviewGateSelectorPresenter presenter = new ReviewGateSelectorPresenter(
                                dataModule.provideInitialData(), deps.appRouter(), detailedReviewsInteractorProvider.get());
                            return () -> presenter;
                        }
                    };
                }
            };
        }
    }

    private final class SharingBottomSheetComponentBuilder implements SharingBottomSheetComponent.Builder {
        private SharingBottomSheetComponent.SharingIntentsModule module;

        @Override
        public SharingBottomSheetComponent.Builder sharingIntentsModule(SharingBottomSheetComponent.SharingIntentsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public SharingBottomSheetComponent build() {
            Preconditions.checkBuilderRequirement(module, SharingBottomSheetComponent.SharingIntentsModule.class);
            // provideIntents runs once per build, and its result is held as a fixed instance.
            Provider<SharingIntents> intentsProvider = InstanceFactory.create(module.provideIntents());
            Provider<SharingBottomSheetPresenter> presenterProvider = scoped(
                SharingBottomSheetPresenter_Factory.create(deps::application, hotelScreenRouterProvider,
                    intentsProvider, hotelAnalyticsDataProvider, hotelAnalyticsProvider, deps::stringProvider));
            // The component's single method is backed by the cached provider's get, so repeated
            // calls on one component return one presenter, while each build gets its own.
            return presenterProvider::get;
        }
    }

    private final class BookingConfirmComponentBuilder implements BookingConfirmComponent.Builder {
        private BookingConfirmComponent.BookingConfirmModule module;

        @Override
        public BookingConfirmComponent.Builder bookingConfirmModule(BookingConfirmComponent.BookingConfirmModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public BookingConfirmComponent build() {
            Preconditions.checkBuilderRequirement(module, BookingConfirmComponent.BookingConfirmModule.class);
            // Read once per build, so the presenter and the interactor it receives share the same
            // BookingConfirmInitialData.
            final BookingConfirmInitialData data = module.provideBookingConfirmData();
            // The interactor is constructed inside the presenter lambda, so it comes into being
            // together with the presenter on the first presenter() call, and each build gets its
            // own.
            final Provider<BookingConfirmPresenter> presenterProvider = scoped(
                () -> new BookingConfirmPresenter(data, deps.application(), hotelOffersRepositoryProvider.get(),
                    new BookingConfirmInteractor(data, hotelOffersRepositoryProvider.get(),
                        hotelInfoRepositoryProvider.get(), deps.profilePreferences(),
                        deps.developerPreferences(), deps.priceFormatter(), deps.deviceInfo(), deps.stringProvider()),
                    deps.priceFormatter(), hotelScreenRouterProvider.get(), deps.rxSchedulers(),
                    deps.searchRepository()));
            return new BookingConfirmComponent() {
                @Override
                public BookingConfirmPresenter presenter() {
                    return presenterProvider.get();
                }

                @Override
                public HotelScreenRouter router() {
                    // The hotel-level router, the same object every other child component returns.
                    return hotelScreenRouterProvider.get();
                }
            };
        }
    }

    private final class BrowserComponentBuilder implements BrowserComponent.Builder {
        private BrowserComponent.BrowserDataModule module;

        @Override
        public BrowserComponent.Builder browserDataModule(BrowserComponent.BrowserDataModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public BrowserComponent build() {
            Preconditions.checkBuilderRequirement(module, BrowserComponent.BrowserDataModule.class);
            return new BrowserComponentImpl(module.provideBrowserData());
        }
    }

    private final class BrowserComponentImpl implements BrowserComponent {
        private final Provider<BrowserRepository> browserRepositoryProvider;
        private final Provider<BrowserRouter> browserRouterProvider;
        private final Provider<BrowserPresenter> browserPresenterProvider;

        /**
         * Browser child graph. The repository and router are cached per instance, and the main,
         * external and help browser presenters built from this component all use them, so they
         * work on the same browser state.
         */
        private BrowserComponentImpl(BrowserData browserData) {
            this.browserRepositoryProvider = scoped(
                () -> new BrowserRepository(initialDataProvider.get(), browserData, deps.calbelorApi(),
                    deps.rxSchedulers(), deps.searchRepository()));
            // Inside the lambda, this is the BrowserComponentImpl, which the router receives.
            this.browserRouterProvider = scoped(() -> new BrowserRouter(this, deps.appRouter()));
            // BrowserInteractor and AppBarInteractor are created inside the lambda, so there is
            // one of each per browser component, alongside its single presenter.
            this.browserPresenterProvider = scoped(
                () -> new BrowserPresenter(this, deps.appRouter(), deps.buildInfo(), browserData,
                    new BrowserInteractor(browserRepositoryProvider.get(), deps.rxSchedulers(), deps.searchRepository(),
                        hotelAnalyticsProvider.get(), hotelAnalyticsDataProvider.get(),
                        hotelAnalyticsInteractorProvider.get(), new AppBarInteractor(browserData), browserData),
                    hotelAnalyticsProvider.get(), hotelAnalyticsDataProvider.get(), hotelScreenRouterProvider.get(),
                    deps.rxSchedulers(), sharingInteractorProvider.get(), deps.stringProvider()));
        }

        @Override
        public ExternalBrowserComponent externalBrowserComponent() {
            // A new presenter per call, while the repository and router it receives are this
            // component's cached ones.
            ExternalBrowserPresenter presenter = new ExternalBrowserPresenter(hotelAnalyticsProvider.get(),
                browserRepositoryProvider.get(), browserRouterProvider.get(), deps.rxSchedulers());
            return () -> presenter;
        }

        @Override
        public BrowserHelpComponent browserHelpComponent() {
            BrowserHelpPresenter presenter = new BrowserHelpPresenter(browserRouterProvider.get(),
                hotelAnalyticsProvider.get(), deps.buildInfo(), deps.stringProvider(), deps.feedbackEmailComposer(),
                hotelAnalyticsDataProvider.get());
            return () -> presenter;
        }

        @Override
        public BrowserPresenter presenter() {
            return browserPresenterProvider.get();
        }

        @Override
        public BrowserRouter router() {
            return browserRouterProvider.get();
        }

        @Override
        public SharingDelegate sharingDelegate() {
            // Returns the hotel-level delegate, so the browser and the main screen share one
            // sharing delegate.
            return sharingDelegateProvider.get();
        }
    }

    private final class OffersComponentImpl implements OffersComponent {
        /**
         * Presenter cached per OffersComponentImpl. It receives the enclosing component, written
         * as DaggerHotelComponent.this because a bare this in this initializer would be the offers
         * component.
         */
        private final Provider<OffersPresenter> offersPresenterProvider = scoped(
            () -> new OffersPresenter(hotelScreenRouterProvider.get(), hotelAnalyticsProvider.get(),
                hotelAnalyticsInteractorProvider.get(), offersInteractorProvider.get(), DaggerHotelComponent.this,
                deps.stringProvider(), deps.rxSchedulers()));

        @Override
        public OffersPresenter presenter() {
            return offersPresenterProvider.get();
        }

        @Override
        public HotelScreenRouter router() {
            return hotelScreenRouterProvider.get();
        }

        @Override
        public OffersFilterComponent.Builder offersFiltersComponentBuilder() {
            return () -> {
                // Each build wraps the hotel-level offers interactor in a new
                // OffersFilterInteractor, so filter screens act on the same offers interactor the
                // offers presenter uses.
                OffersFilterPresenter presenter = new OffersFilterPresenter(
                    new OffersFilterInteractor(deps.filtersRepository(), offersInteractorProvider.get(),
                        hotelAnalyticsProvider.get(), hotelAnalyticsDataProvider.get(),
                        hotelOffersRepositoryProvider.get(), deps.rxSchedulers(), initialDataProvider.get(),
                        deps.stringProvider()),
                    deps.appRouter(), deps.rxSchedulers());
                return () -> presenter;
            };
        }
    }
}
