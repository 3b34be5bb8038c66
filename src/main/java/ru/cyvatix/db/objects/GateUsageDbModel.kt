package ru.cyvatix.db.objects

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The last day (yyyy-MM-dd) a gate was used to buy.
 */
@DatabaseTable(tableName = "gates_usage")
class GateUsageDbModel(
    @DatabaseField(id = true)
    var gateKey: String = "",
    @DatabaseField
    var lastUsedDay: String = ""
)
