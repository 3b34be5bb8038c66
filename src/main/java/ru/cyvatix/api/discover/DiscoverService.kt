/*
 * Declares the discovery backend's calls for user journeys, their directions and variants, device
 * registration, reference data and feedback. Plain Single and Completable calls report non-2xx
 * replies as errors. createJourney and editJourney wrap the body in Response, so callers can read
 * the status code instead.
 */
package ru.cyvatix.api.discover

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.cyvatix.api.discover.params.request.ActualizeDeviceParams
import ru.cyvatix.api.discover.params.request.FeedbackParams
import ru.cyvatix.api.discover.params.request.JourneyCreationParams
import ru.cyvatix.api.discover.params.request.JourneyDiagnosticsParams
import ru.cyvatix.api.discover.params.response.Continent
import ru.cyvatix.api.discover.params.response.JourneyDeletedResponse
import ru.cyvatix.api.discover.params.response.JourneyDiagnosticResponse
import ru.cyvatix.api.discover.params.response.JourneyDirectionResponse
import ru.cyvatix.api.discover.params.response.JourneyDirectionVariantResponse
import ru.cyvatix.api.discover.params.response.JourneyResponse
import ru.cyvatix.api.discover.params.response.PreferredCategory

interface DiscoverService {

    @GET("user/journeys")
    fun getJourneys(): Single<List<JourneyResponse>>

    /**
     * Because of the Response wrapper, a non-2xx reply still arrives through onSuccess, with
     * body() null and the error in errorBody().
     */
    @POST("user/journeys")
    fun createJourney(@Body params: JourneyCreationParams): Single<Response<JourneyResponse>>

    @PUT("user/journeys/{journeyId}")
    fun editJourney(
        @Path("journeyId") journeyId: String,
        @Body params: JourneyCreationParams
    ): Single<Response<JourneyResponse>>

    @PATCH("user/journeys/{journeyId}/toggle_notification_required")
    fun toggleNotificationRequired(@Path("journeyId") journeyId: String): Completable

    /**
     * The locale goes in the locale query parameter; for "ru" the request is
     * client_side_data/categories?locale=ru.
     */
    @GET("client_side_data/categories")
    fun getPreferredCategories(@Query("locale") localeNameForThePlatform: String): Single<List<PreferredCategory>>

    /**
     * Both ids fill path segments and are URL-encoded, so a value containing a slash stays one
     * segment.
     */
    @GET("user/journeys/{journeyId}/directions/{directionId}/variants")
    fun getVariants(
        @Path("journeyId") journeyId: String,
        @Path("directionId") directionId: String
    ): Single<List<JourneyDirectionVariantResponse>>

    @GET("user/journeys/{journeyId}/directions")
    fun getDirectionsForJourneyId(@Path("journeyId") journeyId: String): Single<List<JourneyDirectionResponse>>

    @GET("client_side_data/continents")
    fun getContinents(@Query("locale") localeNameForThePlatform: String): Single<List<Continent>>

    @POST("user/journey_diagnostics")
    fun journeyDiagnostics(@Body params: JourneyDiagnosticsParams): Single<JourneyDiagnosticResponse>

    /**
     * The device token is part of the path, not the body; ActualizeDeviceParams carries the rest.
     */
    @PATCH("user/devices/{token}/actualize")
    fun actualize(
        @Path("token") token: String,
        @Body params: ActualizeDeviceParams
    ): Completable

    @PATCH("user/devices/{token}/user_log_out")
    fun logOut(@Path("token") token: String): Completable

    /**
     * Returns a parsed body rather than a Completable, so the reply's JSON must match
     * JourneyDeletedResponse.
     */
    @DELETE("user/journeys/{journeyId}")
    fun deleteJourney(@Path("journeyId") journeyId: String): Single<JourneyDeletedResponse>

    @GET("client_side_data/visa_rules")
    fun getVisaRules(@Query("locale") localeNameForThePlatform: String): Single<List<Any>>

    /**
     * The caller learns only whether the POST succeeded or failed; no reply body is read.
     */
    @POST("user/feedbacks")
    fun sendFeedback(@Body feedbackParams: FeedbackParams): Completable
}
