/*
 * ORMLite row for one price variant of a journey direction, tied to it by string ids rather than a
 * foreign key.
 */
package ru.cyvatix.db.discover.table

import com.google.gson.Gson
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "journey_direction_variant")
class JourneyDirectionVariantDbObject {
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField
    var tripClass: String? = null

    @DatabaseField
    var price: Int = 0

    @DatabaseField(columnName = "journey_direction_id")
    var journeyDirectionId: String? = null

    @DatabaseField(columnName = "journey_id")
    var journeyId: String? = null

    @DatabaseField(columnName = "segments")
    var segmentsString: String? = null

    val gson = Gson()

    /**
     * Not annotated, so not stored; only segmentsString is a column.
     */
    var segments: List<Any> = emptyList()

    companion object
}
