/*
 * Turns the hotel info stream into rating data for the hotel screen: a review count, visitor
 * trip-type and language splits, and review highlights. The observable maps each hotel info
 * emission through prepareHotelRatingsData and caches it, so all subscribers share one computation
 * until reset builds a new chain. Each prepare method reads the hotel's TrustYou section and falls
 * back to zero, null or an empty list when that data is absent. TripTypeComparator fixes the
 * display order of trip types.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.TrustYou.TripType
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.SummaryData
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData
import com.calbelor.utils.AndroidUtils
import com.ixdelia.utils.kotlin.isNotNullNorEmpty
import com.ixdelia.utils.kotlin.isNullOrEmpty

import io.reactivex.Observable

import java.util.Comparator

class HotelRatingsRepository(val infoRepo: HotelInfoRepository) {

    /**
     * Subscribers that kept the previous reference stay on the old cached chain after reset, so
     * they must read this field again.
     */
    var hotelRatings: Observable<HotelRatingsData> = initHotelRatingsObservable()

    fun reset() {
        hotelRatings = initHotelRatingsObservable()
    }

    fun initHotelRatingsObservable(): Observable<HotelRatingsData> {
        return infoRepo.hotelInfo
            .map { prepareHotelRatingsData(it.hotel) }
            .cache()
    }

    fun prepareHotelRatingsData(hotel: Hotel) = HotelRatingsData(
        summaryData = prepareStatisticsData(hotel.trustYou),
        visitorsData = prepareVisitorsData(hotel.trustYou),
        reviewsHighlights = prepareReviewsHighlightsData(hotel)
    )

    fun prepareStatisticsData(trustYou: TrustYou?): SummaryData {
        return SummaryData(reviewCount = trustYou?.hotelSummary?.reviewsCount ?: 0)
    }

    fun prepareVisitorsData(trustYou: TrustYou?): VisitorsData {
        // Zero-percentage trip types are dropped and the rest sorted. If fewer than two remain,
        // the whole list becomes empty, so a single trip type is never shown on its own.
        val tripTypes = trustYou?.tripTypeSplit
            ?.filter { it.percentage != 0 }
            ?.sortedWith(TripTypeComparator())
            ?.takeIf { it.size >= 2 }
            ?: emptyList()
        // Entries at exactly 0 or 100 percent are left out of the split shown to the user.
        val tripTypeSplitData = tripTypes
            .filter { it.percentage != 0 && it.percentage != 100 }
            .map { VisitorsData.TripTypeSplit(it.percentage, it.type) }
        val localeLanguageCode = AndroidUtils.languageCode()
        // For an English locale the language split is skipped entirely; any other locale uses the
        // full TrustYou language list.
        val allLanguagesSplits = when (localeLanguageCode) {
            "en" -> emptyList()
            else -> trustYou?.languageSplit ?: emptyList()
        }
        val languageSplits = allLanguagesSplits
            .map { VisitorsData.LanguageSplit(it.percentage, it.name) }
            .filter { it.percentage != 0 && it.percentage != 100 }
        // Only the entry for the device language is kept. The result is null when no entry matches
        // or when the matching entry was at 0 or 100 percent.
        val languageSplitData = languageSplits
            .firstOrNull { it.language == localeLanguageCode }
        return VisitorsData(tripTypeSplitData, languageSplitData)
    }

    private class TripTypeComparator : Comparator<TripType> {
        override fun compare(t1: TripType, t2: TripType): Int {
            // Higher percentage sorts first because the arguments are swapped in the else branch;
            // equal percentages fall back to type rank. Example: solo 30 and business 30 tie, so
            // solo (rank 0) comes before business (rank 1), while a 40 entry precedes both.
            return if (t1.percentage == t2.percentage) {
                Integer.compare(typeToInt(t1.type), typeToInt(t2.type))
            } else {
                Integer.compare(t2.percentage, t1.percentage)
            }
        }

        /**
         * Any type outside the four listed ranks 4, so unknown types sort after known ones at the
         * same percentage.
         */
        fun typeToInt(type: String) = when (type) {
            "solo" -> 0
            "business" -> 1
            "couple" -> 2
            "family" -> 3
            else -> 4
        }
    }

    fun prepareReviewsHighlightsData(hotel: Hotel): List<HotelReviewHighlight> {
        // Highlights are produced only for hotels that pass hasRating, and any highlight with no
        // quotes is dropped.
        return if (hasRating(hotel)) {
            hotel.trustYou?.sentimentScoreList
                ?.takeIf { it.isNotNullNorEmpty() }
                ?.map {
                    HotelReviewHighlight(score = it.score,
                        name = it.name,
                        reviewCount = it.reviewCount,
                        text = buildReviewHighlightText(it),
                        quotes = it.highlights.map { it.text })
                }
                ?.filter { it.quotes.isNotEmpty() }
                ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun hasRating(hotel: Hotel): Boolean {
        // A rating of zero counts as no rating even when TrustYou data is present.
        return hotel.trustYou != null && hotel.rating != 0
    }

    fun buildReviewHighlightText(sentimentScore: TrustYou.Score): String {
        return when {
            // Summary sentences, when present, are joined with single spaces; otherwise the
            // score's short text is used.
            sentimentScore.summarySentences.isNullOrEmpty() -> sentimentScore.shortText
            else -> sentimentScore.summarySentences.joinToString(separator = " ") {
                it.text
            }
        }
    }
}
