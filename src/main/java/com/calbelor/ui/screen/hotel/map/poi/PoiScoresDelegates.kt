/*
 * Groups the four adapter delegates used by the POI scores list, each claiming one item class from
 * the mixed List<Any> and creating its row view. Header and score rows only display data. Distance
 * rows get the shared relay so they can emit their own actions. The footer turns taps into a
 * segment-id callback.
 */
package com.calbelor.ui.screen.hotel.map.poi

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.map.poi.view.DistanceItemView
import com.calbelor.ui.screen.hotel.map.poi.view.PoiScoreHeaderView
import com.calbelor.ui.screen.hotel.map.poi.view.ScoreItemView
import com.calbelor.ui.screen.hotel.map.poi.view.ShowMoreFooterView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

class PoiScoresDelegates {
    class HeaderDelegate : BaseAdapterDelegate<HeaderListItem, PoiScoreHeaderView>() {
        override fun isForViewType(item: Any): Boolean = item is HeaderListItem

        override fun createView(parent: ViewGroup): PoiScoreHeaderView = PoiScoreHeaderView.create(parent)
    }

    class PoiScoreDelegate : BaseAdapterDelegate<HotelPoiScoreItemViewModel, ScoreItemView>() {
        override fun isForViewType(item: Any): Boolean = item is HotelPoiScoreItemViewModel

        override fun createView(parent: ViewGroup): ScoreItemView = ScoreItemView.create(parent)
    }

    /**
     * Each DistanceItemView created here receives the same relay, so every distance row reports
     * actions to one stream.
     */
    class DistancePoiDelegate(
        private val viewActions: PublishRelay<Any>,
    ) : BaseAdapterDelegate<DistanceMapPoiItemViewModel, DistanceItemView>() {
        override fun isForViewType(item: Any): Boolean = item is DistanceMapPoiItemViewModel

        override fun createView(parent: ViewGroup): DistanceItemView =
            DistanceItemView.create(parent, viewActions)
    }

    class ShowMoreFooterDelegate(
        private val onClick: (String) -> Unit,
    ) : BaseAdapterDelegate<ShowMoreListItem, ShowMoreFooterView>() {
        override fun isForViewType(item: Any): Boolean = item is ShowMoreListItem

        override fun createView(parent: ViewGroup): ShowMoreFooterView {
            // A null segmentId makes let skip the call, so onClick only ever receives a non-null
            // id.
            return ShowMoreFooterView.create(parent) { segmentId -> segmentId?.let(onClick) }
        }
    }
}
