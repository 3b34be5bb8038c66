/*
 * Fetches the ad emplacements enabled for a client. `create` builds a Retrofit instance bound to
 * the ad settings host. `emplacements` wraps the ClientInfo in a request, posts it through
 * AdSettingsService and maps the reply to known Emplacement values.
 */
package ru.cyvatix.api.ads

import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.ads.model.AdSettingsMapper
import ru.cyvatix.api.ads.model.AdSettingsRequest
import ru.cyvatix.core.ads.api.entity.ClientInfo
import ru.cyvatix.core.ads.api.entity.Emplacement

class AdSettingsApi(retrofit: Retrofit) {

    @JvmField
    val service: AdSettingsService = retrofit.create(AdSettingsService::class.java)

    /**
     * The mapper drops ids with no matching Emplacement, so the result can be shorter than the
     * server's list.
     */
    fun emplacements(clientInfo: ClientInfo): Single<List<Emplacement>> = service.emplacements(AdSettingsRequest(clientInfo))
            .map { AdSettingsMapper.map(it) }

    companion object {
        fun create(okHttpClient: OkHttpClient): AdSettingsApi {
            val retrofit = BaseRetrofitBuilder.create(okHttpClient = okHttpClient)
                    .baseUrl(AdSettingsService.BASE_URL)
                    .build()
            return AdSettingsApi(retrofit)
        }
    }
}
