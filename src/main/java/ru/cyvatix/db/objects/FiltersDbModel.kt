package ru.cyvatix.db.objects

import android.util.Base64

import com.ixdelia.filters.serialization.SnapshotSerializer
import com.ixdelia.filters.serialization.strategy.native_.NativeSerializationStrategy
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import timber.log.Timber

/**
 * A filters snapshot saved under an id (a search params hash, or the last used filters id).
 */
@DatabaseTable(tableName = "saved_filters")
class FiltersDbModel(
    @DatabaseField(id = true)
    var filtersId: String = "",
    @DatabaseField
    var serializedData: String? = null
) {

    constructor(filtersId: String, data: Map<String, Any>) : this(filtersId, serializer.serialize(data))

    /**
     * Null when nothing was stored or the data can't be read back.
     */
    val deserializedData: Map<String, Any>?
        get() = serializedData?.let { serializer.deserialize(it) }

    companion object {
        private val serializer = SnapshotSerializer(
            NativeSerializationStrategy(
                { it: ByteArray -> Base64.encodeToString(it, Base64.DEFAULT) },
                { it: String -> Base64.decode(it, Base64.DEFAULT) },
                { error: Throwable -> Timber.tag("FiltersDbModel").w(error) }
            )
        )
    }
}
