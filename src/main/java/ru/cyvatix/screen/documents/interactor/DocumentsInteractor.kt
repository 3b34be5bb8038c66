/*
 * Extends CommonDocumentsRepository with the two profile checks the documents screen needs, both
 * answered by ProfileStorage.
 */
package ru.cyvatix.screen.documents.interactor

import android.content.SharedPreferences
import ru.cyvatix.repositories.countries.CountriesRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository

/**
 * profileStorage is kept as a field for the checks below and is also passed to the superclass.
 */
class DocumentsInteractor(
        private val profileStorage: ProfileStorage,
        documentsRepository: DocumentsRepository,
        profileRepository: ProfileRepository,
        countriesRepository: CountriesRepository,
        sharedPreferences: SharedPreferences
) : CommonDocumentsRepository(documentsRepository, profileStorage, profileRepository, countriesRepository, sharedPreferences) {
	fun isAuthorized(): Boolean = profileStorage.isLoggedIn()

	/**
	 * Forwards to ProfileStorage.isOldUser with no further logic.
	 */
	fun isOldUser(): Boolean = profileStorage.isOldUser()
}
