/*
 * Snapshots a parameterless filter as the Boolean held in params and restores by writing that
 * Boolean back.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams

abstract class SerializableFilterWithoutParams<T>
  : FilterWithoutParams<T>(),
    SerializableFilter<T, Boolean> {

  /**
   * Applies only to an AVAILABLE filter whose isEnabled() differs from the snapshot, for example
   * true on a disabled filter.
   */
  override fun canBeRestoredFromSnapshot(snapshot: Boolean): Boolean {
    return getState() == Filter.State.AVAILABLE && isEnabled() != snapshot
  }

  override fun restoreStateFromSnapshot(snapshot: Boolean) {
    params = snapshot
  }

  override fun takeSnapshot(): Boolean {
    return checkNotNull(params)
  }

  val snapshotType: Class<Boolean> = Boolean::class.java
}
