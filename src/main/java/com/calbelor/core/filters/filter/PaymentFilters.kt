/*
 * Combines payment filters with AND, so with pay-now and pay-at-hotel both enabled, a proposal
 * needs both options.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class PaymentFilters : SerializableFilterGroup<Proposal, PaymentFilter>() {

    override val tag = "PAYMENT_FILTERS"

    override fun match(item: Proposal): Boolean = enabledFilters().all { it.match(item) }
}
