package ru.cyvatix.api.tickettargeting

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

import ru.cyvatix.api.tickettargeting.objects.TicketAdResponse
import ru.cyvatix.api.tickettargeting.objects.TrackingEvent
import ru.cyvatix.api.tickettargeting.objects.TrackingOptions
import ru.cyvatix.core.ads.api.entity.AdsParams

/**
 * One interface for the two hosts: the ad host answers getTicketAd, the tracking host the other
 * two.
 */
interface TicketTargetingService {

    @POST("ticket_ads")
    fun getTicketAd(@Body adsParams: AdsParams): Observable<TicketAdResponse>

    /**
     * Answers with the tracking options to use for the events.
     */
    @POST("tracking/initialize")
    fun initializeTracking(@Body trackingOptions: TrackingOptions?): Observable<TicketAdResponse>

    @POST("tracking/events")
    fun trackEvent(@Body event: TrackingEvent): Observable<ResponseBody>
}
