package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.City
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Poi
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.Season

/**
 * The states of one search, in the order SearchRepository emits them: Initial, then Progress and
 * Results, until Results with stopFlag, an Error or Canceled.
 */
sealed class Search {

    abstract val initialData: SearchInitialData

    data class Initial(override val initialData: SearchInitialData) : Search()

    /**
     * gatesStatusMap tells for each gate of the search whether it has answered.
     */
    data class Progress(
        override val initialData: SearchInitialData,
        val searchInfo: SearchInfo,
        val gatesStatusMap: Map<Int, Boolean>
    ) : Search()

    data class Results(
        override val initialData: SearchInitialData,
        val searchInfo: SearchInfo,
        val hotels: List<GodHotel>,
        val suggestions: List<Int>,
        val vibeBadges: List<Badge>,
        val poisInCities: Map<City, List<Poi>>,
        val seasonsInCities: Map<City, List<Season>>,
        val gatesInfoMap: Map<Int, GateAdditionalInfo>,
        val gatesStatusMap: Map<Int, Boolean>,
        val priceDeviationFactor: Float,
        val stopFlag: Boolean
    ) : Search() {
        /**
         * True once every gate has answered; earlier results are live ones.
         */
        val isFinal: Boolean
            get() = stopFlag
    }

    data class Error(override val initialData: SearchInitialData, val error: Throwable) : Search()

    data class Canceled(override val initialData: SearchInitialData) : Search()
}
