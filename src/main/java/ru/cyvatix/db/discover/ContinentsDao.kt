/*
 * Stores continents. Bulk insert, clearing and listing go through CommonDao, which wraps SQL
 * errors in DatabaseException. Lookups by name or code use the raw ORMLite Dao taken from it, so
 * they throw SQLException directly.
 */
package ru.cyvatix.db.discover

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.discover.table.ContinentsDbObject

class ContinentsDao(private val helper: OrmLiteSqliteOpenHelper) {
    private var commonDao: CommonDao<ContinentsDbObject, Int> = CommonDao<ContinentsDbObject, Int>(helper, ContinentsDbObject::class.java)
    private var dao: Dao<ContinentsDbObject, Int> = commonDao.dao

    fun addAll(continents: List<ContinentsDbObject>) {
        commonDao.addAll(continents)
    }

    fun removeAll() {
        commonDao.flush()
    }

    fun getAll(): List<ContinentsDbObject> {
        return commonDao.getAll()
    }

    /**
     * Matches a substring in either name or code, for example "eur" becomes the pattern "%eur%".
     * The query is placed into the LIKE pattern unchanged, so % or _ in it act as wildcards.
     */
    @Throws(SQLException::class)
    fun getContinentsByQuery(query: String): MutableList<ContinentsDbObject>? =
        dao.queryBuilder().where().like("name", "%$query%").or().like("code", "%$query%").query()

    /**
     * Returns the first row whose code equals the argument exactly, or null when none does.
     */
    @Throws(SQLException::class)
    fun getContinentByCode(code: String): ContinentsDbObject? =
        dao.queryBuilder().where().eq("code", code).queryForFirst()
}
