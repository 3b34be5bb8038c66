/*
 * Accepts hotels located in a given district and starts in the AVAILABLE state. Its tag is the
 * district id as text.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.District
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class DistrictFilter(val district: District) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag: String = district.id.toString()

    init {
        setState(Filter.State.AVAILABLE)
    }

    override fun match(item: GodHotel): Boolean {
        // Reads as (id == -1 && districts empty) || any id matches. A district with id -1
        // therefore also accepts hotels that have no districts. For example, a -1 filter accepts a
        // hotel with [] but rejects one with [district 5].
        return district.id == -1 && item.hotel.districts.isEmpty() || item.hotel.districts.any { it.id == district.id }
    }
}
