/*
 * Holds the airport filter group for one segment, snapshots it on entry so edits can be undone,
 * and turns it into picker rows. setSegmentIndex must run before anything reads filters, since
 * every other method uses the lateinit group. observeViewModel rebuilds the whole row list
 * whenever the repository reports a change or a segment is selected.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import android.content.res.Resources

import androidx.annotation.StringRes

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.source.DeviceDataProvider

class AirportFiltersPickerInteractor(
    private val filtersRepository: FiltersRepository,
    deviceDataProvider: DeviceDataProvider
) : AirportFiltersPickerContract.Interactor {

    private val res: Resources = deviceDataProvider.resources
    private val viewModelUpdateRelay = PublishRelay.create<Unit>()

    var segmentIndex: Int = -1
        private set

    private lateinit var filters: AirportsFilterGroup
    /**
     * Null unless the current segment's group was enabled on entry. It then holds that group's state
     * from entry.
     */
    private var snapshot: Map<String, Any>? = null

    /**
     * With a snapshot, the group returns to its entry state only if it accepts the snapshot,
     * otherwise edits stay; without one, the group was disabled on entry and is reset.
     */
    override fun revertChangedFilters() {
        val snapshot = snapshot
        if (snapshot != null) {
            if (filters.canBeRestoredFromSnapshot(snapshot)) {
                filters.restoreStateFromSnapshot(snapshot)
            }
        } else {
            filters.reset()
        }
    }

    override fun setSegmentIndex(segmentIndex: Int) {
        this.segmentIndex = segmentIndex

        // An index with no matching group throws IllegalStateException instead of leaving filters
        // unset.
        this.filters = filtersRepository.ticketFilters
            .findFilter(AirportsFilterGroup::class.java, segmentIndex)
            ?: error("Cannot find segment for index ${this.segmentIndex}")

        // Snapshot the state on entering the screen so that discarded changes can be rolled back.
        if (filters.isEnabled()) {
            this.snapshot = filters.takeSnapshot()
        } else {
            this.snapshot = null
        }

        // Pushes a rebuild for the new segment; a PublishRelay keeps nothing, so the pulse is lost
        // if nothing subscribes yet.
        viewModelUpdateRelay.accept(Unit)     // send unit, it can be anything really
    }

    override fun checkAllAirports(checked: Boolean) {
        filters.items.forEach {
            it.setEnabled(checked)
        }
    }

    /**
     * Each source only signals a change; its value is ignored and the rows are rebuilt from the
     * current group.
     */
    override fun observeViewModel() = Observable.merge(
        filtersRepository.observeFilters(),
        viewModelUpdateRelay)
        .map { generateViewModel() }

    /**
     * Rows start with the select-all toggle, then a header and rows for each non-empty section;
     * for example 2 departures, no stopovers and 3 arrivals give 1 + 3 + 4 = 8 rows.
     */
    fun generateViewModel(): List<FiltersListItem> {
        val items = mutableListOf<FiltersListItem>()

        // Toggle for All Filters (enable/disable all items)
        items.add(FiltersListItem.SelectAllFiltersItem(filters))

        filters.departures
            .takeIf(List<AirportFilter>::isNotEmpty)
            ?.let { addAirports(items, it, R.string.filters_title_section_departure_airports) }

        filters.stopovers
            .takeIf(List<AirportFilter>::isNotEmpty)
            ?.let { addAirports(items, it, R.string.filters_title_section_stopovers) }

        filters.arrivals
            .takeIf(List<AirportFilter>::isNotEmpty)
            ?.let { addAirports(items, it, R.string.filters_title_section_arrival_airports) }

        return items
    }

    fun addAirports(items: MutableList<FiltersListItem>, airports: List<AirportFilter>,
        @StringRes titleRes: Int) {
        val title = res.getString(titleRes)
        items += FiltersListItem.FilterSectionHeader(title)
        items += airports.map(FiltersListItem::AirportFilterItem)
    }
}
