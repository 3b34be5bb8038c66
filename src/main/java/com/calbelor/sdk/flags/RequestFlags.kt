/*
 * Builds the tracking flags for city-search requests from deeplink, developer and app preferences,
 * and turns them into a string map. The factory reads the stored marker, utm values and URL
 * source, then derives the section by comparing the new search with the last stored one. The
 * marker is kept on the object but is not part of toMap.
 */
package com.calbelor.sdk.flags

import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.kotlin.DateUtils

data class RequestFlags(
    val marker: String?,
    val source: String,
    val section: String,
    val func: String,
    val badge: String,
    val hls: String,
    val utmDetail: String
) {

    /**
     * The keys are the request parameter names; citySearchFromSearchForm sets func and badge to
     * empty strings, so they are still sent but empty.
     */
    fun toMap(): Map<String, String> = mapOf(
        "mobile_source" to source,
        "mobile_section" to section,
        "mobile_func" to func,
        "mobile_badge" to badge,
        "utm" to hls,
        "utmDetail" to utmDetail
    )

    companion object Factory {
        fun citySearchFromSearchForm(
            appPreferences: AppPreferences,
            developerPreferences: DeveloperPreferences,
            searchPreferences: SearchPreferences,
            searchParams: SearchParams
        ): RequestFlags {
            // A forced developer marker wins; otherwise the deeplink marker is used when not empty
            val marker: String? = developerPreferences.forceMarkerValue.get()
                .takeIf { developerPreferences.forceMarkerValue.isSet() }
                ?: appPreferences.deeplinkMarker.get().ifEmpty { null }
            val hls = appPreferences.deeplinkHls.get()
            val utmDetail = appPreferences.deeplinkUtmDetails.get()
            val source = appPreferences.urlSource.get()
            val section = getSection(searchPreferences, searchParams)
            return RequestFlags(
                marker = marker,
                hls = hls,
                utmDetail = utmDetail,
                source = source,
                section = section,
                func = "",
                badge = ""
            )
        }

        // Returns "tonight" when checkIsTonight holds, otherwise an empty string, which toMap
        // still sends under mobile_section.
        fun getSection(
            searchPreferences: SearchPreferences,
            searchParams: SearchParams
        ): String {
            return if (checkIsTonight(searchPreferences, searchParams)) {
                "tonight"
            } else {
                ""
            }
        }

        // True only when a last search is stored, its city id equals the new one, and the new
        // check-in is today. For example, the same city with check-in today gives true, the same
        // city with check-in tomorrow gives false, and with no stored last search the result is
        // false.
        fun checkIsTonight(
            searchPreferences: SearchPreferences,
            searchParams: SearchParams
        ): Boolean {
            var isTonight: Boolean
            searchPreferences.lastSearchSearchParams.also {
                isTonight = it.isSet() &&
                    it.get().destinationData.cityId == searchParams.destinationData.cityId
                    && searchParams.calendarData.checkIn == DateUtils.today()
            }
            return isTonight
        }
    }
}
