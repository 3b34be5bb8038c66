/*
 * Base for ticket filter sets that work through apply, which returns the passing proposals, and
 * findFilter; match always throws NotImplementedError through matchItem, so this group cannot be
 * used as an ordinary filter.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.entity.FilteredProposals

abstract class TicketFilters :
    SerializableFilterGroup<Any, Filter<out Any>>() {

    /**
     * Нужно ли фильтровать по IATA коду.
     */
    var isShouldFilterByIata = false

    abstract fun <T : Filter<out Any>> findFilter(type: Class<T>, segmentIndex: Int = -1): T?

    abstract fun apply(proposals: List<Proposal>): FilteredProposals

    override fun match(item: Any) = matchItem(item)

    fun matchItem(@Suppress("UNUSED_PARAMETER") item: Any): Nothing = throw NotImplementedError()
}
