/*
 * Reads and rewrites the faq table through a CommonDao built on the given helper. Category lists
 * come from a two-column query reduced to unique pairs, and question lists come from an equality
 * filter on the category column. Both queries log any SQLException and rethrow it wrapped in
 * DatabaseException.
 */
package ru.cyvatix.db.faq

import androidx.core.database.sqlite.transaction
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import java.sql.SQLException

import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.utils.Log

class FaqDatabaseDao(private val dbHelper: OrmLiteSqliteOpenHelper) {

    private val commonDao: CommonDao<FaqDbModel, Int> = CommonDao(dbHelper, FaqDbModel::class.java)

    val categories: List<FaqCategoryItem>
        get() {
            try {
                // Only category and categoryName are loaded, so other fields stay unset; rows
                // (a,A),(a,A),(b,B) give two items because the data class compares by value.
                return (commonDao.dao
                    .queryBuilder()
                    .selectColumns("categoryName", "category")
                    .query() as List<FaqDbModel>)
                    .map { FaqCategoryItem(it.category, it.categoryName) }
                    .distinct()
            } catch (e: SQLException) {
                Log.e("common_dao", e.toString())
                throw DatabaseException(e)
            }

        }

    fun getQuestionsForCategory(category: String): List<FaqDbModel> {
        try {
            // Exact match on the category column; no matching rows gives an empty list.
            return commonDao.dao
                .queryBuilder()
                .where()
                .eq("category", category)
                .query() as List<FaqDbModel>
        } catch (e: SQLException) {
            Log.e("common_dao", e.toString())
            throw DatabaseException(e)
        }

    }

    fun flush() {
        commonDao.flush()
    }

    fun addAll(objects: List<FaqDbModel>) {
        commonDao.addAll(objects)
    }

    /**
     * Flush and add in one transaction, so a screen reading on another thread never sees the
     * table empty in between.
     */
    fun replaceAll(objects: List<FaqDbModel>) {
        dbHelper.writableDatabase.transaction {
            flush()
            addAll(objects)
        }
    }

}
