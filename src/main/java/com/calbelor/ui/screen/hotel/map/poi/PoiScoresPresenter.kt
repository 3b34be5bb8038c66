/*
 * Turns the stream of POI score models into one flat list of rows for the view, and reacts to the
 * view's clicks. On attach it subscribes to the interactor off the UI thread, stores each emitted
 * model and rebuilds the list on the UI thread. View actions go through handleAction. Each click
 * either toggles a group's expansion and rebuilds, or hands the chosen item to the map interactor.
 * expandedIds outlives model emissions, so groups stay expanded when new data arrives.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.HotelMapInteractor
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresView.Action.OnItemClick
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresView.Action.OnToggleExpandClick
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class PoiScoresPresenter(
    private val poiScoresInteractor: PoiScoresInteractor,
    private val hotelMapInteractor: HotelMapInteractor,
    private val rxSchedulers: RxSchedulers,
    private val strings: StringProvider
) : BasePresenter<PoiScoresView>() {

    /**
     * setUpData reads this, so it must not run before the first model is emitted.
     */
    private lateinit var model: PoiScoresViewModel
    private val expandedIds = mutableSetOf<String>()

    override fun attachView(view: PoiScoresView) {
        super.attachView(view)

        poiScoresInteractor.viewModel()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = {
                    model = it
                    setUpData()
                },
                onError = { Timber.w(it) }
            )

        view.viewActions.subscribeUntilDetach { handleAction(it) }
    }

    fun setUpData() {
        // Counts every POI, including rows hidden by collapsing, but no headers or toggles. For
        // example, 2 primary POIs plus groups of 7 and 3 gives 12.
        val itemsCount = model.primaryPois.size + model.pois.values.sumBy { it.size }
        val items = mutableListOf<Any>().apply {
            this += HeaderListItem(strings.getString(R.string.hl_primary_points), isFirst = true)
            addAll(model.primaryPois.markerLastItem())
            if (model.pois.isNotEmpty()) {
                this += HeaderListItem(strings.getString(R.string.hl_interesting_places), isFirst = false)
            }
            // Each group key is added as its own section row, ahead of that group's POIs.
            model.pois.forEach { (key, value) ->
                this += key

                // Groups longer than five items are collapsed unless the user expanded them
                if (value.size > 5) {
                    // A group of 8 shows all 8 rows plus a hide toggle carrying 3. When collapsed
                    // it shows 5 rows plus a show-more toggle carrying 3.
                    if (expandedIds.contains(key.id)) {
                        addAll(value.markerLastItem())
                        this += ShowMoreListItem(key.id, strings.getString(R.string.hl_hide, value.size - 5))
                    } else {
                        // The marking runs after take, so the fifth visible row closes the
                        // segment.
                        addAll(value.take(5).markerLastItem())
                        this += ShowMoreListItem(key.id, strings.getString(R.string.hl_show_more, value.size - 5))
                    }
                } else {
                    addAll(value.markerLastItem())
                }
            }
        }
        // The view is null when it is detached, and then the rebuilt list is dropped.
        view?.bindTo(items, itemsCount)
    }

    /**
     * Returns a copy whose last item has lastInSegment set. The receiver list stays unchanged, and
     * an empty list comes back as is.
     */
    fun List<DistanceMapPoiItemViewModel>.markerLastItem(): List<DistanceMapPoiItemViewModel> {
        if (isEmpty()) {
            return this
        }

        return toMutableList().apply {
            this[lastIndex] = last().copy(lastInSegment = true)
        }.toList()
    }

    fun handleAction(action: Any) {
        when (action) {
            is OnToggleExpandClick -> handleRoomExpand(action.poiScoreId)
            is OnItemClick -> handleItemClick(action.item)
        }
    }

    /**
     * Each click flips the group between expanded and collapsed, then rebuilds the whole list.
     */
    fun handleRoomExpand(poiScoreId: String) {
        if (expandedIds.contains(poiScoreId)) {
            expandedIds.remove(poiScoreId)
        } else {
            expandedIds += poiScoreId
        }
        setUpData()
    }

    fun handleItemClick(item: DistanceMapPoiItemViewModel) {
        hotelMapInteractor.onItemSelect(item)
        view?.collapse()
    }

}
