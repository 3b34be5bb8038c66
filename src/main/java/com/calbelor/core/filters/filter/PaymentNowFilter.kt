/*
 * Payment filter keeping proposals whose options allow paying right now.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal

class PaymentNowFilter(items: List<Proposal>) : PaymentFilter(items) {
    override val tag = "PAYMENT_NOW_FILTER"
    override fun match(item: Proposal): Boolean = item.options.payNow
}
