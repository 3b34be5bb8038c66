package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal

/**
 * Фильтр, который объединяет базовые фильтры предложения, например,
 * такие как: цена, авиакомпания, багаж и другие.
 * Предложение проходит, только если его пропускают все включенные фильтры.
 */
class ProposalFilterGroup(filters: List<Filter<Proposal>>) :
    SerializableFilterGroup<Proposal, Filter<Proposal>>() {

    override val tag: String = "ProposalFilterGroup"

    init {
        this.items = filters
    }

    /**
     * all() over an empty list is true, so with no enabled filters every proposal passes; it stops
     * at the first filter that rejects.
     */
    override fun match(item: Proposal) =
        enabledFilters().all { it.match(item) }
}
