/*
 * Holds filters under a tag while matching every item, so the group never excludes anything.
 */
package com.ixdelia.filters

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class NoOpFilterGroup<T, F: Filter<out T>>(filters: List<F>,
                                           override val tag: String)
    : SerializableFilterGroup<T, F>() {

    val filters = filters

    init {
        this.items = filters
    }

    override fun match(item: T) = true
}
