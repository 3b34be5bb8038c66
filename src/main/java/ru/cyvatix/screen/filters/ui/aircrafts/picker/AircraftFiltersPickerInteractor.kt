/*
 * Turns the aircraft filter group from the ticket filters into picker list rows and edits that
 * group in place. A snapshot is taken at construction only when the group is already enabled, so
 * revertChangedFilters can undo edits; without a snapshot, reverting resets the group. Every
 * emission of the repository's filters rebuilds the whole row list.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import android.content.res.Resources

import io.reactivex.Observable

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AircraftFilter
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.source.DeviceDataProvider

class AircraftFiltersPickerInteractor(private val filtersRepository: FiltersRepository,
                                      deviceDataProvider: DeviceDataProvider) : AircraftFiltersPickerContract.Interactor {
    private val res: Resources = deviceDataProvider.resources

    /**
     * Fails with IllegalStateException at construction if the ticket filters hold no aircraft
     * group.
     */
    private val filters = checkNotNull(filtersRepository.ticketFilters.findFilter(AircraftsFilterGroup::class.java))
    private var snapshot: Map<String, Any>? = null

    init {
        if (filters.isEnabled()) {
            snapshot = filters.takeSnapshot()
        }
    }

    override fun revertChangedFilters() {
        when {
            snapshot != null ->
                if (filters.canBeRestoredFromSnapshot(snapshot!!)) {
                    filters.restoreStateFromSnapshot(snapshot!!)
                }
            else -> filters.reset()
        }
    }

    override fun observeViewModel(): Observable<List<FiltersListItem>> {
        return filtersRepository.observeFilters()
            .map { createViewModel() }
    }

    override fun checkAllAircrafts(isChecked: Boolean) {
        filters.items.forEach { it.setEnabled(isChecked) }
    }

    fun createViewModel(): List<FiltersListItem> {
        val result = mutableListOf<FiltersListItem>()

        val infoTitle = res.getString(R.string.filters_note_title_aircrafts)
        val infoText = res.getString(R.string.filters_note_body_aircrafts)
        result.add(FiltersListItem.FilterNote(infoTitle, infoText))

        result.add(FiltersListItem.SelectAllFiltersItem(filters))
        result.add(FiltersListItem.FiltersSectionDivider)

        // Each aircraft gets one row, and an extra divider goes before any Unknown aircraft so it
        // sits in its own section.
        filters.items.forEach {
            if (it is AircraftFilter.Unknown) {
                result.add(FiltersListItem.FiltersSectionDivider)
            }
            val title = it.title
            result.add(FiltersListItem.AircraftFilterItem(it, title))
        }

        return result
    }


}
