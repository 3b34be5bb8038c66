/*
 * Keeps a local places database in step with a remote places service and switches readers to a
 * backup copy while it is rewritten. initSync must run first, since it sets the lateinit models
 * that every other method reads. startPlacesUpdatingProcess sends a head request and skips the
 * download unless the server timestamp is newer than the stored one. It then copies the default
 * data into the temp model and points getDefaultDb at that copy. Next it rewrites the default
 * model, restores it from temp if the result is empty, and clears temp. handleUpdateError undoes
 * this after any failure.
 */
package ru.cyvatix.screen.common.repository

import android.content.Context
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.ixdelia.utils.kotlin.isNotNullNorEmpty
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.Place
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.helper.PlacesDBHelper
import ru.cyvatix.db.model.PlacesDatabaseModel
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.utils.ApiUtils
import timber.log.Timber

private const val INVALID_ERROR_MESSAGE = "cant put data into database"

class PlacesModelsRepository(
    private val customDbHelper: OrmLiteSqliteOpenHelper,
    private val tmpDbHelper: OrmLiteSqliteOpenHelper,
    private val placesService: PlacesService,
    private val preferences: AppPreferences
) {

    companion object {
        private val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    private lateinit var defaultModel: PlacesDatabaseModel
    private lateinit var tempModel: PlacesDatabaseModel
    lateinit var additionalAirportsModel: PlacesDatabaseModel
        private set

    private var defaultDbHelper: PlacesDBHelper? = null
    private var useTempDatabase = false

    /**
     * The helper is created once and reused. If installation throws DatabaseException, none of the
     * models gets assigned, so any later access to them throws.
     */
    fun initSync(context: Context) {
        if (defaultDbHelper == null) {
            defaultDbHelper = PlacesDBHelper(context, preferences)
        }
        try {
            defaultDbHelper?.installDBFromAssertsIfExpiredOrNotInstalled()
            additionalAirportsModel = PlacesDatabaseModel(customDbHelper)
            defaultModel = PlacesDatabaseModel(defaultDbHelper)
            tempModel = PlacesDatabaseModel(tmpDbHelper)
        } catch (e: DatabaseException) {
            Timber.tag("PlacesModelsRepository").e(e, "Something wrong with creating/filling/updating airports db")
        }
    }

    /**
     * Nulling the helper makes the next initSync build a new one.
     */
    fun release() {
        if (defaultDbHelper != null) {
            OpenHelperManager.releaseHelper()
        }
        defaultDbHelper = null
    }

    fun startPlacesUpdatingProcess(): Completable {
        val prevUpdateTime: Long = preferences.placesDBLastUpdateTime.get()
        val locale = LocaleUtil.getServerSupportedLocale()
        return placesService.getPlacesHead(locale)
            .subscribeOn(Schedulers.io())
            .map { ApiUtils.getHeaderData(it, TIMESTAMP_FORMAT) }
            .filter { it.lastModifiedTimestamp > prevUpdateTime }
            .doOnSuccess { preferences.placesDBLastUpdateTime.set(it.serverTime) }
            .flatMap { placesService.getPlaces(locale).toMaybe() }
            .filter { it.isNotEmpty() }
            .doOnSuccess {
                // Reads are served from the temporary copy while the default database is rewritten
                rewriteWith(tempModel, defaultModel.getAll())
                useTempDatabase = true
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                // The invalid flag stays true for the whole rewrite and ends true only if the
                // default model is left empty.
                preferences.placesDBInvalid.set(true)
                rewriteWith(defaultModel, it.map(Place::toDatabasePlaceData))
                if (isDefaultDbBroken()) {
                    // If the temp model is also empty, rewriteWith throws; the exception becomes a
                    // stream error and reaches handleUpdateError.
                    rewriteWith(defaultModel, tempModel.getAll())
                }
                preferences.placesDBInvalid.set(defaultModel.all.isEmpty())
                useTempDatabase = false
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                tempModel.flush()
                additionalAirportsModel.flush()
            }
            .doOnError { handleUpdateError(prevUpdateTime) }
            .ignoreElement()
    }

    fun handleUpdateError(prevUpdateTime: Long) {
        val backup = tempModel.getAll()
        // The emptiness check on backup keeps rewriteWith from throwing here.
        if (isDefaultDbBroken() && backup.isNotEmpty()) {
            rewriteWith(defaultModel, backup)
        }
        useTempDatabase = false
        tempModel.flush()
        preferences.placesDBLastUpdateTime.set(prevUpdateTime)
    }

    fun isDefaultDbBroken() = defaultModel.all.isEmpty()

    @Throws(DatabaseException::class)
    fun rewriteWith(db: PlacesDatabaseModel, airports: List<DatabasePlaceData>) {
        // An empty list throws before flush, so the target keeps its old rows.
        if (!airports.isNotNullNorEmpty()) throw  RuntimeException(INVALID_ERROR_MESSAGE)
        db.flush()
        db.addAll(airports)
    }

    fun getDefaultDb(): PlacesDatabaseModel {
        return if (useTempDatabase) tempModel else defaultModel
    }
}
