/*
 * Converts protobuf TrustYou review data into the app's TrustYou model. The top-level map hands
 * each nested message to a matching overload: sentiment scores, good-to-know items, summary,
 * trip-type split and language split. The overloads share no state, so they can be called in any
 * order. One good-to-know item with an unrecognized ratio throws and aborts the whole conversion.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.TrustYou
import com.calbelor.api.proto.Trustyou

object TrustYouMapper {

    fun map(proto: Trustyou): TrustYou {
        return TrustYou(
            proto.sentimentScoreListList.map { map(it) },
            proto.goodToKnowList.map { map(it) },
            map(proto.summary),
            map(proto.tripTypeSplit),
            map(proto.languageSplitMap)
        )
    }

    fun map(list: Trustyou.SentimentScoreList): TrustYou.Score {
        return TrustYou.Score(
            list.ratio,
            list.reviewCount,
            list.categoryId,
            list.categoryName,
            list.shortText,
            list.score,
            list.subCategoryListList.map {
                // Each subcategory is copied field by field, with none filtered or reordered.
                TrustYou.Score.Subcategory(
                    it.categoryName,
                    it.text,
                    it.count,
                    it.ratio,
                    it.categoryId,
                    it.shortText,
                    it.score,
                    it.relevance
                )
            },
            list.highlightListList.map { TrustYou.Highlight(it.text, it.confidence) },
            list.summarySentenceListList.map { TrustYou.Score.SummarySentence(it.categoryIdListList, it.sentiment, it.text) }
        )
    }

    fun map(know: Trustyou.GoodToKnow): TrustYou.GoodToKnow {
        // The match is exact and case-sensitive, so "good" or an empty ratio throws
        // IllegalArgumentException. The raw string is kept next to the enum.
        val ratioType = when (know.ratio) {
            "Good" -> TrustYou.GoodToKnow.RatioType.GOOD
            "Neutral" -> TrustYou.GoodToKnow.RatioType.NEUTRAL
            "Bad" -> TrustYou.GoodToKnow.RatioType.BAD
            else -> throw IllegalArgumentException("Unknown ratio=${know.ratio}")
        }
        return TrustYou.GoodToKnow(
            know.score,
            know.categoryName,
            know.text,
            know.ratio,
            ratioType,
            know.highlightListList.map { TrustYou.Highlight(it.text, it.confidence) }
        )
    }

    fun map(summary: Trustyou.Summary): TrustYou.HotelSummary {
        return TrustYou.HotelSummary(
            summary.score,
            summary.text,
            summary.popularity,
            summary.reviewsCount
        )
    }

    fun map(split: Trustyou.TripTypeSplit): List<TrustYou.TripType> {
        // Each entry becomes one TripType in the map's iteration order. Keys are interned so
        // repeated trip-type names share one String.
        return split.tripTypeSplitMap.map { TrustYou.TripType(it.key.intern(), it.value) }
    }

    fun map(languageSplitMap: Map<String, Trustyou.LanguageSplit>): List<TrustYou.Language> {
        // Only each split's percentage is kept. The language key is interned, as in the trip-type
        // mapping.
        return languageSplitMap.map { TrustYou.Language(it.key.intern(), it.value.percentage) }
    }
}
