/*
 * Groups the double-bed and twin-beds filters, so a proposal passes the group when any enabled
 * member accepts it. The group counts as initial only when every member does. Each member starts
 * enabled from its global setting. A member is AVAILABLE only when the proposal list contains both
 * TWIN and DOUBLE beds. Each member matches by rejecting the opposite bed type.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams

class OffersBedTypeFilters : OffersGroupFilters<OffersBedTypeFilters.OfferBedTypeFilter>() {

    /**
     * With both members enabled, a TWIN proposal passes through the twin filter even though the
     * double filter rejects it.
     */
    override fun match(item: Proposal): Boolean = enabledFilters().any { it.match(item) }

    override fun isInInitialState(): Boolean = items.all(OffersFilter::isInInitialState)

    sealed class OfferBedTypeFilter(
        list: List<Proposal>,
        private val isEnabledGlobally: Boolean
    ) : FilterWithoutParams<Proposal>(), OffersFilter {

        init {
            setState(
                if (checkAvailability(list)) Filter.State.AVAILABLE
                else Filter.State.NOT_AVAILABLE
            )
        }

        init {
            // Enable filters if they're enabled globally
            setEnabled(isEnabledGlobally)
        }

        // A list with only DOUBLE proposals returns false, which leaves both members
        // NOT_AVAILABLE.
        fun checkAvailability(list: List<Proposal>): Boolean {
            var hasTwinBeds = false
            var hasDoubleBeds = false

            for (proposal in list) {
                when (proposal.options.bedType) {
                    Proposal.BedType.TWIN -> hasTwinBeds = true
                    Proposal.BedType.DOUBLE -> hasDoubleBeds = true
                    else -> continue
                }

                // Stops scanning once both kinds have been seen; other bed types skip this check
                // through the continue above.
                if (hasTwinBeds && hasDoubleBeds) return true
            }

            return hasTwinBeds && hasDoubleBeds
        }

        override fun isInInitialState(): Boolean {
            return isEnabledGlobally == isEnabled()
        }

        class OfferBedTypeFilterDoubleBed(
            items: List<Proposal>,
            isEnabledGlobally: Boolean
        ) : OfferBedTypeFilter(items, isEnabledGlobally) {

            override fun match(item: Proposal): Boolean {
                // Rejects only TWIN, so UNKNOWN and any other type still pass.
                return item.options.bedType != Proposal.BedType.TWIN
            }
        }

        class OfferBedTypeFilterTwinBeds(
            items: List<Proposal>,
            isEnabledGlobally: Boolean
        ) : OfferBedTypeFilter(items, isEnabledGlobally) {

            override fun match(item: Proposal): Boolean {
                // Passes TWIN and every other non-DOUBLE type, UNKNOWN included; && binds tighter
                // than ||, so the dormitory test is a separate alternative.
                return item.options.bedType != Proposal.BedType.DOUBLE || item.options.dormitory && item.options.bedType == Proposal.BedType.UNKNOWN
            }
        }
    }
}
