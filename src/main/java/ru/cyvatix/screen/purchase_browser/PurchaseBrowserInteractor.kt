/*
 * Supplies the purchase browser with passenger data and the JavaScript it runs inside a booking
 * page. Passengers come from the user's documents when logged in, from stored documents for an old
 * user, or as an empty list. They are turned into a script that runs after the gate's autofill
 * script. A two-second polling interval, the passenger-count script and observePassengersLoaded
 * work together to detect when the page asks for passengers. Other methods match a page URL
 * against the gate's confirmation patterns and fill gate scripts with search and price values.
 */
package ru.cyvatix.screen.purchase_browser

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import ru.cyvatix.api.autofill.AutofillApi
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRegexpsRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.scripts.GateScriptsRepository
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class PurchaseBrowserInteractor
constructor(
    private val autofillService: AutofillApi.Service,
    private val ticketBuyRepository: BuyRepository,
    private val profileStorage: ProfileStorage,
    private val documentsRepository: DocumentsRepository,
    private val selectedPassengersRepository: SelectedPassengersRepository,
    private val buyRegexpsRepository: BuyRegexpsRepository,
    private val gateScriptsRepository: GateScriptsRepository
) {

    fun isAuthorized(): Boolean = profileStorage.isLoggedIn()
    fun isOldUser(): Boolean = profileStorage.isOldUser()

    // Only fields carrying the Gson expose annotation are serialised, and each object also gets an
    // age property taken from ageType. The result is the agency script, a newline, then a filler
    // script that assigns the array and calls fill.
    fun convertPassengersToJs(passengers: List<PersonalInfo>, agencyScript: String?): Observable<String> =
            Observable.fromCallable {
                val gson = GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                val passengersJson = JsonArray()
                passengers.forEach {
                    val passengerJson = gson.toJsonTree(it).asJsonObject
                    passengerJson.addProperty("age", it.ageType)
                    passengersJson.add(passengerJson)
                }
                passengersJson
            }
                    .map {
                        val scriptTemplate = "{passengers_info}"
                        val fillerScript =
                                """
                                |CyvatixAutoFiller.allUsers = $scriptTemplate;
                                |CyvatixAutoFiller.fill();
                                """.trimMargin()

                        // The JSON array text replaces the placeholder, e.g.
                        // "CyvatixAutoFiller.allUsers = [{...}];".
                        agencyScript + "\n" + fillerScript.replace(scriptTemplate, "$it")
                    }

    // Authorization is checked before the old-user flag, so a logged-in user gets the documents
    // for their user id even if also marked as an old user.
    fun loadPassengers(): Single<List<PersonalInfo>> =
            when {
                isAuthorized() ->
                    documentsRepository.observeUserDocuments(profileStorage.userId)
                isOldUser() ->
                    documentsRepository.observe()
                else ->
                    Single.just(emptyList())
            }

    fun observeSelectedPassengers(): Observable<List<PersonalInfo>> =
            selectedPassengersRepository.selectedPassengersObservable()

    fun loadAutofillScript(gateKey: String): Single<ResponseBody> =
            autofillService.loadAutofillScript("autofill-$gateKey.js")

    // Emits 0, 1, 2 and so on every 2000 ms, starting at once; takeWhile stops before 90, so there
    // are 90 ticks and the last is at 89 × 2 s = 178 s.
    fun createPassengersLoadScheduleObservable(): Observable<Long> =
            Observable.interval(0, 2000, TimeUnit.MILLISECONDS).takeWhile { it < 90 }

    // Appends a call that asks the page's autofill object for its passenger count; without an
    // autofill script it returns an empty string.
    fun getPassengersCountScript(autofillScript: String?) =
            if (autofillScript != null) {
                val showNumberOfPassengersScript = " CyvatixAutoFiller.getNumberOfPassengers();"
                autofillScript + "\n" + showNumberOfPassengersScript
            } else {
                ""
            }

    // The page result arrives as text. A literal "null", or a text whose first number is not above
    // zero, is filtered out, so the stream completes without emitting.
    fun observePassengersLoaded(result: String): Observable<String> =
            Observable.just(result)
                    .filter { it != "null" && hasPassengers(it) }

    fun getBuyInfo(): BuyInfo? = ticketBuyRepository.buyInfo

    // Returns false when there is no buy info or no gate key; otherwise it returns true as soon as
    // any of the gate's stored patterns matches the URL.
    fun checkBuyConfirmation(url: String): Boolean {
        val buyInfo = getBuyInfo()
        return if (buyInfo == null || buyInfo.gateKey == null) {
            false
        } else {
            buyRegexpsRepository
                    .getBuyRegexpsForGate(buyInfo.gateKey)
                    .any { it.matches(url) }
        }
    }

    // Every occurrence of each placeholder in each of the gate's scripts is replaced with the
    // given value.
    fun getScripts(gateKey: String, searchId: String, proposalPrice: String, proposalCurrency: String) =
            gateScriptsRepository
                    .getScripts(gateKey)
                    .map {
                        it.replace(SEARCH_ID, searchId)
                                .replace(PROPOSAL_PRICE, proposalPrice)
                                .replace(PROPOSAL_CURRENCY, proposalCurrency)
                    }

    // Only the first run of digits counts: "a3b0" gives 3 and returns true, while "0" returns
    // false. A digit run too long for an Int throws NumberFormatException, which is caught and
    // returns false.
    fun hasPassengers(data: String): Boolean {
        val numberPattern = Pattern.compile("\\d+")
        val matcher = numberPattern.matcher(data)
        return if (matcher.find()) {
            try {
                val buyDocumentsRequired = Integer.parseInt(matcher.group())
                buyDocumentsRequired > 0
            } catch (e: NumberFormatException) {
                false
            }
        } else {
            false
        }
    }

    // These placeholders are what getScripts looks for in gate scripts.
    companion object {
        const val SEARCH_ID = "{search_id}"
        const val PROPOSAL_PRICE = "{proposal_price}"
        const val PROPOSAL_CURRENCY = "{proposal_currency}"
    }
}
