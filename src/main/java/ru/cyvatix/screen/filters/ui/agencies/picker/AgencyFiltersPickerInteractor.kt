/*
 * Edits the agency filter group held by the repository and turns it into picker rows. The group is
 * looked up once at construction, which fails with IllegalStateException if it is absent, and a
 * snapshot may be taken then so later edits can be undone.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import io.reactivex.Observable
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.screen.filters.ui.FiltersListItem

class AgencyFiltersPickerInteractor(val filtersRepository: FiltersRepository) : AgencyFiltersPickerContract.Interactor {

    private val filters = filtersRepository.ticketFilters.findFilter(AgenciesFilterGroup::class.java)
            ?: throw IllegalStateException("Required value was null.")

    private var snapshot: Map<String, Any>? = null

    /**
     * Only an enabled group gets a snapshot, and a disabled one is later undone by reset.
     */
    init {
        if (filters.isEnabled()) {
            snapshot = filters.takeSnapshot()
        }
    }

    /**
     * If a snapshot exists but cannot be restored, the state is left unchanged.
     */
    override fun revertChangedFilters() {
        if (snapshot != null) {
            val localSnapshot = snapshot!!
            if (filters.canBeRestoredFromSnapshot(localSnapshot)) {
                filters.restoreStateFromSnapshot(localSnapshot)
            }
        } else {
            filters.reset()
        }
    }

    /**
     * Each repository emission rebuilds the whole list, and the emitted value itself is ignored.
     */
    override fun observeViewModel(): Observable<List<FiltersListItem>> {
        return filtersRepository.observeFilters()
                .map { createViewModel() }
    }

    /**
     * Builds a select-all row, then a divider, then one row per agency, so three agencies give
     * five rows.
     */
    fun createViewModel(): List<FiltersListItem> {
        val result: MutableList<FiltersListItem> = mutableListOf()

        result.add(FiltersListItem.SelectAllFiltersItem(filters))

        result.add(FiltersListItem.FiltersSectionDivider)

        filters.items.map(FiltersListItem::AgencyFilterItem).toCollection(result)

        return result
    }

    override fun checkAllAgencies(isChecked: Boolean) {
        filters.items.forEach { filter -> filter.setEnabled(isChecked) }
    }
}
