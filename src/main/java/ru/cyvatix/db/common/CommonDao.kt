/*
 * Wraps an ORMLite Dao for one entity class so callers get the unchecked DatabaseException instead
 * of the checked SQLException. The Dao is looked up once from the helper at construction, and
 * every operation then goes through it. Any SQLException is logged under one tag and rethrown
 * wrapped by handleSqlError. Batch inserts run inside callBatchTasks and skip rows that fail on
 * their own.
 */
package ru.cyvatix.db.common

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException
import java.util.concurrent.Callable

import ru.cyvatix.db.exception.DatabaseException

import timber.log.Timber

class CommonDao<T : Any, ID>(
    private var helper: OrmLiteSqliteOpenHelper,
    private val klass: Class<T>
) {

    /**
     * Resolved eagerly, so constructing a CommonDao already fails with DatabaseException if the
     * helper cannot build a Dao for klass.
     */
    val dao: Dao<T, ID> = try {
        helper.getDao(klass)
    } catch (e: SQLException) {
        Timber.tag(LOG_TAG).e(e)
        throw DatabaseException(e)
    }

    fun getAll(): List<T> = try {
        dao.queryForAll()
    } catch (e: SQLException) {
        handleSqlError(e)
    }

    fun add(element: T) {
        try {
            dao.create(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    /**
     * Performs the same create call as add, so it inserts a new row; update and createOrUpdate are
     * the methods that change a stored row.
     */
    fun save(element: T) {
        try {
            dao.create(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    fun update(element: T) {
        try {
            dao.update(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    fun createOrUpdate(element: T) {
        try {
            dao.createOrUpdate(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    fun addAll(objectList: List<T>) {
        try {
            // A failing row is only logged and the loop goes on, so the caller gets no error for
            // it and earlier rows stay inserted. Only an exception from callBatchTasks itself
            // reaches handleSqlError. An empty list inserts nothing.
            dao.callBatchTasks(Callable<Any> {
                for (o in objectList) {
                    try {
                        dao.create(o)
                    } catch (e: SQLException) {
                        Timber.tag(LOG_TAG).e("Error adding to db $o", e)
                    }
                }
            })
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    fun deleteById(id: ID) {
        try {
            dao.deleteById(id)
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    /**
     * Deletes every row of klass's table but keeps the table itself.
     */
    fun flush() {
        try {
            TableUtils.clearTable(helper.connectionSource, klass)
        } catch (e: SQLException) {
            handleSqlError(e)
        }
    }

    /**
     * Returns Nothing, so it can be the value of an expression-bodied try such as getAll without a
     * cast.
     */
    private fun handleSqlError(e: SQLException): Nothing = run {
        Timber.tag(LOG_TAG).e(e)
        throw DatabaseException(e)
    }

    companion object {
        private const val LOG_TAG = "common_dao"
    }
}
