/*
 * Builds the notifications Retrofit service on a caller-supplied OkHttp client, creating a new
 * Retrofit instance on each call.
 */
package ru.cyvatix.api.notifications

import okhttp3.OkHttpClient
import ru.cyvatix.BuildManager
import ru.cyvatix.api.BaseRetrofitBuilder

object NotificationsApi {

    private var NOTIFICATIONS_BASE_URL = "https://mobile-notifications.example/"
    /**
     * Set once when the object initializes; appended to the base URL, its trailing slash lets
     * relative endpoint paths resolve under it.
     */
    private val SUFFIX = "api/v1/android/${BuildManager.getApplicationName()}/"

    fun getService(okHttpClient: OkHttpClient): NotificationsService {
        return BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(NOTIFICATIONS_BASE_URL + SUFFIX)
            .build()
            .create(NotificationsService::class.java)
    }
}
