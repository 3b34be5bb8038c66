/*
 * Holds one identity document's details for display and compares them by value. equals ignores
 * letter case for the document number, the names and the country fields. Dates, document type,
 * gender and the no-expiry flag must match exactly. hashCode lowercases the same case-insensitive
 * fields, so objects that equals counts as equal produce the same hash, and toString lists every
 * field.
 */
package ru.cyvatix.repositories.documents

import ru.cyvatix.db.objects.PersonalInfo

class DocumentDetailViewData(
        var documentNumber: String?,
        var documentType: PersonalInfo.DocumentType,
        var name: String?,
        var surname: String?,
        var birthday: String?,
        var expirationDate: String?,
        var withoutExpirationDate: Boolean,
        var gender: PersonalInfo.Sex,
        var countryName: String?,
        var countryCode: String?
) {

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is DocumentDetailViewData) {
            return false
        }
        // Kotlin's nullable String equals with ignoreCase counts two nulls as equal, so a null
        // surname matches only another null surname. For example, documentNumber "AB123" matches
        // "ab123", but birthday strings must match character for character.
        return (documentNumber.equals(other.documentNumber, ignoreCase = true) && documentType == other.documentType
                && name.equals(other.name, ignoreCase = true) && surname.equals(other.surname, ignoreCase = true) && birthday == other.birthday
                && expirationDate == other.expirationDate && withoutExpirationDate == other.withoutExpirationDate && gender == other.gender
                && countryName.equals(other.countryName, ignoreCase = true) && countryCode.equals(other.countryCode, ignoreCase = true))
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the usual multiply-by-31 scheme, using 0 for a null
        // field.
        var result = (documentNumber?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + documentType.hashCode()
        result = 31 * result + (name?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + (surname?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + withoutExpirationDate.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + (countryName?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.toLowerCase()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocumentDetailViewData(documentNumber=$documentNumber, documentType=$documentType," +
                " name=$name, surname=$surname, birthday=$birthday, expirationDate=$expirationDate," +
                " withoutExpirationDate=$withoutExpirationDate, gender=$gender, countryName=$countryName," +
                " countryCode=$countryCode)"
    }
}
