/*
 * Treats a filter group as one serializable filter whose snapshot maps each child's tag to that
 * child's own snapshot. Children that are not SerializableFilter instances are skipped by every
 * method here.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class SerializableFilterGroup<T, F : Filter<out T>>
  : FilterGroup<T, F>(),
    SerializableFilter<T, Map<String, Any>> {

  /**
   * Only enabled children are included; if two children share a tag, associateBy keeps the later
   * one's snapshot.
   */
  override fun takeSnapshot(): Map<String, Any> {
    return serializableFilters()
        .asSequence()
        .filter { it.isEnabled() }
        .associateBy({ it.tag }, { it.takeSnapshot() })

  }

  @Suppress("UNCHECKED_CAST")
  override fun restoreStateFromSnapshot(snapshot: Map<String, Any>) {
    val filtersByTag = serializableFilters().associateBy { it.tag }
    // Entries with an unknown tag, or that the matching child rejects, are ignored, so a partial
    // snapshot restores only what fits.
    snapshot.forEach { (tag, snapshot) ->
      filtersByTag[tag]
          ?.takeIf { it.canBeRestoredFromSnapshot(snapshot) }
          ?.let { it.restoreStateFromSnapshot(snapshot) }
    }
  }

  override fun canBeRestoredFromSnapshot(snapshot: Map<String, Any>): Boolean {
    val filtersByTag = serializableFilters().associateBy { it.tag }
    // True if at least one entry can be applied; an empty snapshot gives false.
    return snapshot.asSequence().any { (tag, snapshot) ->
      filtersByTag[tag]?.canBeRestoredFromSnapshot(snapshot) == true
    }
  }

  val snapshotType: Type = object : TypeToken<Map<String, Any>>() {}.type

  @Suppress("UNCHECKED_CAST")
  fun serializableFilters(): List<SerializableFilter<T, Any>> {
    return availableFilters()
        .mapNotNull { it as? SerializableFilter<T, Any> }
  }
}
