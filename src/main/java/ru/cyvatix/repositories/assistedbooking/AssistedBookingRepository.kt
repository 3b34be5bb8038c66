/*
 * Holds the state of one assisted booking flow. Subclasses fetch the info response, and this class
 * keeps it together with the session data, the user's tariff, passenger and contact choices, the
 * preloaded documents and some screen flags. That state is serialized to JSON with Gson and stored
 * in a Bundle or SharedPreferences, then restored from there. sessionData must be set through
 * setInitialData or a restore before saveUserData, convertToJson or the save methods run. `data`
 * throws until a response has been received or restored.
 */
package ru.cyvatix.repositories.assistedbooking

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.Gson
import com.calbelor.sdk.model.SearchParams
import io.reactivex.Single
import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.api.assistedbooking.request.ContactInfo
import ru.cyvatix.api.assistedbooking.request.PassengersDetails
import ru.cyvatix.repositories.documents.DocumentDetailViewData

abstract class AssistedBookingRepository(val sharedPreferences: SharedPreferences) {

    /**
     * Stays null until responseDataReceived or initializeFromJson sets it; callers read it through
     * `data`.
     */
    protected var responseData: AssistedBookingInfoResponse? = null
    /**
     * Reading this before setInitialData or a restore throws UninitializedPropertyAccessException;
     * isInitialized guards against that.
     */
    lateinit var sessionData: AssistedSessionDataHolder
    var documentNumberToEdit: String? = null
    var preloadedDocuments: List<DocumentDetailViewData>
    /**
     * Not part of SavedState, so it is neither saved nor restored.
     */
    var hlSearchParams: SearchParams? = null
    var ticketWasBought: Boolean = false
    var specialAbilitiesScreenWasOpened: Boolean = false
    abstract fun getNativeAssistedType(): NativeAssistedType

    /**
     * Throws a RuntimeException instead of returning null, so callers must not read it before a
     * response exists.
     */
    val data: AssistedBookingInfoResponse
        get() = responseData ?: throw RuntimeException("Info response is null")

    init {
        preloadedDocuments = emptyList()
    }

    fun setInitialData(
        searchId: String,
        proposalId: Long,
        unifiedPrice: Long,
        price: Double,
        currency: String,
        passengersCount: Int,
        host: String,
        source: String,
        agencyName: String,
        proposalSign: String,
        gateKey: String,
        termsKey: String,
        proposalTypes: List<String>,
    ) {
        // Each call replaces the whole holder. Any selected tariff, passengers and contacts from
        // before are dropped, and a new kiwiSessionUUID is generated.
        sessionData = AssistedSessionDataHolder().apply {
            this.searchId = searchId
            this.proposalId = proposalId
            this.unifiedPrice = unifiedPrice
            this.price = price
            this.currency = currency
            this.passengersCount = passengersCount
            this.host = host
            this.source = source
            this.proposalSign = proposalSign
            this.gateKey = gateKey
            this.termsKey = termsKey
            this.proposalTypes = proposalTypes
            this.agencyName = agencyName
        }
    }

    /**
     * Depends on sessionData already being set; it overwrites only these three fields.
     */
    fun saveUserData(selectedTariff: String?, passengerDetails: List<PassengersDetails>, contactInfo: ContactInfo) {
        sessionData.selectedTariff = selectedTariff
        sessionData.passengerDetails = passengerDetails
        sessionData.contactInfo = contactInfo
    }

    abstract fun loadData(): Single<AssistedBookingInfoResponse>

    fun restoreStateFromBundle(bundle: Bundle) {
        // A missing key falls back to the empty-string default before parsing.
        initializeFromJson(bundle.getString(BUNDLE_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE, ""))
    }

    fun restoreStateFromPrefs() {
        initializeFromJson(sharedPreferences.getString(PREF_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE, ""))
    }

    fun clearPrefs() {
        sharedPreferences.edit().remove(PREF_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE).apply()
    }

    /**
     * Returns true only when the holder is assigned and its searchId and proposalId differ from
     * the holder defaults of "" and 0.
     */
    fun isInitialized(): Boolean {
        return this::sessionData.isInitialized &&
            sessionData.searchId.isNotEmpty() &&
            sessionData.proposalId != 0L
    }

    /**
     * The lint suppression allows commit, which writes synchronously so the state is on disk
     * before the method returns. clearPrefs uses the asynchronous apply.
     */
    @SuppressLint("ApplySharedPref")
    fun saveStateToPrefs() {
        sharedPreferences.edit()
            .putString(PREF_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE, convertToJson())
            .commit()
    }

    fun saveStateToBundle(bundle: Bundle) {
        bundle.putString(BUNDLE_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE, convertToJson())
    }

    fun responseDataReceived(responseData: AssistedBookingInfoResponse) {
        this.responseData = responseData
    }

    /**
     * A new Gson instance serializes a snapshot of every persisted field. hlSearchParams is left
     * out.
     */
    fun convertToJson(): String {
        val gson = Gson()
        return gson.toJson(
            SavedState(
                responseData,
                sessionData,
                preloadedDocuments,
                documentNumberToEdit,
                ticketWasBought,
                specialAbilitiesScreenWasOpened
            )
        )
    }

    /**
     * Overwrites each persisted field from the parsed snapshot, including sessionData, so a later
     * isInitialized reflects the restored ids.
     */
    fun initializeFromJson(json: String?) {
        val gson = Gson()
        val saveState = gson.fromJson(json, SavedState::class.java)
        responseData = saveState.data
        preloadedDocuments = saveState.preloadedDocuments
        documentNumberToEdit = saveState.documentNumberToEdit
        sessionData = saveState.sessionData
        ticketWasBought = saveState.ticketWasBought
        specialAbilitiesScreenWasOpened = saveState.specialAbilitiesScreenWasOpened
    }

    /**
     * Used as the single Gson shape for both the prefs and the Bundle copies. Its property names
     * form the JSON keys that initializeFromJson reads back.
     */
    inner class SavedState(
        val data: AssistedBookingInfoResponse?,
        val sessionData: AssistedSessionDataHolder,
        val preloadedDocuments: List<DocumentDetailViewData>,
        val documentNumberToEdit: String?,
        val ticketWasBought: Boolean,
        val specialAbilitiesScreenWasOpened: Boolean
    )

    companion object {
        private const val PREF_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE = "PREF_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE"
        private const val BUNDLE_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE =
            "BUNDLE_ASSISTED_BOOKING_REPOSITORY_SAVED_STATE"
    }
}
