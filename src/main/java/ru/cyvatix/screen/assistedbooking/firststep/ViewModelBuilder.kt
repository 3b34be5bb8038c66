/*
 * Turns an assisted-booking info response into the ordered list of items shown on the first
 * booking step. createViewModels drives the build: it reads contact defaults from
 * SettingsRepository, then calls the ticket, tariff-group and passenger builders in a fixed order,
 * and the list order is the screen order. The ticket path maps segments and their intermediate
 * flights through the airports map, with IATA codes as fallbacks. The tariff path keeps only
 * tariffs that carry features and converts their refund and changing keys to enums. Missing
 * selections, a null ticket currency or unknown keys throw instead of producing partial output.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import ru.cyvatix.api.assistedbooking.AssistedBookingAirport
import ru.cyvatix.api.assistedbooking.AssistedBookingFlight
import ru.cyvatix.api.assistedbooking.AssistedBookingInfoResponse
import ru.cyvatix.api.assistedbooking.AssistedBookingPassengers
import ru.cyvatix.api.assistedbooking.AssistedBookingTariff
import ru.cyvatix.api.assistedbooking.AssistedBookingTicket
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBookingSpecialAbilitiesViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBuyButtonViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersHeaderViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.ChangingType
import ru.cyvatix.screen.assistedbooking.firststep.tariff.RefundType
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedSegmentViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedStopOverViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel
import ru.cyvatix.screen.documents.view.DocumentDetailsView
import ru.cyvatix.utils.PriceUtil

/**
 * Stateless apart from the settings repository, which only supplies the stored email and phone to
 * the contacts item.
 */
class ViewModelBuilder(val settingsRepository: SettingsRepository) {

    fun createViewModels(agencyName: String, data: AssistedBookingInfoResponse): List<AssistedBookingFirstStepItem> {
        // Throws NoSuchElementException if no tariff is marked selected, so the response must
        // always contain a selected tariff.
        val selectedTariff = data.tariffs.first { it.selected }
        // A missing stored email or phone becomes an empty string, so the contacts item never
        // receives null.
        val email = settingsRepository.getEmail() ?: ""
        val phoneNumber = settingsRepository.getPhoneNumber() ?: ""
        val items = mutableListOf<AssistedBookingFirstStepItem>()
        // Items are appended in display order: header, ticket, abilities, tariffs, passengers
        // block, contacts, buy button.
        items += AssistedHeaderViewModel(agencyName)
        items += createTicketViewModel(selectedTariff, data.ticket, data.passengers.count(), data.airports)
        items += AssistedBookingSpecialAbilitiesViewModel(agencyName)
        items += createTariffGroupViewModel(agencyName, data.passengers.count(), data.tariffs)
        items += AssistedPassengersHeaderViewModel()
        items += createPassengersViewModels(data.passengers)
        // The footer is created with its flag set to false on the first build.
        items += AssistedPassengersFooterViewModel(false)
        items += ContactsViewModel(email, phoneNumber)
        items += AssistedBuyButtonViewModel()
        return items
    }

    fun createPassengersViewModels(passengers: AssistedBookingPassengers): List<AssistedPassengerViewModel> {
        val passengerViewModels = mutableListOf<AssistedPassengerViewModel>()
        // The index is shared by all three loops, so ids run on across types: 2 adults, 1 child
        // and 1 infant get ids "0","1","2","3", adults first and infants last.
        var index = 0
        for (i in 0 until passengers.adults) {
            // Each passenger gets its own fresh default document data, so editing one form cannot
            // affect another.
            passengerViewModels += AssistedPassengerViewModel(index++.toString(),
                                                              DocumentDetailsView.PassengerType.ADULT,
                                                              createDefaultDocumentDetailViewData())
        }
        for (i in 0 until passengers.children) {
            passengerViewModels += AssistedPassengerViewModel(index++.toString(),
                                                              DocumentDetailsView.PassengerType.CHILDREN,
                                                              createDefaultDocumentDetailViewData())
        }
        for (i in 0 until passengers.infants) {
            passengerViewModels += AssistedPassengerViewModel(index++.toString(),
                                                              DocumentDetailsView.PassengerType.INFANT,
                                                              createDefaultDocumentDetailViewData())
        }
        return passengerViewModels
    }

    /**
     * Blank document form: every optional field null, document type NAN, sex UNDEFINED and the
     * boolean flag false.
     */
    fun createDefaultDocumentDetailViewData(): DocumentDetailViewData = DocumentDetailViewData(
            null, PersonalInfo.DocumentType.NAN, null,
            null, null, null, false,
            PersonalInfo.Sex.UNDEFINED, null, null)

    fun createTicketViewModel(tariff: AssistedBookingTariff,
                              ticket: AssistedBookingTicket,
                              passengersCount: Int,
                              airports: Map<String, AssistedBookingAirport>): AssistedTicketViewModel {
        // The price comes from the selected tariff, not the ticket, so the ticket card shows the
        // chosen fare.
        val totalAmount = PriceUtil.roundPriceToCents(tariff.paymentInfo.totalAmount)
        // Throws if the selected tariff has no currency; the code is upper-cased for display.
        val totalAmountCurrency = tariff.paymentInfo.currency!!.toUpperCase()
        val segmentViewModels = createSegmentViewModels(ticket, airports)

        return AssistedTicketViewModel(totalAmount, totalAmountCurrency, passengersCount, ticket.validatingCarrier, segmentViewModels.toMutableList())
    }


