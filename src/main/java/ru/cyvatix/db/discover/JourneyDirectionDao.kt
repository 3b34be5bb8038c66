/*
 * Builds a CommonDao for journey directions and keeps its raw Dao, but declares no operations on
 * them. Construction still fails with DatabaseException if the Dao cannot be created.
 */
package ru.cyvatix.db.discover

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.discover.table.JourneyDirectionDbObject

class JourneyDirectionDao(private val helper: OrmLiteSqliteOpenHelper) {
    private var commonDao: CommonDao<JourneyDirectionDbObject, Int> = CommonDao<JourneyDirectionDbObject, Int>(
        helper,
        JourneyDirectionDbObject::class.java
    )
    private var dao: Dao<JourneyDirectionDbObject, Int> = commonDao.dao
}
