/*
 * Combines segment filters: a list of proposal segments passes only when every filter from
 * enabledFilters() passes it, so with none enabled everything passes.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.ProposalSegment

open class SegmentsFilterGroup(
    override val tag: String,
    filters: List<Filter<List<ProposalSegment>>>
) : SerializableFilterGroup<List<ProposalSegment>, Filter<List<ProposalSegment>>>() {

    init {
        this.items = filters
    }

    override fun match(item: List<ProposalSegment>) =
        enabledFilters().all { it.match(item) }
}
