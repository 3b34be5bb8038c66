/*
 * Keeps only proposals with baggage included. match removes, in place, every term in the
 * proposal's filteredNativePrices whose bag type is not BAGGAGE_INCLUDED, then drops gates left
 * empty. Creator.record gathers the bag types seen across proposals, and the filter is available
 * only when more than one type was found.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

private val TAG = "BaggageFilter"

class BaggageFilter(isAvailable: Boolean): SerializableFilterWithoutParams<Proposal>() {

    override val tag = TAG
    private var state = if (isAvailable) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    override fun getState() = state
    override fun setState(state: Filter.State) {
        this.state = state
    }

    // Drops terms without included baggage; the proposal matches while any gate is left
    override fun match(item: Proposal): Boolean {
        // The proposal's own map is edited, so the removed terms also stay gone for any code that
        // reads filteredNativePrices later.
        val prices = item.filteredNativePrices
        prices.values.removeAll {
            it.values.removeAll {
                // A missing baggage info at either level counts as not included, so that term is
                // removed.
                it.baggageInfo?.baggageInfo?.bagsType != BaggageInfo.Type.BAGGAGE_INCLUDED
            }
            it.isEmpty()
        }

        return prices.isNotEmpty()
    }

    class Creator: FilterCreator<Proposal> {
        var bagTypes = HashSet<BaggageInfo.Type>()

        /**
         * For example, having seen only BAGGAGE_INCLUDED gives size 1 and the filter is
         * unavailable; once a second type appears, it becomes available.
         */
        fun isAvailable() = bagTypes.size > 1

        fun record(data: Proposal) {
            // Once two types have been seen, availability cannot change, so further proposals are
            // skipped.
            if (isAvailable()) return

            val terms = data.terms
            val types = ArrayList<Terms>()
            terms.values.forEach {
                types.addAll(it.values)
            }
            // Unlike match, this reads the baggage chain without null checks.
            types
                .map { it.baggageInfo.baggageInfo.bagsType }
                .let { bagTypes.addAll(it)}
        }

        override fun create(map: Map<String, String?>?) = BaggageFilter(isAvailable())
    }
}
