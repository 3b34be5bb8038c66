package ru.cyvatix.db.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * One airline's contacts and rule links; dbId is generated on insert.
 */
@DatabaseTable(tableName = "airlines")
class AirlineDbModel(
    @DatabaseField(generatedId = true)
    val dbId: Int? = null,
    @DatabaseField(canBeNull = true)
    val code: String? = null,
    @DatabaseField(canBeNull = true)
    val name: String? = null,
    @DatabaseField(canBeNull = true)
    val websiteUrl: String? = null,
    @DatabaseField(canBeNull = true)
    val phoneNumber: String? = null,
    @DatabaseField(canBeNull = true)
    val feedback: String? = null,
    @DatabaseField(canBeNull = true)
    val address: String? = null,
    @DatabaseField(canBeNull = true)
    val baggageRulesUrl: String? = null,
    @DatabaseField(canBeNull = true)
    val animalRulesUrl: String? = null,
    @DatabaseField(canBeNull = true)
    val checkinUrl: String? = null,
    @DatabaseField(canBeNull = true)
    val wikiUrl: String? = null
)
