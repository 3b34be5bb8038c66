/*
 * Data access for flexible subscriptions keyed by string id. It wraps a CommonDao built on the
 * given helper and uses that CommonDao's raw OrmLite Dao for the fingerprint lookup.
 */
package ru.cyvatix.db.subscriptions_v5.dao

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.subscriptions_v5.model.FlexibleSubscriptionDatabaseModel

class FlexibleSubscriptionsDao(
    private val helper: OrmLiteSqliteOpenHelper,
) {
    private val commonDao: CommonDao<FlexibleSubscriptionDatabaseModel, String> =
        CommonDao(helper, FlexibleSubscriptionDatabaseModel::class.java)
    private val dao: Dao<FlexibleSubscriptionDatabaseModel, String> = commonDao.dao

    /**
     * Matches the fingerPrint column, whose name equals the property name, and returns the first
     * row. It returns null both when nothing matches and when the query throws.
     */
    fun getByFingerPrint(fingerPrint: Int): FlexibleSubscriptionDatabaseModel? =
        try {
            dao.queryBuilder()
                .where()
                .eq(FlexibleSubscriptionDatabaseModel::fingerPrint.name, fingerPrint)
                .queryForFirst()
        } catch (e: Exception) {
            null
        }

    fun add(subscription: FlexibleSubscriptionDatabaseModel) {
        commonDao.add(subscription)
    }

    fun addAll(subscriptions: List<FlexibleSubscriptionDatabaseModel>) {
        commonDao.addAll(subscriptions)
    }

    fun removeAll(){
        commonDao.flush()
    }

    /**
     * Deletes by the string primary key.
     */
    fun remove(id: String){
        commonDao.deleteById(id)
    }
}
