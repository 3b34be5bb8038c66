/*
 * Builds the app's HTTP stack for Dagger. One shared OkHttpClient.Builder carries the
 * interceptors, 20-second timeouts, the AsDns resolver and TLS setup, and both a default client
 * and an auth client are built from it. The auth builder adds JWT and unauthorized handling on top
 * of it. Each API service provider takes one of three inputs: the built client, the builder
 * itself, or, for the buy service, the interceptors one by one. Providers marked @Singleton give
 * one instance per component, while the others run again on each injection.
 */
package ru.cyvatix.di

import android.app.Application

import com.calbelor.api.UrlShortener
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.api.AppsflyerHeaderInterceptor
import ru.cyvatix.api.AsDns
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.DevSettingsHostInterceptor
import ru.cyvatix.api.DnsBypassInterceptor
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.JwtHeaderInterceptor
import ru.cyvatix.api.OkhttpErrorInterceptor
import ru.cyvatix.api.ads.AdSettingsApi
import ru.cyvatix.api.assistedbooking.AssistedBookingApi
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.OkhttpAssistedErrorInterceptor
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotApi
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService
import ru.cyvatix.api.assistedbooking.kiwi.KiwiApi
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService
import ru.cyvatix.api.authorization.AuthApi
import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.authorization.UnauthorizedInterceptor
import ru.cyvatix.api.autofill.AutofillApi
import ru.cyvatix.api.bestprices.BestPricesApi
import ru.cyvatix.api.bestprices.BestPricesService
import ru.cyvatix.api.blog.BlogApi
import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.api.bookings.BookingsApi
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.buy.BuyApi
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.api.discover.DiscoverApi
import ru.cyvatix.api.discover.DiscoverMinPricesService
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.flight_stats.FlightStatsApi
import ru.cyvatix.api.flight_stats.FlightStatsService
import ru.cyvatix.api.history.HistoryApi
import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.min_prices.MinPricesApi
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobiletracking.MobileTrackingApi
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.notifications.NotificationsApi
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.places.PlacesApi
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.planes.PlanesApi
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.price_map.PriceMapApi
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.api.profile.ProfileApi
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.regula.RegulaApi
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.api.short_url.ShortUrlApi
import ru.cyvatix.api.special_offers.SpecialOffersService
import ru.cyvatix.api.short_url.ShortUrlService
import ru.cyvatix.api.subscriptions.SubscriptionsApi
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.tickettargeting.TicketTargetingApi
import ru.cyvatix.api.tickettargeting.TicketTargetingService
import ru.cyvatix.core.TLSSocketFactory
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.utils.AsClientDeviceInfoParams
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.ticket.AsUrlShortener
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.MobileIntelligenceStatistics
import ru.cyvatix.utils.AppBuildInfo

import timber.log.Timber

@Module
open class NetworkModule {

    /**
     * Application interceptors run in the order they are added, so the Appsflyer header
     * interceptor wraps the error interceptor, and in debug builds the mock-host and logging
     * interceptors sit innermost. The two network interceptors run only once a connection exists,
     * and they run on each network call, including redirects and retries.
     */
    @Provides
    @Singleton
    fun provideDefaultOkHttpClientBuilder(
        buildInfo: AppBuildInfo,
        clientDeviceInfoInterceptor: Interceptor,
        appsflyerInterceptor: AppsflyerHeaderInterceptor,
        errorInterceptor: Interceptor,
        loggingInterceptor: Interceptor,
        dnsBypassInterceptor: Interceptor,
        dns: AsDns
    ): OkHttpClient.Builder {
        // Each of the three 20-second timeouts applies on its own, to connecting, to each write
        // and to each read. A slow response can therefore take longer than 20 s overall, as long
        // as no single read waits that long.
        return OkHttpClient.Builder()
            .addInterceptor(appsflyerInterceptor)
            .addNetworkInterceptor(clientDeviceInfoInterceptor)
            .addNetworkInterceptor(dnsBypassInterceptor)
            .addInterceptor(errorInterceptor)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .apply {
                dns(dns)
                TLSSocketFactory.addTlsProtocolSupport(this)
                // Only debug builds get the mock-host and logging interceptors. Without them, the
                // builder as set up here holds two application interceptors and two network
                // interceptors.
                if (buildInfo.debug) {
                    addInterceptor(MockHostInterceptor())
                    addInterceptor(loggingInterceptor)
                }
            }
    }

