/*
 * Retrofit contract for a subscriber's subscriptions. Most calls name the subscriber by a token in
 * the URL path, then act on its route, ticket or flexible subscriptions, notification endpoints or
 * settings. Retrofit fills @Path values into the URL, appends @Query values and serializes @Body
 * params with the registered converter. Deletions that carry a signed body use @HTTP, because
 * Retrofit rejects @Body on @DELETE. Return types mix RxJava 1 (rx.*) and RxJava 2
 * (io.reactivex.*), so callers must subscribe with the matching library.
 */
package ru.cyvatix.api.subscriptions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.cyvatix.api.subscriptions.flexible.request.FlexibleSubscriptionRequestBody
import ru.cyvatix.api.subscriptions.flexible.response.FlexibleSubscriptionCreatedResponse
import ru.cyvatix.api.subscriptions.objects.AccessConditions
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse
import ru.cyvatix.api.subscriptions.objects.response.PriceHistoryResponse
import ru.cyvatix.api.subscriptions.params.ActualizeParams
import ru.cyvatix.api.subscriptions.params.DeviceIdUpdateParams
import ru.cyvatix.api.subscriptions.params.NotificationSettingsUpdateParams
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.TokenUpdateParams
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams
import ru.cyvatix.api.subscriptions.params.subscribe.TicketSubscribeParams

import rx.Completable
import rx.Single

interface SubscriptionsService {

    /**
     * The Completable completes on a 2xx status and errors on any other status, and any response
     * body is ignored.
     */
    @PATCH("subscribers/{token}/update_notification_endpoint_address.json")
    fun updateDeviceId(
        @Path("token") token: String,
        @Body deviceIdUpdateParams: DeviceIdUpdateParams
    ): Completable

    @PATCH("subscribers/{token}/extend_data.json")
    fun updateToken(
        @Path("token") token: String,
        @Body tokenUpdateParams: TokenUpdateParams
    ): Completable

    @PATCH("subscribers/{token}/actualize.json")
    fun actualize(
        @Path("token") token: String,
        @Body actualizeParams: ActualizeParams
    ): Completable

    /**
     * For example, getSubscriptions("t", "h", "EUR") requests
     * subscribers/t.json?host=h&currency_code=EUR and parses the reply into SubscriptionsApiModel.
     */
    @GET("subscribers/{token}.json")
    fun getSubscriptions(@Path("token") token: String,
                         @Query("host") host: String,
                         @Query("currency_code") currencyCode: String): Single<SubscriptionsApiModel>

    /**
     * No token appears in the path, so only the posted params identify the request.
     */
    @POST("direction_subscriptions.json")
    fun subscribeToRoute(
        @Body directionSubscribeParams: DirectionSubscribeParams
    ): Single<ItemSubscriptionCreatedResponse>


    @POST("ticket_subscriptions.json")
    fun subscribeToTicket(
        @Body params: TicketSubscribeParams
    ): Single<ItemSubscriptionCreatedResponse>

    /**
     * The path values fill the nested URL in the order token, direction, ticket, and Retrofit
     * percent-encodes each one.
     */
    @HTTP(method = "DELETE",
            path = "subscribers/{token}/direction_subscriptions/{direction_id}/ticket_subscriptions/{ticket_id}.json",
            hasBody = true)
    fun removeTicketSubscription(
            @Path("token") token: String,
            @Path("direction_id") directionId: String,
            @Path("ticket_id") ticketId: String,
            @Body params: SignatureParams): Completable

    @HTTP(method = "DELETE",
            path = "subscribers/{token}/direction_subscriptions/{direction_id}.json",
            hasBody = true)
    /**
     * Unlike removeTicketSubscription, this returns an RxJava 2 Completable.
     */
    fun removeDirectionSubscription(
            @Path("token") token: String,
            @Path("direction_id") directionId: String,
            @Body params: SignatureParams
    ): io.reactivex.Completable

    @HTTP(method = "DELETE",
            path = "subscribers/{token}/notification_endpoints/{address}.json",
            hasBody = true)
    /**
     * Response<Void> delivers every HTTP status as a value, so callers must check isSuccessful
     * themselves; only transport failures arrive as errors.
     */
    fun deleteNotificationEndpoint(
            @Path("token") token: String,
            @Path("address") address: String,
            @Body params: SignatureParams
    ): Single<Response<Void>>

    @HTTP(method = "DELETE",
            path = "subscribers/{token}.json",
            hasBody = true)
    /**
     * Uses the same Response<Void> contract, but it targets the subscriber resource itself rather
     * than a child of it.
     */
    fun removeAllSubscriptions(
            @Path("token") token: String,
            @Body params: SignatureParams
    ): Single<Response<Void>>

    /**
     * Retrofit percent-encodes deviceId because encoded is not set, so passing an already encoded
     * value would encode it twice.
     */
    @PATCH("subscribers/{token}/notification_endpoints/{encoded_dev_id}.json")
    fun updateSubscriptionsLocaleAndCurrencyCode(
        @Path("token") token: String,
        @Path("encoded_dev_id") deviceId: String,
        @Body params: NotificationSettingsUpdateParams
    ): io.reactivex.Completable

    /**
     * The path alone picks the action, and the body carries only the signature.
     */
    @PATCH("subscribers/{token}/direction_subscriptions/{direction_id}/toggle_notification_required.json")
    fun toggleDirectionNotificationRequired(
            @Path("token") token: String,
            @Path("direction_id") directionId: String,
            @Body params: SignatureParams): io.reactivex.Completable

    /**
     * Same shape as the direction toggle, but the path names the ticket-level flag.
     */
    @PATCH("subscribers/{token}/direction_subscriptions/{direction_id}/toggle_ticket_subscriptions_notification_required.json")
    fun toggleTicketNotificationRequired(
            @Path("token") token: String,
            @Path("direction_id") directionId: String,
            @Body params: SignatureParams): io.reactivex.Completable

    /**
     * Returns an RxJava 2 Single. Host is the only query parameter, and the reply parses into
     * PriceHistoryResponse.
     */
    @GET("subscribers/{token}/direction_subscriptions/{direction_id}/prices_info.json")
    fun getPriceHistory(
        @Path("token") token: String,
        @Path("direction_id") directionId: String,
        @Query("host") host: String
    ): io.reactivex.Single<PriceHistoryResponse>

    @PATCH("subscribers/{token}/direction_subscriptions/{direction_id}/reset_new_price_received.json")
    fun newPriceReceived(
        @Path("token") token: String,
        @Path("direction_id") directionId: String
    ): io.reactivex.Completable

    /**
     * Returns an RxJava 1 Single, while the price-history call above uses RxJava 2.
     */
    @GET("subscribers/{token}/access_conditions.json")
    fun accessConditions(@Path("token") token: String): Single<AccessConditions>

    /**
     * The token is not in the path here, so the request body alone is posted.
     */
    @POST("flexible_subscriptions.json")
    fun subscribeToFlexibleParams(@Body body: FlexibleSubscriptionRequestBody): io.reactivex.Single<FlexibleSubscriptionCreatedResponse>

    @DELETE("subscribers/{token}/flexible_subscriptions/{subscription_id}.json")
    fun removeFlexibleSubscription(@Path("token") token: String,
                                   @Path("subscription_id") subscriptionId: String): io.reactivex.Completable

    /**
     * Returns an RxJava 1 Completable, and the PATCH goes out with an empty body.
     */
    @PATCH("subscribers/{token}/user_log_out.json")
    fun logOut(@Path("token") token: String): Completable
}
