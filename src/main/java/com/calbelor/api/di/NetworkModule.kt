/*
 * Builds the HTTP stack behind NetworkApi. A single @PerApp OkHttpClient.Builder carries the
 * timeouts, a 30 MB disk cache and debug-only logging. The default client, the CalbelorApi client
 * and the AccountApi client are all built from it, while the deeplink decoder gets its own
 * short-timeout client. Every Retrofit service shares one call adapter factory that runs calls on
 * the io scheduler and wraps them with the error handler. Two providers add interceptors to the
 * shared builder, so the order in which Dagger first provides these objects decides which
 * interceptors each client carries.
 */
package com.calbelor.api.di

import android.app.Application
import android.os.Build
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.calbelor.api.AccountApi
import com.calbelor.api.DeeplinkDecoder
import com.calbelor.api.CalbelorApi
import com.calbelor.api.UrlShortener
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiErrorCallAdapterFactory
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.api.interceptor.ForceABInterceptor
import com.calbelor.api.interceptor.CalbelorApiInterceptor
import com.calbelor.api.interceptor.JwtHeaderInterceptor
import com.calbelor.api.shortener.HlUrlShortener
import com.calbelor.api.shortener.ShortUrlService
import com.calbelor.api.utils.HlClientDeviceInfoParams
import com.calbelor.api.utils.Tls12SocketFactory
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory
import ru.cyvatix.networkmock.MockHostInterceptor
import timber.log.Timber

/**
 * urlShortener, when non-null, replaces the default shortener. The class and provideCalbelorApi
 * are open, so a subclass can change how CalbelorApi is built.
 */
