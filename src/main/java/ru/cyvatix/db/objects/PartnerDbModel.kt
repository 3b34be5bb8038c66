package ru.cyvatix.db.objects

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * No table name is given, so OrmLite derives it from the class name.
 */
@DatabaseTable
class PartnerDbModel(
    @DatabaseField(generatedId = true)
    val dbId: Int? = null,
    @DatabaseField(canBeNull = true)
    val gateId: String? = null,
    @DatabaseField(canBeNull = true)
    val label: String? = null,
    @DatabaseField(canBeNull = true)
    val phoneNumbers: String? = null,
    @DatabaseField(canBeNull = true)
    val emails: String? = null,
    @DatabaseField(canBeNull = true)
    val helpLink: String? = null,
    @DatabaseField(canBeNull = true)
    val workingHours: String? = null,
){
    companion object;
}
