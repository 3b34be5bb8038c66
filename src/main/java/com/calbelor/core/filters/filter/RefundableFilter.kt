/*
 * Keeps offers whose options mark them refundable, one of the payment filters.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal

class RefundableFilter(items: List<Proposal>) : PaymentFilter(items) {
    override val tag = "REFUNDABLE_FILTER"

    override fun match(item: Proposal): Boolean = item.options.refundable
}
