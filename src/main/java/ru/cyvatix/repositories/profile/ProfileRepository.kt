/*
 * Wraps ProfileService calls for the profile, user settings and saved passenger documents. Each
 * settings update builds a UserSettings object with a single field or pair of fields and sends it
 * through actualizeSettings. Passenger documents are converted from PersonalInfo into API models
 * before upload, and this includes changing the gender enum and reformatting dates into the
 * server's format.
 */
package ru.cyvatix.repositories.profile

import io.reactivex.Completable
import io.reactivex.Single

import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.entity.DocumentApiModel
import ru.cyvatix.api.profile.entity.PassengerApiModel
import ru.cyvatix.api.profile.entity.PassengersRequestBody
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.api.profile.entity.UserSettings
import ru.cyvatix.api.profile.entity.UserSettingsParams
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.utils.DateUtils

class ProfileRepository(private val profileService: ProfileService) {

    fun requestProfile(): Single<Profile> {
        return profileService.getProfile()
    }

    fun actualizeSettings(userSettings: UserSettings): Completable {
        return profileService.actualizeSettings(UserSettingsParams(userSettings))
    }

    fun requestUserSettings(): Single<UserSettings> {
        return profileService.getUserSettings()
    }

    fun updateCurrency(newCurrency: String): Completable {
        return actualizeSettings(UserSettings(currency = newCurrency))
    }

    fun updateNightPushesFlag(enabled: Boolean): Completable {
        return actualizeSettings(UserSettings(nightPushesDisabled = enabled))
    }

    fun updateWidgetIata(iata: String): Completable {
        return actualizeSettings(UserSettings(widgetCityCode = iata))
    }

    fun updateRegion(region: String): Completable {
        return actualizeSettings(UserSettings(region = region))
    }

    fun updateContacts(email: String?, phone: String?): Completable {
        return actualizeSettings(UserSettings(email = email, phoneNumber = phone))
    }

    fun loadDocuments(): Single<List<PassengerApiModel>> {
        return profileService.getPassengers()
    }

    fun updateDocuments(passengers: List<PersonalInfo>): Completable {
        return profileService.updatePassengers(PassengersRequestBody(getApiPassengerList(passengers)))
    }

    fun getApiPassengerList(personalInfoList: List<PersonalInfo>): List<PassengerApiModel> {
        // The list is presized to the input size, because the loop adds exactly one passenger per
        // PersonalInfo.
        val passengerApiList = ArrayList<PassengerApiModel>(personalInfoList.size)
        for (personalInfo in personalInfoList) {
            val gender = convertGenderToApi(personalInfo.sex)
            val birthday = formatDateToServerFormat(personalInfo.birthday)
            val name = personalInfo.name
            val surname = personalInfo.surname
            val citizenshipCountryCode = personalInfo.countryCode
            val documentNumber = personalInfo.documentNumber
            // A missing expiration date stays null rather than being formatted.
            val documentExpiration = personalInfo.expirationDate?.let { formatDateToServerFormat(it) }
            // The document's country is filled from the same countryCode as citizenship, so the
            // two always match in the request.
            val documentCountryCode = personalInfo.countryCode
            // The flag is true for both a null and an empty expiration string. An empty string
            // still goes through formatting on the line above, because only null is skipped there.
            val noExpirationDate = personalInfo.expirationDate.isNullOrEmpty()
            val documentApiModel = DocumentApiModel(documentNumber, documentExpiration, documentCountryCode, noExpirationDate)

            passengerApiList.add(PassengerApiModel(gender, citizenshipCountryCode, documentApiModel, name, surname, birthday))
        }
        return passengerApiList
    }

    /**
     * Any Sex value other than MALE or FEMALE throws IllegalArgumentException, and this aborts the
     * whole getApiPassengerList call and so the updateDocuments request.
     */
    fun convertGenderToApi(sex: PersonalInfo.Sex): PassengerApiModel.Gender {
        return when (sex) {
            PersonalInfo.Sex.MALE -> PassengerApiModel.Gender.MALE
            PersonalInfo.Sex.FEMALE -> PassengerApiModel.Gender.FEMALE
            else -> throw IllegalArgumentException("Gender must be one of Sex.MALE, Sex.FEMALE")
        }
    }

    /**
     * Converts from day-first to ISO order, so "05.03.1990" becomes "1990-03-05".
     */
    fun formatDateToServerFormat(date: String) =
        DateUtils.convertDateFromTo(date, "dd.MM.yyyy", "yyyy-MM-dd")

}
