/*
 * Serves preferred categories and the places linked to them, and holds a CommonDao and a raw Dao
 * for each of the two tables. Bulk inserts and clearing go through CommonDao and throw
 * DatabaseException. The query methods use the raw Daos and pass SQLException on to the caller.
 */
package ru.cyvatix.db.discover

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.discover.table.PreferredCategoriesDbObject
import ru.cyvatix.db.discover.table.PreferredPlacesDbObject

class PreferredCategoriesDao(private val helper: OrmLiteSqliteOpenHelper) {
    private var categoriesCommonDao: CommonDao<PreferredCategoriesDbObject, Int> =
        CommonDao<PreferredCategoriesDbObject, Int>(helper, PreferredCategoriesDbObject::class.java)
    private var placesCommonDao: CommonDao<PreferredPlacesDbObject, Int> =
        CommonDao<PreferredPlacesDbObject, Int>(helper, PreferredPlacesDbObject::class.java)
    private var categoriesDao: Dao<PreferredCategoriesDbObject, Int> = categoriesCommonDao.dao
    private var placesDao: Dao<PreferredPlacesDbObject, Int> = placesCommonDao.dao

    fun addAllCategories(preferredCategories: List<PreferredCategoriesDbObject>) {
        categoriesCommonDao.addAll(preferredCategories)
    }

    fun addAllPlaces(preferredPlaces: List<PreferredPlacesDbObject>) {
        placesCommonDao.addAll(preferredPlaces)
    }

    fun removeAllCategories() {
        categoriesCommonDao.flush()
    }

    fun removeAllPlaces() {
        placesCommonDao.flush()
    }

    /**
     * Returns the first category whose code matches exactly, or null.
     */
    @Throws(SQLException::class)
    fun getCategoryByCode(code: String): PreferredCategoriesDbObject? =
        categoriesDao.queryBuilder().where().eq("code", code).queryForFirst()

    /**
     * Selects the places whose iata and type both match, drops those with no linked category and
     * returns each remaining place's category. For example, three matching places where one has no
     * category give two entries. Places that share a category produce duplicates.
     */
    @Throws(SQLException::class)
    fun getCategoriesForPlace(
        placeCode: String,
        placeType: String
    ): List<PreferredCategoriesDbObject> =
        placesDao.queryBuilder()
            .where().eq("iata", placeCode)
            .and().eq("type", placeType)
            .query()
            .filter { it.preferredCategory != null }
            .map { it.preferredCategory as PreferredCategoriesDbObject }

    /**
     * Filters on the category_code column of places and returns an empty list when nothing
     * matches.
     */
    @Throws(SQLException::class)
    fun getPlacesByCategorySync(category: String): MutableList<PreferredPlacesDbObject> =
        placesDao.queryBuilder()
            .where().eq("category_code", category)
            .query()

    /**
     * Returns only the categories whose accessible column is true.
     */
    @Throws(SQLException::class)
    fun getAllAccessibleCategories(): MutableList<PreferredCategoriesDbObject> =
        categoriesDao.queryBuilder()
            .where().eq("accessible", true)
            .query()
}
