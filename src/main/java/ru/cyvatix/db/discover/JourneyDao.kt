/*
 * Stores journeys, mostly by delegating to CommonDao, which wraps SQL errors in DatabaseException.
 * Lookup and deletion by server_id use the raw Dao instead, so they can raise SQLException.
 */
package ru.cyvatix.db.discover

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.discover.table.JourneyDbObject

class JourneyDao(private val helper: OrmLiteSqliteOpenHelper) {
    private var commonDao: CommonDao<JourneyDbObject, Int> = CommonDao<JourneyDbObject, Int>(helper, JourneyDbObject::class.java)
    private var dao: Dao<JourneyDbObject, Int> = commonDao.dao

    fun getAll(): List<JourneyDbObject> {
        return commonDao.getAll()
    }

    /**
     * Returns the first row whose server_id equals serverId, or null when no row matches.
     */
    fun getByServerId(serverId: String) : JourneyDbObject? = dao.queryBuilder().where().eq("server_id", serverId).queryForFirst()

    fun add(journey: JourneyDbObject) {
        commonDao.add(journey)
    }

    fun removeAll() {
        commonDao.flush()
    }

    /**
     * ORMLite decides by the element's id whether to insert a new row or update the stored one.
     */
    fun createOrUpdate(journey: JourneyDbObject) {
        commonDao.createOrUpdate(journey)
    }

    fun save(journey: JourneyDbObject) {
        commonDao.save(journey)
    }

    fun update(journey: JourneyDbObject) {
        commonDao.update(journey)
    }

    /**
     * Looks the journey up by server_id first, then deletes the row it found through the Dao.
     */
    @Throws(SQLException::class)
    fun removeJourneyByServerId(serverId: String) {
        dao.delete(getByServerId(serverId))
    }
}
