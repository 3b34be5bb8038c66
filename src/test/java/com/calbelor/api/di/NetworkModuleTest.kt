/*
 * Builds the real network component through NetworkComponent.init, with test dependencies and
 * apiUrl pointing at a MockWebServer, and checks what the requests it sends carry. The jwt field
 * is read through authJwtProvider on each request, so changing it between calls changes the
 * Authorization header without rebuilding. The second test runs the account data synchronizer on
 * that component and checks that a settings change is sent again after a failed send.
 */
package com.calbelor.api.di

import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AuthState
import com.calbelor.api.proto.FavoritesGetResponse
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The hotel and account APIs as the network component makes them, on the host that
 * DeveloperPreferences.apiUrl sets.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started on construction so its url exists before component() writes it to apiUrl; shut down
     * after each test.
     */
    private val server = MockWebServer().apply { start() }
    private val errors = mutableListOf<ApiRequestError>()
    private var jwt: String? = null

    @After
    fun tearDown() = server.shutdown()

    private fun component(): NetworkApi {
        val developerPreferences = DeveloperPreferencesImpl(app)
        // Written before init, so the component built below addresses the mock server.
        developerPreferences.apiUrl.set(server.url("/").toString())
        NetworkComponent.init(object : NetworkDependencies {
            override fun application() = app
            override fun authJwtProvider() = object : AuthJwtProvider {
                override fun authJwt() = jwt
            }
            override fun analyticsIdsProvider() = object : AnalyticsIdsProvider {
                override fun amplitudeDeviceId() = "amplitude-id"
                override fun firebaseUserId() = "firebase-id"
            }
            // Trampoline runs all work on the calling thread, so blockingGet and test() see
            // results at once.
            override fun rxSchedulers() = object : RxSchedulers {
                override fun ui() = Schedulers.trampoline()
                override fun io() = Schedulers.trampoline()
                override fun computation() = Schedulers.trampoline()
            }
            override fun errorHandler() = object : NetworkErrorHandler {
                override fun handleApiError(error: ApiRequestError) {
                    errors += error
                }
            }
            override fun buildInfo() = BuildInfo(
                "affiliate", "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, app.packageName,
                false, false, "", "", "", "", BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
            )
            override fun developerPreferences() = developerPreferences
            override fun host() = "android.phone.calbelor"
            override fun token() = "token"
        }, NetworkModule(null))
        // Returns the component that the init call above has just set up.
        return NetworkComponent.get()
    }

    private fun protobuf(message: com.google.protobuf.MessageLite) =
        MockResponse().setBody(Buffer().write(message.toByteArray()))

    @Test
    fun requestsGoToTheHostSettingWithTheDeviceInfoAndTheUsersToken() {
        val network = component()
        // MockWebServer serves queued responses in order, whatever the path: two favourites
        // answers, then a 500 for the currency call.
        server.enqueue(protobuf(FavoritesGetResponse.getDefaultInstance()))
        server.enqueue(protobuf(FavoritesGetResponse.getDefaultInstance()))
        server.enqueue(MockResponse().setResponseCode(500))

        // nobody signed in: no token
        network.accountApi().favoriteHotels().blockingGet()
        // takeRequest hands requests back in the order they arrived.
        val anonymous = server.takeRequest()
        assertEquals("/favorites/v1/android/calbelor/user/favorite_hotels", anonymous.path)
        assertEquals("application/x-protobuf", anonymous.getHeader("Accept"))
        // The device info header carries the host and the analytics ids that the dependencies
        // supply.
        val deviceInfo = anonymous.getHeader("Client-Device-Info")!!
        assertTrue(deviceInfo, deviceInfo.contains("host=android.phone.calbelor"))
        assertTrue(deviceInfo, deviceInfo.contains("amplitude_device_id=amplitude-id"))
        // With jwt null, no Authorization header is sent.
        assertNull(anonymous.getHeader("Authorization"))

        jwt = "signed-in"
        network.accountApi().favoriteHotels().blockingGet()
        assertEquals("Bearer signed-in", server.takeRequest().getHeader("Authorization"))

        // a failed hotel request reaches the error handler
        network.calbelorApi().currencyList().test().assertError(ApiRequestError::class.java)
        assertEquals(500, errors.single().code)
        // The query carries locale and fields, so only the path is compared.
        assertEquals("/currency/info", server.takeRequest().path.substringBefore('?'))
    }

    @Test
    fun aSignedInUsersSettingIsSentAfterAnEarlierSendingFailed() {
        val network = component()
        val buildInfo = BuildInfo(
            "affiliate", "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, app.packageName,
            false, false, "", "", "", "", BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
        )
        val profile = ProfilePreferencesImpl(app, buildInfo)
        val trampoline = object : RxSchedulers {
            override fun ui() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
        }
        // Sync starts before sign-in and before any response is queued.
        AccountDataSynchronizerImpl(network.accountApi(), profile, trampoline).startSync()
        profile.authState.set(AuthState.Authorized(AccountInfo("user-1", "Ann Traveller", null), "google"))
        // The first settings request gets a 500 and the next one an empty 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())

        profile.currency.set("EUR")
        // The timeout makes takeRequest return null when no request comes, so the assertion fails
        // instead of waiting forever.
        assertEquals("/account/v1/android/calbelor/user/settings/actualize", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        // A second change after the failed send must still be sent.
        profile.currency.set("GBP")
        assertEquals("/account/v1/android/calbelor/user/settings/actualize", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }
}
