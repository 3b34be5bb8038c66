/*
 * Groups per-agency proposal filters and passes a proposal when at least one enabled child accepts
 * it.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class AgencyFilters : SerializableFilterGroup<Proposal, SerializableFilterWithoutParams<Proposal>>() {

    override val tag = "AGENCY_FILTERS"

    /**
     * Children combine by OR. With no enabled children, any() returns false, so this method
     * rejects every proposal.
     */
    override fun match(item: Proposal): Boolean {
        return enabledFilters().any { it.match(item) }
    }
}
