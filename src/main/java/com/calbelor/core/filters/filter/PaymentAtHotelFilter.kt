/*
 * Payment filter keeping proposals that allow paying later; PaymentFilter sets its availability.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal

class PaymentAtHotelFilter(items: List<Proposal>) : PaymentFilter(items) {
    override val tag = "PAYMENT_AT_HOTEL_FILTER"
    override fun match(item: Proposal): Boolean = item.options.payLater
}
