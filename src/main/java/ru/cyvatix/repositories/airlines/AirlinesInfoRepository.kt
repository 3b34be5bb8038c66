/*
 * Keeps airline reference data in a local database and refreshes it. startUpdateAirlinesTask reads
 * the stored rows and seeds an empty table from a bundled JSON asset. If the last recorded update
 * is more than a day old, it fetches the list from the mobile info service and replaces the table.
 * Only after a successful write does it save the update time in SharedPreferences.
 */
package ru.cyvatix.repositories.airlines

import android.content.SharedPreferences
import android.content.res.AssetManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.AirlineDbModel

import timber.log.Timber

class AirlinesInfoRepository(
    dbManager: CyvatixDbManager,
    private val assets: AssetManager,
    private val sharedPreferences: SharedPreferences,
    private val mobileInfoService: MobileInfoApi.Service
) {

    /**
     * Holds the current update subscription; starting empty means the first call has nothing to
     * cancel.
     */
    private var disposable = Disposables.empty()
    private val airlinesModel = dbManager.getAirlinesDataModel()

    fun getAirlineInfoList(): Single<List<AirlineDbModel>> {
        return Single.fromCallable { getAirlineInfoSync() }
    }

    fun getAirlineInfoSync(): List<AirlineDbModel> {
        return airlinesModel.getAll()
    }

    fun startUpdateAirlinesTask() {
        // Cancels a still-running update before a new one starts.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

        disposable = getAirlineInfoList()
            .doOnSuccess {
                // Seed an empty database from the bundled assets
                if (it.isEmpty()) {
                    // Seeding does not record a timestamp, so the network refresh below still runs
                    // when it is due.
                    writeAirlinesToDatabase(convertToDbModel(loadFromAssets()))
                }
            }
            .filter { needToUpdateDb() }
            .flatMap {
                // The mapped value is writeAirlinesToDatabase's result: false for an empty
                // response or a database error.
                mobileInfoService.loadAirlinesInfo(LocaleUtil.serverSupportedLocale)
                    .map { writeAirlinesToDatabase(convertToDbModel(it)) }
                    .toMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updated ->
                if (updated) {
                    // The time is stored only after a non-empty write, so failed or empty fetches
                    // are retried on the next call.
                    sharedPreferences.edit()
                        .putLong(AIRLINES_UPDATED_TIMESTAMP_PREF, System.currentTimeMillis())
                        .apply()
                }
            }, Timber::e)
    }

    fun needToUpdateDb(): Boolean {
        // This is the cutoff one day before now; an update is due when the stored time is older.
        // With no stored time, the default constant is compared instead.
        val updatedTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        return updatedTimestamp > sharedPreferences.getLong(AIRLINES_UPDATED_TIMESTAMP_PREF, DEFAULT_AIRLINES_INFO_UPDATED_TIMESTAMP)
    }

    fun convertToDbModel(airlineApiModels: List<AirlineApiModel>): List<AirlineDbModel> {
        return airlineApiModels.map {
            AirlineDbModel(
                null,
                it.code,
                it.name,
                it.websiteUrl,
                it.phoneNumber,
                it.feedback,
                it.address,
                it.baggageRulesUrl,
                it.animalRulesUrl,
                it.checkinUrl,
                it.wikiUrl
            )
        }
    }

    fun writeAirlinesToDatabase(list: List<AirlineDbModel>): Boolean {
        // An empty list leaves the existing rows untouched and reports no update.
        if (list.isEmpty()) {
            return false
        }
        return try {
            // flush then addAll replaces the whole table rather than merging into it.
            airlinesModel.flush()
            airlinesModel.addAll(list)
            true
        } catch (e: DatabaseException) {
            Timber.e(e)
            false
        }
    }

    fun loadFromAssets(): List<AirlineApiModel> {
        // use closes the reader even if reading throws.
        val json = assets.open("airlines_info.json").bufferedReader().use { it.readText() }
        // TypeToken keeps the generic element type, so Gson builds AirlineApiModel objects rather
        // than maps.
        val type = object : TypeToken<ArrayList<AirlineApiModel>>() {}.type
        return Gson().fromJson(json, type)
    }

    companion object {
        private val DEFAULT_AIRLINES_INFO_UPDATED_TIMESTAMP: Long = 1435160056000L
        private val AIRLINES_UPDATED_TIMESTAMP_PREF = "AIRLINES_UPDATED_TIMESTAMP"
    }
}
