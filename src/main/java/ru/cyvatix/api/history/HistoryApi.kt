/*
 * Builds the history Retrofit service and points it at the history host plus an app-specific path.
 */
package ru.cyvatix.api.history

import okhttp3.OkHttpClient
import ru.cyvatix.BuildManager
import ru.cyvatix.api.BaseRetrofitBuilder

object HistoryApi {

    const val HISTORY_BASE_URL = "https://mobile-personal-account.example/"
    /**
     * The trailing slash lets Retrofit resolve the service's relative paths beneath this prefix.
     */
    @JvmField
    val SUFFIX = "api/v1/android/" + BuildManager.getApplicationName() + '/'

    fun getHistoryService(okHttpClient: OkHttpClient): HistoryService {
        val baseRetrofitBuilder = BaseRetrofitBuilder.create(okHttpClient)
        baseRetrofitBuilder.baseUrl(HISTORY_BASE_URL + SUFFIX)
        return baseRetrofitBuilder.build().create(HistoryService::class.java)
    }
}
