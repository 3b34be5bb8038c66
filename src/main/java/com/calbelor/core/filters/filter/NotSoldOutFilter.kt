/*
 * Keeps hotels with at least one offer; a hotel whose offer list is empty is treated as sold out.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class NotSoldOutFilter : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = "NOT_SOLD_OUT_FILTER"

    override fun match(item: GodHotel): Boolean = item.offers.isNotEmpty()
}
