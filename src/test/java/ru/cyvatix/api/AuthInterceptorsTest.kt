/*
 * Builds an OkHttpClient with the JWT header interceptor and the unauthorized interceptor over a
 * ProfileStorage that holds a token, and makes two calls to a MockWebServer. The first is answered
 * 401, which must clear the token and log the user out. The second shows that later calls go out
 * with no Authorization header at all.
 */
package ru.cyvatix.api

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.authorization.UnauthorizedInterceptor
import ru.cyvatix.repositories.profile.ProfileStorage

/** The account client's rules: the saved token signs each call, and a 401 signs the user out. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorsTest {

    /**
     * Each test instance gets its own server; tearDown shuts it down after the test.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theTokenSignsCallsUntilAnUnauthorizedAnswerDropsIt() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth-test", Context.MODE_PRIVATE)
        val profileStorage = ProfileStorage(prefs).apply { saveJwtToken("jwt-1") }
        // Joined as NetworkModule's provideAuthOkHttpClientBuilder joins them.
        val client = OkHttpClient.Builder()
            .addInterceptor(JwtHeaderInterceptor(profileStorage))
            .addInterceptor(UnauthorizedInterceptor(profileStorage))
            .build()
        // MockWebServer answers in queue order: 401 for the first call, an empty JSON object for
        // the second.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("{}"))

        val first = client.newCall(Request.Builder().url(server.url("/profile")).build()).execute()
        assertEquals(401, first.code())
        // takeRequest returns recorded requests in order, so this is the first call's header, sent
        // while the token was still saved.
        assertEquals("Bearer jwt-1", server.takeRequest().getHeader("Authorization"))
        // After the 401 the token is stored as an empty string and isLoggedIn turns false.
        assertEquals("", profileStorage.jwtToken)
        assertFalse(profileStorage.isLoggedIn())

        client.newCall(Request.Builder().url(server.url("/profile")).build()).execute()
        // With the token empty, the header is left off entirely rather than sent as a bare Bearer.
        assertNull(server.takeRequest().getHeader("Authorization"))
    }
}
