/*
 * Retrofit endpoints of the tracking server: token relations and user integration status per app
 * and installation token, plus install reports.
 */
package ru.cyvatix.api.mobiletracking

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

import ru.cyvatix.api.mobiletracking.entity.IntegrationResponse
import ru.cyvatix.api.mobiletracking.params.MobileTrackingParams
import ru.cyvatix.api.mobiletracking.params.TokenRelationParams

interface MobileTrackingService {
    @POST("android/{app}/tokens_relations.json")
    fun makeTokenRelation(
        @Path("app") app: String,
        @Body tokenRelationParams: TokenRelationParams
    ): Completable

    /**
     * Emits the integration state for one installation token; completeIntegration then marks that
     * integration done with a PATCH.
     */
    @GET("android/{app}/installations/{token}/user_integration.json")
    fun getIntegrationStatus(
        @Path("app") app: String,
        @Path("token") token: String
    ): Observable<IntegrationResponse>

    @PATCH("android/{app}/installations/{token}/user_integration/complete.json")
    fun completeIntegration(
        @Path("app") app: String,
        @Path("token") token: String
    ): Completable

    @POST("installation_tracking/installations.json")
    fun trackNewInstall(@Body params: MobileTrackingParams): Completable

    /**
     * Device info travels in the Client-Device-Info header, not a body; Retrofit omits the header
     * when the value is null.
     */
    @POST("installation_tracking/sdk_installations.json")
    fun trackNewSdkInstall(
        @Header("Client-Device-Info") deviceInfo: String?
    ): Completable
}
