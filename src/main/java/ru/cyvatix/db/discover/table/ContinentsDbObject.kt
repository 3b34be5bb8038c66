/*
 * ORMLite row for a continent, filled through the three-argument constructor by the continent
 * converter.
 */
package ru.cyvatix.db.discover.table

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "continents")
class ContinentsDbObject {
    @DatabaseField(columnName = "code")
    lateinit var code: String

    @DatabaseField(columnName = "name")
    lateinit var name: String

    @DatabaseField(columnName = "column_accessible")
    var accessible: Boolean = false

    /**
     * ORMLite builds rows read back from the table through this no-argument constructor.
     */
    constructor()

    constructor(code: String, name: String, accessible: Boolean) {
        this.code = code
        this.name = name
        this.accessible = accessible
    }

    companion object
}
