/*
 * Builds a group snapshot only from the disabled serializable filters, keyed by tag, the reverse
 * of the base group's enabled-only snapshot.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter

/**
 * Snapshot contains disabled filters with correspondent snapshots.
 */
abstract class InvertedFilterGroup<T, F : Filter<out T>> : SerializableFilterGroup<T, F>() {

  override fun takeSnapshot(): Map<String, Any> {
    return serializableFilters()
        .filterNot { it.isEnabled() }
        .associateBy({ it.tag }, { it.takeSnapshot() })
  }

}