@Module
internal open class NetworkModule(
    private val urlShortener: UrlShortener?
) {

    @Provides
    @PerApp
    fun provideOkHttpClientBuilder(
        buildInfo: BuildInfo,
        cache: Cache,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient.Builder {
        // Only this one builder exists per component, and every provider that adds to it or calls
        // build on it sees the same instance.
        return OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            // Reads may wait up to 90 s, far longer than the 10 s allowed to connect.
            readTimeout(90, TimeUnit.SECONDS)
            cache(cache)
            // This has an effect only below API 21; see enableTls12OnPreLollipop.
            enableTls12OnPreLollipop()
            if (buildInfo.debug) {
                // The logger is an application interceptor, so it logs once per call, including
                // calls answered from the cache. Stetho is a network interceptor, so it sees only
                // requests that actually go over the network.
                addInterceptor(httpLoggingInterceptor)
                addNetworkInterceptor(StethoInterceptor())
            }
        }
    }

    @Provides
    @PerApp
    fun provideDefaultOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        // Built from the shared builder, so it carries whatever interceptors other providers had
        // already added when this was first requested.
        return builder.build()
    }

    @Provides
    @PerApp
    fun provideHttpCache(application: Application): Cache {
        // The cache lives under the app cache directory, which the system may clear; its size is
        // 30 * 1024 * 1024 = 31,457,280 bytes.
        val httpCacheDirectory = File(application.cacheDir, "http")
        val cacheSize = 30L * 1024 * 1024 // 30 MB
        return Cache(httpCacheDirectory, cacheSize)
    }

    @Provides
    @PerApp
    fun provideHttpLoggingInterceptor(buildInfo: BuildInfo): HttpLoggingInterceptor {
        // Routes OkHttp's log lines through Timber under the OkHttp tag.
        val logger = HttpLoggingInterceptor.Logger { message ->
            Timber.tag("OkHttp").d(message)
        }
        return HttpLoggingInterceptor(logger).apply {
            // HEADERS logs request and response lines with their headers but no bodies; the
            // interceptor is only added to the builder in debug builds anyway.
            level =
                if (buildInfo.debug) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @PerApp
    fun provideCallAdapterFactory(
        schedulers: RxSchedulers,
        errorHandler: NetworkErrorHandler
    ): CallAdapter.Factory {
        // Calls created by this adapter are subscribed on the io scheduler, so callers need not
        // add subscribeOn themselves.
        val original = RxJava2CallAdapterFactory.createWithScheduler(schedulers.io())
        // The Rx adapter is wrapped, so every Retrofit service built with this factory goes
        // through ApiErrorCallAdapterFactory together with the shared NetworkErrorHandler.
        return ApiErrorCallAdapterFactory(original, errorHandler)
    }

    @Provides
    @PerApp
    fun provideCalbelorApiInterceptor(
        application: Application,
        analyticsIdsProvider: AnalyticsIdsProvider,
        buildInfo: BuildInfo,
        token: String,
        host: String
    ): CalbelorApiInterceptor {
        // Device info, the affiliate marker, the app type, the token, the host and the analytics
        // ids are gathered into one header builder, which is then given to CalbelorApiInterceptor.
        val clientDeviceInfoHeaderBuilder = ClientDeviceInfoHeaderBuilder(
            HlClientDeviceInfoParams(
                context = application,
                postfix = buildInfo.affiliateMarker,
                appType = buildInfo.appType,
                token = token,
                host = host,
                analyticsIdsProvider = analyticsIdsProvider
            )
        )
        return CalbelorApiInterceptor(clientDeviceInfoHeaderBuilder)
    }

    @Provides
    @PerApp
    fun provideForceABInterceptor(
        buildInfo: BuildInfo,
        developerPreferences: DeveloperPreferences
    ): ForceABInterceptor {
        return ForceABInterceptor(buildInfo, developerPreferences)
    }

    @Provides
    @PerApp
    open fun provideCalbelorApi(
        buildInfo: BuildInfo,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory,
        developerPreferences: DeveloperPreferences,
        apiInterceptor: CalbelorApiInterceptor,
        forceABInterceptor: ForceABInterceptor,
        token: String,
        host: String
    ): CalbelorApi {
        // This adds to the shared @PerApp builder, so these interceptors stay on it for any client
        // built from it afterwards, including the one built in provideAccountApi.
        clientBuilder.apply {
            // As a network interceptor, apiInterceptor runs for each request that reaches the
            // network, including each redirect hop. ForceABInterceptor, and MockHostInterceptor in
            // debug builds, run once per call.
            addNetworkInterceptor(apiInterceptor)
            addInterceptor(forceABInterceptor)
            if (buildInfo.debug) {
                addInterceptor(MockHostInterceptor())
            }
        }

        val client = clientBuilder.build()

        // The base URL is read once, here. Because the result is @PerApp, later changes to
        // developerPreferences.apiUrl reach no new instance until the component is rebuilt. Proto
        // is registered before Gson, so protobuf types go to it, while Gson accepts any type and
        // takes the rest.
        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val appType = buildInfo.appType
        return CalbelorApi(retrofit, appType, host, token)
    }

    @Provides
    @PerApp
    fun provideJwtHeaderInterceptor(authJwtProvider: AuthJwtProvider): JwtHeaderInterceptor {
        return JwtHeaderInterceptor(authJwtProvider)
    }

    @Provides
    @PerApp
    fun provideAccountApi(
        developerPreferences: DeveloperPreferences,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory,
        apiInterceptor: CalbelorApiInterceptor,
        jwtHeaderInterceptor: JwtHeaderInterceptor
    ): AccountApi {
        // This is the same shared builder used by provideCalbelorApi. If that provider ran first,
        // this client also has ForceABInterceptor and, in debug builds, MockHostInterceptor, and
        // CalbelorApiInterceptor appears on it twice.
        clientBuilder.apply {
            addNetworkInterceptor(apiInterceptor)
            // JwtHeaderInterceptor, built from AuthJwtProvider, runs once per call as an
            // application interceptor.
            addInterceptor(jwtHeaderInterceptor)
        }

        val client = clientBuilder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return AccountApi(retrofit)
    }

    @Provides
    @PerApp
    fun provideShortUrlService(
        defaultOkHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory
    ): ShortUrlService {
        // Uses the default client and only the Gson converter, with its own fixed base URL rather
        // than the developer-configured one.
        return Retrofit.Builder()
            .baseUrl("https://htl.io/")
            .client(defaultOkHttpClient)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ShortUrlService::class.java)
    }

    @Provides
    @PerApp
    fun provideUrlShortener(
        shortUrlService: ShortUrlService
    ): UrlShortener {
        // A shortener passed to the module constructor takes precedence; the ShortUrlService is
        // still provided either way, because it is a parameter of this method.
        return urlShortener ?: HlUrlShortener(shortUrlService)
    }

    @Provides
    @PerApp
    fun provideDeeplinkDecoder(): DeeplinkDecoder {
        // This is a fresh builder, not the shared one, so the client has no cache, no debug
        // interceptors and none of the API interceptors.
        val client = OkHttpClient.Builder().apply {
            // The 300 ms read and write limits make a slow server fail fast; no connect timeout is
            // set, so OkHttp's default applies.
            readTimeout(300, TimeUnit.MILLISECONDS)
            writeTimeout(300, TimeUnit.MILLISECONDS)
            enableTls12OnPreLollipop()
            // With redirects turned off, a 3xx reply is returned as the response itself instead of
            // being followed.
            followRedirects(false)
        }.build()

        return DeeplinkDecoder(client)
    }

    /**
     * This acts only below API 21; on newer versions the builder is returned unchanged.
     */
    fun OkHttpClient.Builder.enableTls12OnPreLollipop(): OkHttpClient.Builder = apply {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the system default trust store.
                trustManager.init(null as KeyStore?)
                val trustManagers = trustManager.trustManagers
                // Only the first trust manager is used, and it must be an X509TrustManager because
                // sslSocketFactory requires one.
                val x509TrustManager = trustManagers.getOrNull(0) as? X509TrustManager
                    ?: throw IllegalStateException("Unexpected default trust managers: $trustManagers")

                val customSocketFactory = Tls12SocketFactory()
                sslSocketFactory(customSocketFactory, x509TrustManager)
            } catch (e: Exception) {
                // Any failure is logged and swallowed, leaving the builder with OkHttp's default
                // socket factory.
                Timber.e(e, "Error while setting TLS 1.2")
            }
        }
    }
}
