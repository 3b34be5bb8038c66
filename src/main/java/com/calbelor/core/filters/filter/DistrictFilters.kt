/*
 * Groups per-district filters; a hotel passes when it is in any enabled district, and with no
 * enabled children any() returns false.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class DistrictFilters : SerializableFilterGroup<GodHotel, DistrictFilter>() {

    override val tag = "DISTRICT_FILTERS"

    override fun match(item: GodHotel): Boolean {
        return enabledFilters().any { it.match(item) }
    }
}
