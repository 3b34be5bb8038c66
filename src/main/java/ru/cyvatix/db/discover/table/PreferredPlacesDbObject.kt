/*
 * ORMLite row for a place in a preferred category, identified by its iata code and type.
 */
package ru.cyvatix.db.discover.table

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "preferred_places")
class PreferredPlacesDbObject {

    @DatabaseField(generatedId = true)
    var id: Int = 0
    @DatabaseField(columnName = "iata")
    lateinit var iata: String
    @DatabaseField(columnName = "type")
    lateinit var type: String
    /**
     * As a foreign field, only the category's id is stored; foreignAutoRefresh loads the full
     * category whenever a place is read.
     */
    @DatabaseField(columnName = "preferred_category", foreign = true, foreignAutoRefresh = true)
    var preferredCategory: PreferredCategoriesDbObject? = null
    @DatabaseField(columnName = "category_code")
    var categoryCode: String? = null

    constructor()

    constructor(iata: String, type: String, preferredCategory: PreferredCategoriesDbObject) {
        this.iata = iata
        this.type = type
        this.preferredCategory = preferredCategory
        // The category code also gets its own column.
        categoryCode = preferredCategory.code
    }

    companion object
}
