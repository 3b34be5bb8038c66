/*
 * Converts between PersonalInfo records and DocumentDetailViewData, and maps a passenger-type
 * string to DocumentDetailsView.PassengerType. The two document methods are separate one-way
 * mappings with no shared state.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.screen.documents.view.DocumentDetailsView

object DocumentsConverter {
    fun toDocumentDetailViewData(personalInfo: PersonalInfo): DocumentDetailViewData {
        // The document type is always TRAVEL_DOCUMENT, whatever type personalInfo holds. The flag
        // argument is true exactly when expirationDate is null.
        return DocumentDetailViewData(
            personalInfo.documentNumber,
            PersonalInfo.DocumentType.TRAVEL_DOCUMENT,
            personalInfo.name,
            personalInfo.surname,
            personalInfo.birthday,
            personalInfo.expirationDate,
            personalInfo.expirationDate == null,
            personalInfo.sex,
            personalInfo.citizenship,
            personalInfo.countryCode
        )
    }

    /**
     * run makes the builder the receiver, so each call sets one field and build() is the returned
     * value. userId comes from the caller, not from the view data.
     */
    fun toPersonalInfo(documentViewData: DocumentDetailViewData, userId: String): PersonalInfo =
        PersonalInfo.Builder().run {
            userId(userId)
            birthday(documentViewData.birthday)
            citizenship(documentViewData.countryName)
            countryCode(documentViewData.countryCode)
            documentNumber(documentViewData.documentNumber)
            documentType(documentViewData.documentType)
            expirationDate(documentViewData.expirationDate)
            sex(documentViewData.gender)
            name(documentViewData.name)
            surname(documentViewData.surname)
            build()
        }

    /**
     * Matching is case-sensitive, so "Child" or any unlisted string, such as "adult", gives ADULT.
     */
    fun convertPassengerType(passengerType: String): DocumentDetailsView.PassengerType {
        return when (passengerType) {
            "child" -> DocumentDetailsView.PassengerType.CHILDREN
            "infant" -> DocumentDetailsView.PassengerType.INFANT
            else -> DocumentDetailsView.PassengerType.ADULT
        }
    }
}
