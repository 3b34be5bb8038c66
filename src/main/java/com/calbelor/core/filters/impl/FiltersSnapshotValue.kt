/*
 * Stores a map of filter state as one string preference. Writes serialize the map with
 * SnapshotSerializer over the native strategy and encode its bytes as Base64. Reads decode and
 * deserialize that string, and serializer errors are logged through Timber rather than thrown.
 */
package com.calbelor.core.filters.impl

import android.util.Base64
import com.ixdelia.filters.serialization.SnapshotSerializer
import com.ixdelia.filters.serialization.strategy.native_.NativeSerializationStrategy
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import timber.log.Timber

class FiltersSnapshotValue(
    delegate: KeyValueDelegate,
    key: String,
) : TypedValue<Map<String, Any>>(
    delegate = delegate,
    key = key,
    defaultValue = emptyMap()
) {

    val serializer = SnapshotSerializer(
        NativeSerializationStrategy(
            { it: ByteArray -> Base64.encodeToString(it, Base64.DEFAULT) },
            { it: String -> Base64.decode(it, Base64.DEFAULT) },
            { error: Throwable -> Timber.tag("SnapshotSerializer").w(error) },
        )
    )

    override fun get(): Map<String, Any> {
        return if (delegate.contains(key)) {
            // Both a missing key and a null deserialization result give an empty map, the same as
            // the default.
            serializer.deserialize(delegate.getString(key, "")) ?: emptyMap()
        } else {
            emptyMap()
        }
    }

    override fun set(value: Map<String, Any>) {
        // A null serialization result is written as an empty string, so the key is still set
        // instead of being removed.
        delegate.putString(key, serializer.serialize(value) ?: "")
    }

}