    /**
     * One view model per segment; each segment must hold at least one flight, since first() and
     * last() throw on an empty list.
     */
    fun createSegmentViewModels(ticket: AssistedBookingTicket, airports: Map<String, AssistedBookingAirport>): List<AssistedSegmentViewModel> = ticket.segments.map { segment ->
        val firstFlight = segment.flights.first()
        // An airport missing from the map leaves city and name falling back to the raw IATA code.
        val departureAirport = airports[firstFlight.departure]
        val lastFlight = segment.flights.last()
        val arrivalAirport = airports[lastFlight.arrival]

        AssistedSegmentViewModel(departureDate = firstFlight.departureDate,
                                 departureTime = firstFlight.departureTime,
                                 departureCity = departureAirport?.city ?: firstFlight.departure,
                                 departureAirport = departureAirport?.name ?: firstFlight.departure,
                                 departureIata = firstFlight.departure,
                                 arrivalDate = lastFlight.arrivalDate,
                                 arrivalTime = lastFlight.arrivalTime,
                                 arrivalCity = arrivalAirport?.city ?: lastFlight.arrival,
                                 arrivalAirport = arrivalAirport?.name ?: lastFlight.arrival,
                                 arrivalIata = lastFlight.arrival,
                                 stopovers = createStopOvers(segment.flights, airports))
    }

    /**
     * A segment of n flights yields n-1 stopovers, each at the arrival airport of flight index; a
     * direct segment yields an empty list.
     */
    fun createStopOvers(flights: List<AssistedBookingFlight>, airports: Map<String, AssistedBookingAirport>): List<AssistedStopOverViewModel> = flights.dropLast(1).mapIndexed { index, flight ->
        val airport = airports[flight.arrival]
        // City falls back to the arrival code when the airport or its cases entry is absent.
        val stopOverCity = airport?.cases?.pr ?: flight.arrival
        val stopOverAirport = airport?.name ?: flight.arrival
        val airportCode = flight.arrival
        // Gap between the next flight's local departure and this flight's local arrival, divided
        // by 60: a 5400 gap gives 90.
        val duration = ((flights[index + 1].localDepartureTimestamp - flight.localArrivalTimestamp) / 60).toInt()
        AssistedStopOverViewModel(stopOverCity, stopOverAirport, airportCode, duration)
    }

    fun createTariffGroupViewModel(agencyName: String,
                                   passengersCount: Int,
                                   tariffs: List<AssistedBookingTariff>): TariffGroupViewModel {
        // Only tariffs with features are searched, so a selected tariff without features, or no
        // selected tariff, raises IllegalArgumentException.
        val selectedTariffFeatures = tariffs.filter { isTariffValid(it) }.firstOrNull { it.selected }?.features
                ?: throw IllegalArgumentException("AssistedBookingTariff features must not be null")

        // This local shadows the parameter from here on, so later lines see view models rather
        // than raw tariffs.
        val tariffs = createTariffs(tariffs, passengersCount)
        // The group's baggage summary comes from the selected tariff alone, while each tariff row
        // parses its own.
        val baggageInfo = BaggageParser.parseBaggageData(selectedTariffFeatures.handbags, selectedTariffFeatures.baggage, false)
        return TariffGroupViewModel(agencyName, tariffs, baggageInfo)
    }

    /**
     * Tariffs without features are dropped before mapping, so the list can be shorter than the
     * input.
     */
    fun createTariffs(tariffs: List<AssistedBookingTariff>,
                      passengersCount: Int): List<TariffViewModel> = tariffs.filter { isTariffValid(it) }.map {

        val features = it.features ?: throw IllegalArgumentException("AssistedBookingTariff features must not be null")

        // Unlike the ticket card, the currency here is passed unchanged and may be null.
        TariffViewModel(id = it.id,
                        name = it.name,
                        price = PriceUtil.roundPriceToCents(it.paymentInfo.totalAmount),
                        passengersCount = passengersCount,
                        currency = it.paymentInfo.currency,
                        refundType = convertRefund(features.refund),
                        canUpgrade = features.upgrade,
                        canChooseSeats = features.canChooseSeats,
                        baggageInfo = BaggageParser.parseBaggageData(features.handbags, features.baggage, false),
                        miles = features.aeroflotMiles,
                        changingType = convertChangingType(features.changing),
                        isSelected = it.selected,
                        tariffCode = it.tariffCode,
                        link = it.link ?: "https://kiwi.com")
    }

    /**
     * The only validity rule is non-null features.
     */
    fun isTariffValid(tariff: AssistedBookingTariff): Boolean = tariff.features != null

    /**
     * Matches the raw key against each enum's key(); a null or unrecognised key throws, which
     * aborts building the whole list.
     */
    fun convertRefund(key: String?): RefundType = when (key) {
        RefundType.NOT_ALLOWED.key() -> RefundType.NOT_ALLOWED
        RefundType.PAID.key() -> RefundType.PAID
        RefundType.FREE.key() -> RefundType.FREE
        RefundType.RESTRICT.key() -> RefundType.RESTRICT
        else -> throw RuntimeException("Unknown refund type")
    }

    /**
     * Same matching as convertRefund, for change conditions; a null or unrecognised key throws
     * too.
     */
    fun convertChangingType(key: String?): ChangingType = when (key) {
        ChangingType.NOT_ALLOWED.key() -> ChangingType.NOT_ALLOWED
        ChangingType.PAID.key() -> ChangingType.PAID
        ChangingType.FREE.key() -> ChangingType.FREE
        ChangingType.RESTRICT.key() -> ChangingType.RESTRICT
        else -> throw RuntimeException("Unknown changing type")
    }
}