    /**
     * Builds the client once from the singleton builder. OkHttp copies the builder's settings at
     * build time, so later changes to that builder object don't reach this client.
     */
    @Provides
    @Singleton
    fun provideDefaultOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

    /**
     * Not scoped, so it runs on each injection. addInterceptor mutates and returns the builder it
     * is given, so the JWT and unauthorized interceptors are added to that same instance each
     * time. sortInterceptors then gets the builder's live, mutable interceptor list to reorder.
     */
    @Provides
    fun provideAuthOkHttpClientBuilder(
        builder: OkHttpClient.Builder,
        jwtHeaderInterceptor: JwtHeaderInterceptor,
        unauthorizedInterceptor: Interceptor
    ): OkHttpClient.Builder {
        return builder
            .addInterceptor(jwtHeaderInterceptor)
            .addInterceptor(unauthorizedInterceptor)
            .apply { BaseRetrofitBuilder.sortInterceptors(interceptors()) }
    }

    /**
     * Unscoped, so every injection builds a fresh client from the builder it receives.
     */
    @Provides
    fun provideAuthOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideOkHttpErrorInterceptor(
        asAppStatistics: AsAppStatistics,
        mobileIntelligenceStatistics: MobileIntelligenceStatistics,
        deviceDataProvider: DeviceDataProvider
    ): Interceptor = OkhttpErrorInterceptor(
        asAppStatistics,
        mobileIntelligenceStatistics,
        deviceDataProvider
    )

    @Provides
    @Singleton
    fun provideOkhttpAssistedErrorInterceptor(
        asAppStatistics: AsAppStatistics,
        deviceDataProvider: DeviceDataProvider
    ): Interceptor = OkhttpAssistedErrorInterceptor(asAppStatistics, deviceDataProvider)

    /**
     * Unscoped, so each injection gets a new DnsBypassInterceptor. All of them wrap the one
     * singleton AsDns that the default builder also uses as its resolver.
     */
    @Provides
    fun provideDnsBypassInterceptor(dns: AsDns): Interceptor {
        return DnsBypassInterceptor(dns)
    }

    @Provides
    @Singleton
    fun provideAsDns(
        remoteConfigRepository: AsRemoteConfigRepository,
        firebaseTracker: FirebaseTracker,
        userIdentificationPrefs: UserIdentificationPrefs
    ): AsDns {
        return AsDns(remoteConfigRepository, firebaseTracker, userIdentificationPrefs)
    }

    /**
     * Level NONE makes HttpLoggingInterceptor pass every call through without logging. Even where
     * debug builds add it, nothing reaches Timber's OkHttp tag until the level is raised.
     */
    @Provides
    fun provideLoggingInterceptor(devSettings: DevSettings): Interceptor {
        return HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
            .apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
    }

