/*
 * Builds a model HotelPoiScores from the proto, with one HotelPoiScore per score map entry, the
 * entry key as its id and nearest POIs converted by HotelPoiMapper; signals are passed through
 * unchanged.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelPoiScore
import com.calbelor.api.model.HotelPoiScores

object HotelPoiScoresMapper {

    fun map(scores: com.calbelor.api.proto.HotelPoiScores): HotelPoiScores {
        // Interning the category and title lets equal strings repeated across entries share one
        // instance.
        return HotelPoiScores(
            scores.scoresMap.map { (category, poiData) ->
                HotelPoiScore(
                    id = category.intern(),
                    title = poiData.localizedTitle.intern(),
                    score = poiData.score,
                    nearestPois = poiData.nearestPoisList.map { HotelPoiMapper.map(it) },
                )
            },
            scores.signals,
        )
    }
}
