/*
 * ORMLite row for a visa rule holding a nullable code and name next to a generated integer id.
 */
package ru.cyvatix.db.discover.table

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "visa_rules")
class VisaRulesDbObject {

    @DatabaseField(generatedId = true)
    var id: Int = 0
    @DatabaseField(columnName = "code")
    var code: String? = null
    @DatabaseField
    var name: String? = null

    companion object
}
