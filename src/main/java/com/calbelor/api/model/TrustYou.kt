/*
 * Immutable review-analysis model: one root object holds per-category sentiment scores,
 * good-to-know notes, an overall hotel summary, and trip-type and language splits. Every nested
 * type also implements Serializable, because Java serialization of the root walks each field and
 * throws NotSerializableException on any value that is not serializable. Highlight is shared by
 * both Score and GoodToKnow.
 */
package com.calbelor.api.model

import java.io.Serializable

data class TrustYou(
        val sentimentScoreList: List<Score>,
        val goodToKnow: List<GoodToKnow>,
        val hotelSummary: HotelSummary,
        val tripTypeSplit: List<TripType>,
        val languageSplit: List<Language>
) : Serializable {

    /**
     * Per-category sentiment: ratio is held as a String while score and reviewCount are Ints, and
     * subcategories repeat the same ratio/score/shortText shape one level down.
     */
    data class Score(
            val ratio: String,
            val reviewCount: Int,
            val categoryId: String,
            val name: String,
            val shortText: String,
            val score: Int,
            val subcategories: List<Subcategory>,
            val highlights: List<Highlight>,
            val summarySentences: List<SummarySentence>
    ) : Serializable {

        data class Subcategory(
                val categoryName: String,
                val text: String,
                val count: Float,
                val ratio: String,
                val categoryId: String,
                val shortText: String,
                val score: Int,
                val relevance: Float
        ) : Serializable

        data class SummarySentence(
                val categoryIdList: List<String>,
                val sentiment: String,
                val text: String
        ) : Serializable

        /**
         * Named companion with no members, so Score.Category refers to the companion object
         * itself.
         */
        companion object Category
    }

    data class GoodToKnow(
            val score: Int,
            val categoryName: String,
            val text: String,
            val ratio: String,
            val ratioType: RatioType,
            val highlights: List<Highlight>
    ) : Serializable {

        /**
         * rank gives an explicit order, BAD 0 < NEUTRAL 1 < GOOD 2, so comparisons can use rank
         * rather than depend on declaration order.
         */
        enum class RatioType(val rank: Int) : Serializable {
            BAD(0),
            NEUTRAL(1),
            GOOD(2)
        }
    }

    data class Highlight(
            val text: String,
            val confidence: Float
    ) : Serializable

    data class HotelSummary(
            val score: Int,
            val text: String,
            val popularity: Int,
            val reviewsCount: Int
    ) : Serializable

    data class TripType(
            val type: String,
            val percentage: Int
    ) : Serializable

    data class Language(
            val name: String,
            val percentage: Int
    ) : Serializable
}
