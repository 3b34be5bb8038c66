/*
 * Aircraft-type toggles over a set of equipment codes. Regular matches a proposal when any of its
 * flights uses one of its codes. Unknown has no title and also matches flights whose equipment is
 * null.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

sealed class AircraftFilter(val title: String?, val iatas: Set<String>) : SerializableFilterWithoutParams<Proposal>() {

    abstract override val tag: String

    init {
        setState(Filter.State.AVAILABLE)
    }

    class Regular(title: String, iatas: Set<String>) : AircraftFilter(title, iatas) {
        override val tag: String = "AircraftFilter_$title"

        override fun match(item: Proposal): Boolean = item.allFlights.any { iatas.contains(it.equipment) }
    }

    class Unknown(iatas: Set<String>) : AircraftFilter(null, iatas) {
        override val tag: String = "AircraftFilter_UNKNOWN"

        /**
         * A single flight with null equipment is enough for the whole proposal to match.
         */
        override fun match(item: Proposal): Boolean = item.allFlights.any { it.equipment == null || iatas.contains(it.equipment) }
    }

    override fun reset() {
        params = true
    }
}
