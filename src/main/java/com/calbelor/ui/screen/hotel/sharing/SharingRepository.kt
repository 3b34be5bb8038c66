/*
 * Builds a hotel web link from search parameters and tries to shorten it for sharing.
 * observeHotelLink first builds the full link through generateHotelLink, then asks the
 * UrlShortener for a short version and gives up after five seconds on the computation scheduler.
 * Whichever way it ends, it emits a HotelLink whose flag says whether the short form was obtained,
 * so shortening failures never reach subscribers as errors.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.net.Uri

import com.calbelor.api.UrlShortener
import com.calbelor.api.model.format.ServerDateFormatter
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.utils.AndroidUtils
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SharingRepository(
    private val buildInfo: BuildInfo,
    private val urlShortener: UrlShortener,
    private val rxSchedulers: RxSchedulers
) {

    fun observeHotelLink(hotelId: Int, searchParams: SearchParams, isTablet: Boolean): Observable<HotelLink> {
        val unshortenedLink = generateHotelLink(hotelId, searchParams, isTablet).toString()
        // onErrorReturn below catches both a shortener error and the TimeoutException from this
        // operator, so subscribers receive the full link instead of an error.
        return urlShortener.shorten(unshortenedLink).toObservable()
            .timeout(5, TimeUnit.SECONDS, rxSchedulers.computation())
            .map { HotelLink(it, true) }
            // Falls back to the full link when shortening fails or times out
            .onErrorReturn {
                Timber.w(it, "Error while generating short url")
                HotelLink(unshortenedLink, false)
            }
    }

    /**
     * The query carries the dates in server format, the adult count, the serialized kids, the
     * currency and fixed tracking tags, with utm_medium chosen by isTablet.
     */
    fun generateHotelLink(hotelId: Int, params: SearchParams, isTablet: Boolean): Uri {
        return Uri.Builder()
            .scheme("https")
            .encodedAuthority(if (buildInfo.appType == BuildInfo.AppType.CALBELOR) "search.hotels.example" else "hotels.travel.example/hotels")
            .appendPath("")
            .appendQueryParameter("hotelId", hotelId.toString())
            .appendQueryParameter("language", AndroidUtils.languageCode())
            .appendQueryParameter("checkIn", ServerDateFormatter.toServerFormat(params.calendarData.checkIn))
            .appendQueryParameter("checkOut", ServerDateFormatter.toServerFormat(params.calendarData.checkOut))
            .appendQueryParameter("adults", params.guestsData.adults.toString())
            .appendQueryParameter("children", KidsSerializer.toString(params.guestsData.kids))
            .appendQueryParameter("currency", params.additionalData.currency)
            .appendQueryParameter("utm_source", "mobileapp")
            .appendQueryParameter("utm_medium", if (isTablet) "androidtablet" else "androidphone")
            .appendQueryParameter("utm_campaign", "mobilesharing")
            .appendQueryParameter("hls", "mobilesharing")
            .build()
    }

    /**
     * isShort is true only when link came from the shortener; on fallback it holds the unshortened
     * link.
     */
    data class HotelLink(val link: String, val isShort: Boolean)
}
