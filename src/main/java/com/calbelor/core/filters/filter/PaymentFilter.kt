/*
 * Sealed base for payment filters that marks each one available on construction only if any given
 * proposal passes its match.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

sealed class PaymentFilter(items: List<Proposal>) : SerializableFilterWithoutParams<Proposal>() {
    init {
        setState(if (items.any(this::match)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE)
    }
}
