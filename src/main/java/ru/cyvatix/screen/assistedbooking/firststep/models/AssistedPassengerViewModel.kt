/*
 * Passenger item for the first step. The id and passenger type are fixed, while the document data
 * and error states are mutable; the error states default to a new DocumentErrorStates.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.documents.view.DocumentDetailsView

data class AssistedPassengerViewModel(
    val id: String,
    val passengerType: DocumentDetailsView.PassengerType,
    var passengerData: DocumentDetailViewData,
    var errorStates: DocumentErrorStates = DocumentErrorStates()
) : AssistedBookingFirstStepItem
