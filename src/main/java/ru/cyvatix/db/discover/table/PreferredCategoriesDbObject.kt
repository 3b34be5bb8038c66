/*
 * ORMLite row for a discover category; the converter creates it with id 0, and ORMLite assigns the
 * generated id on insert.
 */
package ru.cyvatix.db.discover.table

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "preferred_categories")
class PreferredCategoriesDbObject {

    @DatabaseField(generatedId = true)
    var id: Int = 0
    @DatabaseField(columnName = "code")
    lateinit var code: String
    /**
     * No column name is given, so ORMLite names this column after the field.
     */
    @DatabaseField
    lateinit var name: String
    @DatabaseField(columnName = "description")
    lateinit var description: String
    @DatabaseField(columnName = "accessible")
    var accessible: Boolean = false

    constructor()

    constructor(code: String, name: String, description: String, accessible: Boolean) {
        this.code = code
        this.name = name
        this.description = description
        this.accessible = accessible
    }

    companion object
}
