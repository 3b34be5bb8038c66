/*
 * Maps continent lists between the API response model and the ORMLite table row, copying code,
 * name and accessibility field by field in both directions.
 */
package ru.cyvatix.db.discover.converter

import ru.cyvatix.api.discover.params.response.Continent
import ru.cyvatix.db.discover.table.ContinentsDbObject

object ContinentsConverter {

    /**
     * An empty input list yields an empty list.
     */
    fun fromContinentsApiToDb(continents: List<Continent>) = continents.map {
        ContinentsDbObject(
                code = it.code,
                name = it.name,
                accessible = it.accessible
        )
    }

    fun fromContinentsDbToApi(continents: List<ContinentsDbObject>) = continents.map {
        Continent(
                name = it.name,
                code = it.code,
                accessible = it.accessible
        )
    }
}
