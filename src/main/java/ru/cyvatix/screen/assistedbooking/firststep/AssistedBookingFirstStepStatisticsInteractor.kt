/*
 * Records analytics for the first assisted booking step. Most methods write flags and values into
 * the statisticsData held by AssistedStatistics, and only the send methods emit events. The
 * proceed and left events first copy buyStatsPersistentData into that shared data. The email
 * suggestion event skips that copy. The form error event bypasses AssistedStatistics and goes to
 * Flurry directly. Setters here only write state and send nothing.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.assisted.AssistedBookingFormError
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AssistedStatisticsEvent
import ru.cyvatix.utils.PriceUtil

class AssistedBookingFirstStepStatisticsInteractor(
    private val assistedStatistics: AssistedStatistics,
    private val buyStatsPersistentData: BuyStatisticsPersistentData
) {
    fun sendProceedToPaymentEvent() {
        // Attaches the persistent buy data to the shared statistics first, so that this event goes
        // out with it. The same step repeats in sendAssistedLeftEvent.
        assistedStatistics.statisticsData.buyStatisticsBaseData = buyStatsPersistentData
        assistedStatistics.sendEvent(AssistedStatisticsEvent.ProceedToPayment)
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        assistedStatistics.statisticsData.buyStatisticsBaseData = buyStatsPersistentData
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Left(reason, refScreen))
    }

    fun sendEmailSugesstionEvent(suggestionShown: Boolean) {
        // Unlike the proceed and left events, this one does not refresh buyStatisticsBaseData
        // before sending.
        assistedStatistics.sendEvent(AssistedStatisticsEvent.EmailSuggestion(suggestionShown))
    }

    fun sendBookingFormErrorEvent(
        contacts: ContactsViewModel,
        filledPassengers: List<AssistedPassengerViewModel>
    ) {
        // Each passenger flag below is true when at least one passenger has that error, and an
        // empty list leaves them all false. Example: with two passengers where only the second has
        // a bad birthday, isBirthdayErrors is true and the other passenger flags are false.
        val errorStates = filledPassengers.map { it.errorStates }
        val isNameErrors = errorStates.any { it.nameError }
        val isSurnameErrors = errorStates.any { it.surnameError }
        val isBirthdayErrors = errorStates.any { it.birthdayError }
        val isCountryErrors = errorStates.any { it.countryError }
        val isGenderErrors = errorStates.any { it.genderError }
        val isDocumentErrors = errorStates.any { it.documentError }
        val isExpirationDateErrors = errorStates.any { it.expirationDateError }
        // Contact errors come from the single contacts model, so they are read directly rather
        // than aggregated.
        val isEmailError = contacts.errorStates.emailError
        val isPhoneError = contacts.errorStates.phoneError

        FlurryCustomEventsSender.sendEvent(
            AssistedBookingFormError(
                isNameErrors,
                isSurnameErrors,
                isBirthdayErrors,
                isCountryErrors,
                isGenderErrors,
                isDocumentErrors,
                isExpirationDateErrors,
                isEmailError,
                isPhoneError
            )
        )
    }

    /**
     * These flag setters only ever set true and nothing here resets them, so a flag stays raised
     * for the life of this statisticsData object.
     */
    fun setAutofillSelected() {
        assistedStatistics.statisticsData.autofillSelected = true
    }

    fun setTicketInfoClicked() {
        assistedStatistics.statisticsData.ticketExpanded = true
    }

    fun setEULAChecked() {
        assistedStatistics.statisticsData.EULAChecked = true
    }

    /**
     * Unlike the flag setters, this one stores the given value, so it can also be turned off.
     */
    fun setSaveDocumentsSet(saved: Boolean) {
        assistedStatistics.statisticsData.dataSaved = saved
    }

    fun setFareRulesChecked() {
        assistedStatistics.statisticsData.fareRulesChecked = true
    }

    fun setFareChanged() {
        assistedStatistics.statisticsData.fareChanged = true
    }

    fun setTariffData(tariffModel: TariffGroupViewModel) {
        with(assistedStatistics.statisticsData) {
            baggageType = tariffModel.baggageInfo.bagsString
            baggage = tariffModel.baggageInfo.bagsType
            // first throws NoSuchElementException when no tariff is marked selected, so call this
            // only once a selection exists.
            val selectedTariff = tariffModel.tariffList.first { it.isSelected }
            fare = selectedTariff.tariffCode
            // The price is stored converted from the selected tariff's currency to USD.
            price = PriceUtil.convertPriceToUsd(selectedTariff.price, selectedTariff.currency)
        }
    }

    fun initializeOpenedTime() {
        // Only the first call sets the timestamp, so repeated calls keep the original opening
        // time.
        if (assistedStatistics.statisticsData.screenOpenedTimestamp == null) {
            assistedStatistics.statisticsData.screenOpenedTimestamp = System.currentTimeMillis()
        }
    }

    fun setDocumentsData(filledPassengers: List<AssistedPassengerViewModel>) {
        // mapNotNull drops passengers without a country, so this list can be shorter than the next
        // one, which has one entry per passenger. Example: for three passengers, one of them
        // without a country, this gives two nationalities and three expiration flags.
        assistedStatistics.statisticsData.documentsNationalities = filledPassengers.mapNotNull { it.passengerData.countryName }.toMutableList()
        assistedStatistics.statisticsData.documentExpirationDatesSelected = filledPassengers.map { !it.passengerData.withoutExpirationDate }.toMutableList()
    }
}
