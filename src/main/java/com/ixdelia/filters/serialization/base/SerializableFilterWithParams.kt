/*
 * Uses the current params as the snapshot and restores by assigning them back; takeSnapshot throws
 * IllegalStateException when params is null.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.FilterWithParams

abstract class SerializableFilterWithParams<T, P : Any>
  : FilterWithParams<T, P>(),
    SerializableFilter<T, P> {

  override fun takeSnapshot(): P {
    return checkNotNull(params)
  }

  override fun restoreStateFromSnapshot(snapshot: P) {
    params = snapshot
  }

}
