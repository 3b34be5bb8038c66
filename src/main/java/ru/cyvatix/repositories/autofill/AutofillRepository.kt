/*
 * Keeps a list of autofill gate ids in memory and in SharedPreferences, where it is stored as one
 * comma-joined string. The constructor fills the list from preferences. updateAutofillGates then
 * sends a HEAD request and compares its Last-Modified time with the stored timestamp. Only when
 * the server copy is newer does it download the list, persist it and swap it into gates.
 */
package ru.cyvatix.repositories.autofill

import android.content.SharedPreferences
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.AutofillGateId
import ru.cyvatix.utils.ApiUtils
import timber.log.Timber

class AutofillRepository(
        private val sharedPreferences: SharedPreferences,
        private val mobileInfoService: MobileInfoApi.Service
) {
    /**
     * Read by hasGate. It stays empty until stored or downloaded gates replace it.
     */
    var gates: List<AutofillGateId> = emptyList()

    companion object {
        private const val AUTOFILL_GATES_PREF_KEY = "pref_autofill_gates"
        private const val AUTOFILL_TIMESTAMP_PREF_KEY = "pref_autofill_timestamp"
    }

    /**
     * Returns null only when no string has been stored. A stored "a,b" yields two ids, in order.
     */
    fun loadGates(): List<AutofillGateId>? {
        val gatesString = sharedPreferences.getString(AUTOFILL_GATES_PREF_KEY, null)

        if (gatesString != null) {
            val gatesStringList = gatesString.split(",")
            return ArrayList<AutofillGateId>().also { list -> gatesStringList.forEach { list.add(AutofillGateId(it)) } }
        }
        return null
    }

    fun hasGate(gate: String): Boolean {
        return gates.contains(AutofillGateId(gate))
    }

    init {
        // Keeps the empty default when preferences hold no gates.
        gates = loadGates() ?: gates
    }

    fun updateAutofillGates() {
        // A default of 0 means the first run downloads whenever the header time is positive.
        val timestamp = sharedPreferences.getLong(AUTOFILL_TIMESTAMP_PREF_KEY, 0)
        // Gates are downloaded only when the server list is newer than the last stored update
        val observable = mobileInfoService.getAutofillGateasHead()
                .subscribeOn(Schedulers.io())
                .map { response -> ApiUtils.getHeaderData(response, "yyyy-MM-dd'T'HH:mm:ssZ") }
                .filter { it.lastModifiedTimestamp > timestamp }
                .flatMapSingle { header ->
                    mobileInfoService.getAutofillGates()
                            .doOnSuccess { sharedPreferences.edit().putLong(AUTOFILL_TIMESTAMP_PREF_KEY, header.lastModifiedTimestamp).apply() }
                }
                .doOnSuccess { list -> saveAutofillGates(list) }
        // Success and error run on the io scheduler, so gates is reassigned off the main thread.
        // When the filter drops the item, nothing is saved.
        observable.subscribe({ gates = it }) { Timber.e(it) }
    }

    /**
     * Ids ["a","b"] are stored as "a,b". The timestamp is also set to the current time, which
     * replaces the header time written just before during an update.
     */
    fun saveAutofillGates(gates: List<AutofillGateId>) {
        sharedPreferences.edit()
                .putString(AUTOFILL_GATES_PREF_KEY, gates.map { gate -> gate.id }.joinToString(","))
                .putLong(AUTOFILL_TIMESTAMP_PREF_KEY, System.currentTimeMillis())
                .apply()
    }
}
