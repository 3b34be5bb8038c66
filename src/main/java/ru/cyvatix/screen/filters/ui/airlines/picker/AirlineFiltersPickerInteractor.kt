/*
 * Builds the airline picker list and applies checkbox changes to the shared ticket filters. It
 * finds the airline and alliance groups in the repository's ticket filters and joins their items
 * into one group for select-all and revert. A snapshot taken at construction lets the up button
 * restore the state the picker opened with. Each repository emission rebuilds the whole list from
 * the live filter objects.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import android.content.res.Resources

import com.ixdelia.filters.NoOpFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

import io.reactivex.Observable

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.source.DeviceDataProvider

class AirlineFiltersPickerInteractor(
    private val filtersRepository: FiltersRepository,
    deviceDataProvider: DeviceDataProvider,
) : AirlineFiltersPickerContract.Interactor {

    private val res: Resources = deviceDataProvider.resources

    private val ticketFilters: TicketFilters = filtersRepository.ticketFilters
    /**
     * Throws IllegalStateException if the ticket filters have no airline group, so the picker
     * needs that group to exist.
     */
    private val airlineFilters: AirlinesFilterGroup = checkNotNull(ticketFilters.findFilter(AirlinesFilterGroup::class.java))
    private val alliancesFilters: AlliancesFilterGroup = checkNotNull(ticketFilters.findFilter(AlliancesFilterGroup::class.java))
    /**
     * Airline items come first and alliance items follow, so checking all items or resetting
     * covers both kinds.
     */
    private val allFilters: NoOpFilterGroup<Proposal, SerializableFilterWithoutParams<Proposal>> =
        NoOpFilterGroup(
            filters = airlineFilters.items + alliancesFilters.items,
            tag = "filters",
        )

    /**
     * The snapshot is taken only once, when the interactor is created. If the combined group is
     * disabled then, nothing is stored and a revert falls back to reset.
     */
    private var snapshot: Map<String, Any>? = if (allFilters.isEnabled()) allFilters.takeSnapshot() else null

    override fun observeViewModel(): Observable<List<FiltersListItem>> {
        return filtersRepository.observeFilters()
            .map { convertToViewModel() }
    }

    override fun revertChangedFilters() {
        snapshot?.let(allFilters::restoreStateFromSnapshot) ?: allFilters.reset()
    }

    /**
     * The rows run in this order: select-all, low-cost, the alliance header with one row per
     * alliance, then the airline header with one row per airline. For example, 3 alliances and 40
     * airlines give 2 + 1 + 3 + 1 + 40 = 47 rows.
     */
    fun convertToViewModel(): List<FiltersListItem> {
        return mutableListOf<FiltersListItem>().apply {
            add(FiltersListItem.SelectAllFiltersItem(allFilters))

            val selectLowCostersItem = FiltersListItem.SelectLowcostersItem(airlineFilters)
            add(selectLowCostersItem)

            val allianceSectionHeader = FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_alliances))
            add(allianceSectionHeader)

            for (airlineFilter in alliancesFilters.items) {
                val filterItem = FiltersListItem.AllianceFilterItem(airlineFilter)
                add(filterItem)
            }

            val airlinesSectionHeader = FiltersListItem.FilterSectionHeader(res.getString(R.string.filters_title_section_airlines))
            add(airlinesSectionHeader)

            for (airlineFilter in airlineFilters.items) {
                val filterItem = FiltersListItem.AirlineFilterItem(airlineFilter)
                add(filterItem)
            }
        }
    }

    override fun setAllianceChecked(name: String, checked: Boolean) {
        airlineFilters.items
            .asSequence()
            .filter { (it.airline.allianceName ?: "") == name }
            .forEach { it.setEnabled(checked) }
    }

    override fun checkAllItems(checked: Boolean) {
        for (item in allFilters.items) {
            item.setEnabled(checked)
        }
    }

    /**
     * Only low-cost airlines change, and the other airline and alliance items keep their state.
     */
    override fun checkLowcosters(checked: Boolean) {
        airlineFilters.items
            .asSequence()
            .filter { it.airline.isLowcost }
            .forEach {
                it.setEnabled(checked)
            }
    }
}
