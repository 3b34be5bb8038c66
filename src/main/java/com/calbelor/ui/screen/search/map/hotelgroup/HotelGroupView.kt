/*
 * Shows a group of hotels as a vertical list with a count title, and turns item and scroll events
 * into this screen's view actions. The nested adapter, each item view and the scroll listener all
 * push raw events into one shared relay. observeViewActions filters that relay by event type and
 * maps each kept event to a ViewAction. Callers feed data through bindTo, which fills the adapter
 * and updates the title.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsListView
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewModel
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet.BottomSheetRecyclerView
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.VisibleItemsScrollListener
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class HotelGroupView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Untyped so that item actions and scroll events can share it; events of any other type are
     * dropped by observeViewActions.
     */
    val viewActionsStream: PublishRelay<Any> = PublishRelay.create()
    /**
     * Each item view is built with createForGroup and given the same relay, so clicks and likes
     * reach observeViewActions.
     */
    val adapter: SimpleHotelListAdapter = object : SimpleHotelListAdapter() {

        override fun createHotelItemDelegate(): HotelListItemDelegate {
            return object : HotelListItemDelegate(viewActionsStream) {

                override fun createView(parent: ViewGroup): HotelListItemDelegate.HotelListCardView {
                    return HotelListItemView.createForGroup(parent, viewActionsStream)
                }
            }
        }
    }

    init {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_view_results_map_hotel_group, this, true) as HotelGroupView
        orientation = VERTICAL
    }

    /**
     * Merges four type-filtered streams; each upstream type maps to exactly one ViewAction.
     */
    fun observeViewActions(): Observable<ViewAction> = Observable.merge<ViewAction>(
        viewActionsStream.ofType(ResultsListView.ViewAction.ListScrolled::class.java)
            .map { ViewAction.OnListScrolled(it.impressions) },
        viewActionsStream.ofType(HotelListItemViewAction.Clicked::class.java)
            .map { ViewAction.OnItemClicked(it.model, it.page) },
        viewActionsStream.ofType(HotelListItemViewAction.LikeClicked::class.java)
            .map { ViewAction.OnLikeClicked(it.model) },
        viewActionsStream.ofType(HotelListItemViewAction.InteractionHappened::class.java)
            .map { ViewAction.OnInteractionHappened(it.model, it.page) }
    )

    fun bindTo(model: ViewModel) {
        adapter.bindTo(model.items)
        // The title count always matches the number of bound items.
        bindTitle(model.items.size)
    }

    fun bindTitle(hotelsCount: Int) {
        // Hidden for zero or one hotel; for example, a group of three shows the plural string for
        // 3.
        findViewById<TextView>(R.id.titleView).visibility = if (hotelsCount > 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.titleView).text =
            resources.getQuantityString(R.plurals.hl_hotel_group_count, hotelsCount, hotelsCount)
    }

    /**
     * Recycler setup happens here rather than in init, so it only runs when this view is inflated
     * from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<BottomSheetRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<BottomSheetRecyclerView>(R.id.recyclerView).addItemDecoration(HotelListItemDecoration(resources))
        findViewById<BottomSheetRecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<BottomSheetRecyclerView>(R.id.recyclerView).addOnScrollListener(
            VisibleItemsScrollListener(findViewById<BottomSheetRecyclerView>(R.id.recyclerView)) { (start, end) ->
                viewActionsStream.accept(
                    ResultsListView.ViewAction.ListScrolled(
                        (start..end).mapNotNull { position ->
                            (adapter.items?.getOrNull(position) as? HotelListItemViewModel)?.let { position to it.hotel }
                        }
                    )
                )
            }
        )
    }
}