    /**
     * clientDeviceInfoHeaderBuilder.build() runs inside the lambda, so the header value is
     * recomputed for every network request. addHeader appends rather than replaces, so any
     * Client-Device-Info header already on the request stays in place.
     */
    @Provides
    fun provideClientDeviceInfoHeaderInterceptor(
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
    ): Interceptor {
        return Interceptor { chain ->
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Client-Device-Info", clientDeviceInfoHeaderBuilder.build())
                    .build()
            )
        }
    }

    /**
     * getToken() is called once, when these params are built. A header builder created here keeps
     * the result of that call.
     */
    @Provides
    fun provideClientDeviceInfoHeaderBuilder(
        application: Application,
        appBuildInfo: AppBuildInfo,
        regionProvider: RegionProvider,
        userIdentificationPrefs: UserIdentificationPrefs
    ): ClientDeviceInfoHeaderBuilder {
        val clientDeviceInfoParams = AsClientDeviceInfoParams(
            context = application,
            affiliateMarker = appBuildInfo.affiliateMarker,
            appType = appBuildInfo.appType,
            token = userIdentificationPrefs.getToken(),
            regionProvider = regionProvider
        )
        return ClientDeviceInfoHeaderBuilder(clientDeviceInfoParams)
    }

    @Provides
    @Singleton
    fun provideUnauthorizedInterceptor(profileStorage: ProfileStorage): Interceptor {
        return UnauthorizedInterceptor(profileStorage)
    }

    /**
     * Declared open so that a subclass module can override it, along with the other open
     * providers, to swap a service. Providers that are not open can't be replaced that way.
     */
    @Provides
    @Singleton
    open fun provideMobileIntelligenceService(okHttpClient: OkHttpClient): MobileIntelligenceApi.Service {
        return MobileIntelligenceApi.getService(okHttpClient)
    }

    /**
     * Gets the singleton builder rather than a built client. Any change RegulaApi makes to it
     * lands on the shared instance that the other builder-based providers also receive.
     */
    @Provides
    @Singleton
    fun provideRegulaService(
        application: Application,
        okHttpClientBuilder: OkHttpClient.Builder
    ): RegulaService = RegulaApi.getService(application, okHttpClientBuilder)

    /**
     * Only the logging interceptor is passed. Through this provider, the service gets none of the
     * default builder's timeouts, DNS, headers or error handling.
     */
    @Provides
    @Singleton
    fun provideAutofillService(loggingInterceptor: Interceptor): AutofillApi.Service =
        AutofillApi.getService(loggingInterceptor)

    /**
     * Assembled from separate pieces rather than the shared client: the flight engine host from
     * HostsConfig plus five interceptors. One of them, the dev-settings host interceptor, is used
     * by no other provider here.
     */
    @Provides
    @Singleton
    fun provideBuyService(
        hostsConfig: HostsConfig,
        loggingInterceptor: Interceptor,
        errorInterceptor: Interceptor,
        appsflyerInterceptor: AppsflyerHeaderInterceptor,
        jwtHeaderInterceptor: JwtHeaderInterceptor,
        devSettingsHostInterceptor: DevSettingsHostInterceptor
    ): BuyApi.Service = BuyApi.getService(
        apiUrl = hostsConfig.getFlightEngineHost(),
        loggingInterceptor = loggingInterceptor,
        errorInterceptor = errorInterceptor,
        appsflyerInterceptor = appsflyerInterceptor,
        jwtHeaderInterceptor = jwtHeaderInterceptor,
        devSettingsInterceptor = devSettingsHostInterceptor
    )

    @Provides
    @Singleton
    fun provideBestPricesService(okHttpClient: OkHttpClient): BestPricesService {
        return BestPricesApi.getService(okHttpClient)
    }

    @Provides
    @Singleton
    fun provideFlightStatsService(okHttpClient: OkHttpClient): FlightStatsService {
        return FlightStatsApi.getFlightStatsService(okHttpClient)
    }

    /**
     * Like the price map, short URL, auth and discover providers, this passes the builder instead
     * of a client, so building the client is left to PlacesApi.
     */
    @Provides
    @Singleton
    fun providePlacesService(builder: OkHttpClient.Builder): PlacesService {
        return PlacesApi.getPlacesService(builder)
    }

    @Provides
    @Singleton
    fun providePlanesService(client: OkHttpClient): PlanesService {
        return PlanesApi.getPlanesService(client)
    }

    @Provides
    @Singleton
    fun providePriceMapService(okHttpClientBuilder: OkHttpClient.Builder): PriceMapService {
        return PriceMapApi.getService(okHttpClientBuilder)
    }

    @Provides
    @Singleton
    fun provideShortUrlApiService(okHttpClientBuilder: OkHttpClient.Builder): ShortUrlService =
        ShortUrlApi.getService(okHttpClientBuilder)

    /**
     * Binds the library's UrlShortener interface to AsUrlShortener over the singleton
     * ShortUrlService above.
     */
    @Provides
    @Singleton
    fun provideUrlShortener(shortUrlService: ShortUrlService): UrlShortener {
        return AsUrlShortener(shortUrlService)
    }

    @Provides
    @Singleton
    open fun provideSubscriptionsService(okHttpClient: OkHttpClient): SubscriptionsService =
        SubscriptionsApi.getService(okHttpClient)

    @Provides
    @Singleton
    fun provideTicketAdService(okHttpClient: OkHttpClient): TicketTargetingService =
        TicketTargetingApi.getTicketAdService(okHttpClient)

    @Provides
    @Singleton
    fun provideTicketTrackingService(okHttpClient: OkHttpClient): TicketTargetingService =
        TicketTargetingApi.getTrackingService(okHttpClient)

    @Provides
    @Singleton
    fun provideMinPricesService(okHttpClient: OkHttpClient): MinPricesService {
        return MinPricesApi.getService(okHttpClient)
    }

    /**
     * Unscoped, so each injection creates a new AdSettingsApi. The same holds for the mobile
     * tracking, history, profile, discover min-prices, mobile info, assisted booking and Kiwi
     * providers.
     */
    @Provides
    fun provideAdSettingsApi(okHttpClient: OkHttpClient): AdSettingsApi =
        AdSettingsApi.create(okHttpClient)

    @Provides
    fun provideMobileTrackingService(okHttpClient: OkHttpClient): MobileTrackingService {
        return MobileTrackingApi.getService(okHttpClient)
    }

    @Provides
    open fun provideHistoryService(okHttpClient: OkHttpClient): HistoryService {
        return HistoryApi.getHistoryService(okHttpClient)
    }

    @Provides
    @Singleton
    open fun provideAuthService(builder: OkHttpClient.Builder): AuthService {
        return AuthApi.getAuthService(builder)
    }

    @Provides
    open fun provideProfileService(okHttpClient: OkHttpClient): ProfileService {
        return ProfileApi.getService(okHttpClient)
    }

    @Provides
    @Singleton
    fun provideAfterBuyService(client: OkHttpClient): BuyReviewApi.Service {
        return BuyReviewApi.getService(client)
    }

    @Provides
    @Singleton
    open fun provideBookingsService(client: OkHttpClient): BookingsService =
        BookingsApi.getService(client)

    @Provides
    @Singleton
    fun provideNotificationService(okHttpClient: OkHttpClient): NotificationsService {
        return NotificationsApi.getService(okHttpClient)
    }

    @Provides
    @Singleton
    open fun provideDiscoverService(builder: OkHttpClient.Builder): DiscoverService {
        return DiscoverApi.getService(builder)
    }

    /**
     * Comes from DiscoverApi like the discover service, but it takes a built client instead of the
     * builder and is not a singleton.
     */
    @Provides
    fun provideDiscoverMinPricesService(okHttpClient: OkHttpClient): DiscoverMinPricesService {
        return DiscoverApi.getMinPriceService(okHttpClient)
    }

    @Provides
    fun provideMobileInfoService(okHttpClient: OkHttpClient): MobileInfoApi.Service =
        MobileInfoApi.getService(okHttpClient)

    /**
     * Receives both the shared builder and an error interceptor, so AssistedBookingApi decides how
     * the two are combined.
     */
    @Provides
    fun provideAssistedBookingService(
        builder: OkHttpClient.Builder,
        errorInterceptor: Interceptor
    ): AssistedBookingService =
        AssistedBookingApi.getService(builder, errorInterceptor)

    @Provides
    @Singleton
    fun provideAeroflotService(okHttpClient: OkHttpClient): AeroflotService {
        return AeroflotApi.getService(okHttpClient)
    }

    @Provides
    fun provideKiwiService(okHttpClient: OkHttpClient): KiwiService =
        KiwiApi.getService(okHttpClient)

    @Provides
    @Singleton
    fun provideBlogService(okHttpClient: OkHttpClient): BlogService {
        return BlogApi.getService(okHttpClient)
    }

    /**
     * special_offers.json is one of the info service's files, as its gates.json and airlines.json.
     */
    @Provides
    @Singleton
    fun provideSpecialOffersService(okHttpClient: OkHttpClient): SpecialOffersService =
        BaseRetrofitBuilder.create(okHttpClient).baseUrl(MobileInfoApi.BASE_URL).build().create(SpecialOffersService::class.java)
}
