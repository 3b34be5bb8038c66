package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter

interface SerializableFilter<T, S> : Filter<T> {

  /**
   * Tag is used as a key when saving filter's snapshot to map.
   */
  val tag: String

  /**
   * Returns data needed to restore state.
   */
  fun takeSnapshot(): S

  /**
   * Used to check if snapshot can be applied to current filter.
   */
  fun canBeRestoredFromSnapshot(snapshot: S): Boolean

  /**
   * Restores previous state of a filter (ex. params)
   */
  fun restoreStateFromSnapshot(snapshot: S)
}
