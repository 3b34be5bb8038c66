package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import java.io.IOException

import timber.log.Timber

/**
 * A helper whose database file is first copied from an asset of assetsContext. The copy is
 * stamped with the given version, so it is opened as is. Without the asset, the database is
 * created empty through onCreate.
 */
abstract class AssetsDatabaseHelper(
        private val context: Context,
        private val assetsContext: Context,
        private val databaseName: String,
        private val assetPath: String,
        private val databaseVersion: Int
) : OrmLiteSqliteOpenHelper(context, databaseName, null, databaseVersion) {

    @Synchronized
    override fun getWritableDatabase(): SQLiteDatabase {
        copyFromAssetsIfMissing()
        return super.getWritableDatabase()
    }

    @Synchronized
    override fun getReadableDatabase(): SQLiteDatabase {
        copyFromAssetsIfMissing()
        return super.getReadableDatabase()
    }

    private fun copyFromAssetsIfMissing() {
        val file = context.getDatabasePath(databaseName)
        if (file.exists()) {
            return
        }
        try {
            assetsContext.assets.open(assetPath).use { input ->
                file.parentFile?.mkdirs()
                file.outputStream().use { input.copyTo(it) }
            }
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
                it.version = databaseVersion
            }
        } catch (e: IOException) {
            Timber.w("No bundled %s, the database is created empty", assetPath)
        }
    }
}
