/*
 * Hands snapshot maps to the injected strategy for conversion to and from a string, returning its
 * result unchanged, null included.
 */
package com.ixdelia.filters.serialization

import com.ixdelia.filters.serialization.strategy.SerializationStrategy

class SnapshotSerializer(val strategy: SerializationStrategy) {

  fun serialize(snapshot: Map<String, Any>): String? {
    return strategy.serialize(snapshot)
  }

  fun deserialize(serialized: String): Map<String, Any>? {
    return strategy.deserialize(serialized)
  }
}
