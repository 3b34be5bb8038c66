/*
 * Keeps the partners table filled, seeding it from a bundled JSON asset when it is empty and
 * refreshing it from the mobile info service once a stored timestamp is over a day old.
 * startUpdatePartnersTask runs the read, seeding, staleness check and download on the IO
 * scheduler, and writes through writePartnersToDatabase. The time of the last downloaded list that
 * was written is kept in shared preferences and read by needToUpdateDb.
 */
package ru.cyvatix.repositories.partners

import android.content.SharedPreferences
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.PartnerApiModel
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PartnersDatabaseModel
import ru.cyvatix.db.objects.PartnerDbModel
import timber.log.Timber

/**
 * Contains logic of getting and updating partners info
 */
class PartnersInfoRepository(
        private val sharedPreferences: SharedPreferences,
        private val mobileInfoService: MobileInfoApi.Service,
        private val assets: AssetManager,
        dbManager: CyvatixDbManager
) {

    private val partnersModel: PartnersDatabaseModel = dbManager.partnersDatabaseModel
    private var disposable: Disposable = Disposables.empty()

    companion object {
        const val PARTNERS_UPDATED_TIMESTAMP = "PARTNERS_UPDATED_TIMESTAMP"
    }

    fun getPartnersInfoList(): Single<List<PartnerDbModel>> {
        return Single.fromCallable { partnersModel.all }
    }

    /**
     * Partners list update logic:
     *
     * 1) If db is empty fill db with base partners info from assets folder.
     * 2) If PARTNERS_UPDATED_TIMESTAMP more than one day call mobileInfoService, download partners info and update db
     */
    fun startUpdatePartnersTask() {
        // Cancels the previous chain before starting a new one, so repeated calls keep a single
        // subscription.
        if (!disposable.isDisposed) disposable.dispose()

        disposable = getPartnersInfoList()
                .doOnSuccess {
                    // Seeding stores no timestamp, so a download still follows when one is due.
                    if (it.isEmpty()) {
                        val partners = parntersFromAssets()
                        writePartnersToDatabase(partners)
                    }
                }
                .filter { needToUpdateDb() }
                .flatMap {
                    mobileInfoService.loadPartnersInfo(LocaleUtil.serverSupportedLocale)
                            .map { writePartnersToDatabase(it) }
                            .toMaybe()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { updated ->
                            if (updated) {
                                // Saved only when the downloaded list was written; an empty
                                // response or a database error keeps the old timestamp, so the
                                // next call tries again.
                                sharedPreferences.edit().putLong(PARTNERS_UPDATED_TIMESTAMP, System.currentTimeMillis()).apply()
                            }
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * True when the stored time is over a day old: stored at T, now T+25h gives T+1h > T, while
     * T+23h gives false. With nothing stored, the fixed default is compared instead.
     */
    fun needToUpdateDb(): Boolean =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) > sharedPreferences.getLong(PARTNERS_UPDATED_TIMESTAMP, 1435160056000L)


    fun convertToDbModel(apiPartners: List<PartnerApiModel>): List<PartnerDbModel> =
            apiPartners.map {
                PartnerDbModel(
                        null,
                        it.id,
                        it.label,
                        it.phoneNumbers?.joinToString(";"),
                        it.emails?.joinToString(";"),
                        it.helplink,
                        it.workingHours
                );
            }

    fun writePartnersToDatabase(partners: List<PartnerApiModel>): Boolean {
        if (partners.isEmpty()) {
            return false
        }

        try {
            val partnersDbModel = convertToDbModel(partners.filter(PartnerApiModel::isValid))

            // Flushing first makes each write a full replacement of the table rather than a merge.
            partnersModel.flush()
            partnersModel.addAll(partnersDbModel)
            return true
        } catch (e: DatabaseException) {
            Timber.e(e)
        }

        return false
    }

    @Throws(IOException::class)
    fun parntersFromAssets(): List<PartnerApiModel> {
        val jsonText = assets.open("partners_info.json")
                .bufferedReader()
                .use {
                    it.readText()
                }
        // The anonymous TypeToken keeps the generic list type, so Gson builds PartnerApiModel
        // elements.
        val jsonArrayType = object : TypeToken<ArrayList<PartnerApiModel>>() {}.type

        return Gson().fromJson(jsonText, jsonArrayType)
    }
}
