/*
 * Saves the first-step screen's item list as one JSON string in SharedPreferences or a Bundle, and
 * rebuilds the list from that string. convertToJson sorts the list's items into an
 * AssistedFirstStepSavedState by type and serializes it with the Gson built in init.
 * convertFromJson parses that object and flattens it back into a list in a fixed order, with the
 * passengers placed between the passengers header and footer. The three nested deserializers turn
 * stored strings back into enum values and use a default for any string they don't know. The prefs
 * and bundle methods differ only in where the string is kept and under which key.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBookingSpecialAbilitiesViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBuyButtonViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel
import ru.cyvatix.screen.documents.view.DocumentDetailsView

class AssistedFirstStepViewModelCacher(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Matches the stored string against the enum constant names, so any other name, e.g. "SENIOR",
     * becomes ADULT instead of failing the whole parse.
     */
    class PassengerTypeDeserializer : JsonDeserializer<DocumentDetailsView.PassengerType> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): DocumentDetailsView.PassengerType {
            val passengerType = json.asString

            return when (passengerType) {
                DocumentDetailsView.PassengerType.ADULT.name -> DocumentDetailsView.PassengerType.ADULT
                DocumentDetailsView.PassengerType.CHILDREN.name -> DocumentDetailsView.PassengerType.CHILDREN
                DocumentDetailsView.PassengerType.INFANT.name -> DocumentDetailsView.PassengerType.INFANT
                else -> DocumentDetailsView.PassengerType.ADULT
            }
        }
    }

    /**
     * Any code outside the five listed, e.g. "7", becomes NAN.
     */
    class DocumentTypeDeserializer : JsonDeserializer<PersonalInfo.DocumentType> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): PersonalInfo.DocumentType {
            // Document types are serialized by their numeric code
            return when (json.asString) {
                "0" -> PersonalInfo.DocumentType.PASSPORT
                "1" -> PersonalInfo.DocumentType.TRAVEL_PASSPORT
                "2" -> PersonalInfo.DocumentType.BIRTH_CERTIFICATE
                "3" -> PersonalInfo.DocumentType.FAKE_DOCUMENT
                "4" -> PersonalInfo.DocumentType.TRAVEL_DOCUMENT
                else -> PersonalInfo.DocumentType.NAN
            }
        }

    }

    /**
     * Matching is exact and case-sensitive, so "Male" or any other string becomes UNDEFINED.
     */
    class SexDeserializer : JsonDeserializer<PersonalInfo.Sex> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): PersonalInfo.Sex {
            return when (json.asString) {
                "male" -> PersonalInfo.Sex.MALE
                "female" -> PersonalInfo.Sex.FEMALE
                else -> PersonalInfo.Sex.UNDEFINED
            }
        }
    }

    /**
     * Assigned once in init and shared by convertToJson and convertFromJson, so both directions
     * use the same adapters.
     */
    private val gson: Gson

    init {
        // Only deserializers are registered, so these adapters apply when reading. Writing the
        // three enums falls back to Gson's default handling.
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(
                DocumentDetailsView.PassengerType::class.java,
                PassengerTypeDeserializer()
            )
            .registerTypeAdapter(
                PersonalInfo.DocumentType::class.java,
                DocumentTypeDeserializer()
            )
            .registerTypeAdapter(
                PersonalInfo.Sex::class.java,
                SexDeserializer()
            )
        gson = gsonBuilder.create()
    }

    /**
     * The lint suppression covers commit(), which writes synchronously before returning. If
     * convertToJson throws while the arguments are evaluated, commit is never reached and the
     * stored value stays unchanged.
     */
    @SuppressLint("ApplySharedPref")
    fun cacheToPrefs(viewModels: List<AssistedBookingFirstStepItem>) {
        sharedPreferences.edit()
            .putString(PREF_ASSISTED_FIRST_STEP_SAVED_STATE, convertToJson(viewModels))
            .commit()
    }

    /**
     * The state goes into the bundle as a single string, not as parcelable objects.
     */
    fun cacheToBundle(viewModels: List<AssistedBookingFirstStepItem>, bundle: Bundle) {
        bundle.putString(
            BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE,
            convertToJson(viewModels)
        )
    }

    /**
     * Reads the string that cacheToPrefs stored under the same key and parses it with
     * convertFromJson.
     */
    fun restoreFromPrefs(): List<AssistedBookingFirstStepItem> {
        val savedValue: String? = sharedPreferences.getString(
            PREF_ASSISTED_FIRST_STEP_SAVED_STATE,
            ""
        )
        return convertFromJson(savedValue)
    }

    /**
     * Counterpart of cacheToBundle: it reads the same key and parses with the same converter.
     */
    fun restoreFromBundle(bundle: Bundle): List<AssistedBookingFirstStepItem> {
        val savedState = bundle.getString(BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE, "")
        return convertFromJson(savedState)
    }

    /**
     * The returned order is header, ticket, special abilities, tariff group, passengers header,
     * each passenger in stored order, footer, contacts, buy button. Example: with two saved
     * passengers the list has 8 fixed items plus 2, so 10 items. The order follows this sequence
     * no matter how the list passed to convertToJson was arranged.
     */
    fun convertFromJson(json: String?): List<AssistedBookingFirstStepItem> {
        val assistedFirstStepSavedState =
            gson.fromJson(json, AssistedFirstStepSavedState::class.java)
        return listOf(
            assistedFirstStepSavedState.headerViewModel,
            assistedFirstStepSavedState.ticketViewModel,
            assistedFirstStepSavedState.assistedBookingSpecialAbilitiesViewModel,
            assistedFirstStepSavedState.tariffGroupViewModel,
            assistedFirstStepSavedState.assistedPassengersHeaderViewModel,
            *assistedFirstStepSavedState.passengerViewModels.toTypedArray(),
            assistedFirstStepSavedState.assistedPassengersFooterViewModel,
            assistedFirstStepSavedState.contactsViewModel,
            assistedFirstStepSavedState.assistedBuyButtonViewModel
        )

    }

    /**
     * Each single-slot item is the first list element of its type, and later elements of the same
     * type are dropped. A missing one makes checkNotNull throw IllegalStateException, so no JSON
     * is produced. Every AssistedPassengerViewModel is kept in list order. With no passengers the
     * result is an empty list, not an error.
     */
    fun convertToJson(viewModels: List<AssistedBookingFirstStepItem>): String =
        gson.toJson(
            AssistedFirstStepSavedState(
                headerViewModel = checkNotNull(
                    viewModels.firstOrNull { it is AssistedHeaderViewModel } as? AssistedHeaderViewModel
                ),
                ticketViewModel = checkNotNull(
                    viewModels.firstOrNull { it is AssistedTicketViewModel } as? AssistedTicketViewModel
                ),
                assistedBookingSpecialAbilitiesViewModel = checkNotNull(
                    viewModels.firstOrNull { it is AssistedBookingSpecialAbilitiesViewModel }
                        as? AssistedBookingSpecialAbilitiesViewModel
                ),
                tariffGroupViewModel = checkNotNull(
                    viewModels.firstOrNull { it is TariffGroupViewModel } as? TariffGroupViewModel
                ),
                assistedPassengersHeaderViewModel = checkNotNull(
                    viewModels.firstOrNull { it is AssistedPassengersHeaderViewModel }
                        as? AssistedPassengersHeaderViewModel
                ),
                passengerViewModels = viewModels
                    .asSequence()
                    .filter { it is AssistedPassengerViewModel }
                    .map { it as AssistedPassengerViewModel }
                    .toList(),
                assistedPassengersFooterViewModel = checkNotNull(
                    viewModels.firstOrNull { it is AssistedPassengersFooterViewModel }
                        as? AssistedPassengersFooterViewModel
                ),
                contactsViewModel = checkNotNull(
                    viewModels.firstOrNull { it is ContactsViewModel } as? ContactsViewModel
                ),
                assistedBuyButtonViewModel = checkNotNull(
                    viewModels.firstOrNull { it is AssistedBuyButtonViewModel } as? AssistedBuyButtonViewModel
                )
            )
        )


    /**
     * apply() removes the entry in memory right away and writes it to disk in the background,
     * unlike the commit() in cacheToPrefs.
     */
    fun clearPrefs() {
        sharedPreferences.edit()
            .remove(PREF_ASSISTED_FIRST_STEP_SAVED_STATE)
            .apply()
    }

    /**
     * This is the shape of the JSON: one field per single-slot item and a list only for
     * passengers. convertToJson and convertFromJson both map to and from this shape.
     */
    inner class AssistedFirstStepSavedState(
        val headerViewModel: AssistedHeaderViewModel,
        val ticketViewModel: AssistedTicketViewModel,
        val assistedBookingSpecialAbilitiesViewModel: AssistedBookingSpecialAbilitiesViewModel,
        val tariffGroupViewModel: TariffGroupViewModel,
        val assistedPassengersHeaderViewModel: AssistedPassengersHeaderViewModel,
        val passengerViewModels: List<AssistedPassengerViewModel>,
        val assistedPassengersFooterViewModel: AssistedPassengersFooterViewModel,
        val contactsViewModel: ContactsViewModel,
        val assistedBuyButtonViewModel: AssistedBuyButtonViewModel
    )

    /**
     * Prefs and bundle use separate keys, so the two stores never collide.
     */
    companion object {
        private const val PREF_ASSISTED_FIRST_STEP_SAVED_STATE =
            "PREF_ASSISTED_FIRST_STEP_SAVED_STATE"
        private const val BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE =
            "BUNDLE_ASSISTED_FIRST_STEP_SAVED_STATE"
    }
}
