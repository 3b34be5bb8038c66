package ru.cyvatix.db.discover.table

import com.google.gson.Gson
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "journey_direction")
class JourneyDirectionDbObject {
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = "direction_id")
    var directionId: String? = null

    @DatabaseField(columnName = "journey_id")
    var journeyId: String? = null

    @DatabaseField(columnName = "average_min_price", canBeNull = true)
    var averageMinPrice: Int? = null

    @DatabaseField(columnName = "min_price", canBeNull = true)
    var minPrice: Int? = null

    /**
     * Origin and destination are kept as plain strings in their columns.
     */
    @DatabaseField(columnName = "origin")
    var originString: String? = null

    @DatabaseField(columnName = "destination")
    var destinationString: String? = null

    /**
     * Not annotated, so ORMLite does not store it as a column.
     */
    val gson = Gson()

    companion object
}
