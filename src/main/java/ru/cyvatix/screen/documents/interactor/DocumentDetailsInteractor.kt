/*
 * Extends CommonDocumentsRepository with the calls the document details screen needs: MRZ
 * recognition from an image and name-based gender lookups. Each method forwards to a single
 * collaborator and keeps no state of its own.
 */
package ru.cyvatix.screen.documents.interactor

import android.content.SharedPreferences
import android.net.Uri
import io.reactivex.Single
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.countries.CountriesRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.documents.NamesRepository
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository

class DocumentDetailsInteractor(
        private val countriesRepository: CountriesRepository,
        private val namesRepository: NamesRepository,
        private val mrzRecognizer: MrzRecognizer,
        documentsRepository: DocumentsRepository,
        profileStorage: ProfileStorage,
        profileRepository: ProfileRepository,
        sharedPreferences: SharedPreferences
) : CommonDocumentsRepository(documentsRepository, profileStorage, profileRepository, countriesRepository, sharedPreferences) {

	fun isMrzRecognitionInProgress(): Boolean = mrzRecognizer.isInProgress

	/**
	 * Returns nothing; progress can be checked through isMrzRecognitionInProgress, which reads the
	 * same recognizer.
	 */
	fun recognizeMrz(imageUri: Uri) {
		mrzRecognizer.recognize(imageUri)
	}

	fun getGender(name: String): Single<PersonalInfo.Sex> {
		return namesRepository.getGender(name)
	}

	/**
	 * Reuses the first-name gender lookup: any result other than UNDEFINED counts as the surname
	 * being usable as a name.
	 */
	fun checkIfSurnameCanBeName(surname: String): Single<Boolean> {
		return namesRepository.getGender(surname).map { it != PersonalInfo.Sex.UNDEFINED }
	}
}
