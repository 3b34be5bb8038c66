/*
 * Contract the presenter drives: the view receives the flattened rows and the total POI count,
 * collapses on request, and publishes clicks through viewActions.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.MvpView

interface PoiScoresView : MvpView {

    fun bindTo(list: List<Any>, itemsCount: Int)

    fun collapse()

    val viewActions: PublishRelay<Any>

    interface Action {

        data class OnItemClick(
            val item: DistanceMapPoiItemViewModel
        ) : Action

        data class OnToggleExpandClick(
            val poiScoreId: String
        ) : Action
    }
}
