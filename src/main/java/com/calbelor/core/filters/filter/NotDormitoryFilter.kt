/*
 * Keeps proposals not flagged as dormitory; this class takes no item list and sets no
 * availability.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class NotDormitoryFilter : SerializableFilterWithoutParams<Proposal>() {

    override val tag = "NOT_DORMITORY_FILTER"

    override fun match(item: Proposal): Boolean = !item.options.dormitory
}
