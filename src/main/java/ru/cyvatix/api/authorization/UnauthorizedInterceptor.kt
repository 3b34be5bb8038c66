/*
 * Lets every request through unchanged; when a response comes back 401, it logs out the stored
 * profile and posts an UnauthorizedEvent on the shared bus before returning that same response.
 */
package ru.cyvatix.api.authorization

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.cyvatix.BusProvider
import ru.cyvatix.otto_events.profile.UnauthorizedEvent
import ru.cyvatix.repositories.profile.ProfileStorage

class UnauthorizedInterceptor(
    private val profileStorage: ProfileStorage,
) : Interceptor {

    companion object {
        internal const val HTTP_UNAUTHORIZED = 401
    }

    private val eventBus = BusProvider.getInstance()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Runs on every 401, so repeated failures repeat the logout and the event.
        if (response.code() == HTTP_UNAUTHORIZED) {
            dropUser()
        }

        return response
    }

    private fun dropUser() {
        profileStorage.logout()
        eventBus.post(UnauthorizedEvent())
    }
}
