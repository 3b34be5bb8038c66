/*
 * Builds a CommonDao for visa rules and keeps its raw Dao, but declares no operations on them.
 * Construction fails with DatabaseException if the Dao cannot be built.
 */
package ru.cyvatix.db.discover

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.discover.table.VisaRulesDbObject

class VisaRulesDao(private val helper: OrmLiteSqliteOpenHelper) {
    private var commonDao: CommonDao<VisaRulesDbObject, Int> = CommonDao<VisaRulesDbObject, Int>(helper, VisaRulesDbObject::class.java)
    private var dao: Dao<VisaRulesDbObject, Int> = commonDao.dao
}
