/*
 * Builds a CommonDao for BookingDbModel with Int keys from the given ORMLite helper, and keeps
 * both it and its underlying Dao privately.
 */
package ru.cyvatix.db.bookings

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import ru.cyvatix.db.common.CommonDao

class BookingDao(helper: OrmLiteSqliteOpenHelper) {

    private var commonDao: CommonDao<BookingDbModel, Int> = CommonDao(helper, BookingDbModel::class.java)
    private var dao: Dao<BookingDbModel, Int> = commonDao.dao

}
