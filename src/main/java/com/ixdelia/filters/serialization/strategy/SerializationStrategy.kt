package com.ixdelia.filters.serialization.strategy

interface SerializationStrategy {

  fun serialize(snapshot: Map<String, Any>): String?

  /**
   * Expect groups to return [Map] of [Map]s.
   */
  fun deserialize(serialized: String): Map<String, Any>?
}
