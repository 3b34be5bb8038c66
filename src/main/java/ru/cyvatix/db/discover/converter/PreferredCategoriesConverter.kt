/*
 * Turns one API preferred category into its table row and one place row per city, all linked to
 * the same category instance.
 */
package ru.cyvatix.db.discover.converter

import ru.cyvatix.api.discover.params.response.PreferredCategory
import ru.cyvatix.db.discover.table.PreferredCategoriesDbObject
import ru.cyvatix.db.discover.table.PreferredPlacesDbObject

object PreferredCategoriesConverter {

    fun fromPreferredCategoryApiToDbObjects(preferredCategory: PreferredCategory): Pair<PreferredCategoriesDbObject, List<PreferredPlacesDbObject>> {
        val categoryDbObject = PreferredCategoriesDbObject(
                code = preferredCategory.code,
                description = preferredCategory.description,
                name = preferredCategory.name,
                accessible = preferredCategory.accessible
        )
        // Each place holds the same category object, so inserting the category first gives it a
        // generated id before the places reference it.
        return Pair(categoryDbObject, preferredCategory.cities.map {
            PreferredPlacesDbObject(
                    iata = it.code,
                    type = it.type,
                    preferredCategory = categoryDbObject
            )
        })
    }
}
