/*
 * Keeps a user's travel documents in local storage and mirrors them to the server profile. For a
 * logged-in user, observeDocuments adds a placeholder entry when the list is empty and a
 * preference flag still allows it. saveDocument and removeDocument write locally, then push the
 * user's whole local list to the server in the background. syncDocumentsWithServer pulls server
 * documents and merges them. Before any push has succeeded, only server documents with new numbers
 * are added; after one has, local data is replaced wholesale. SharedPreferences holds the two
 * flags these paths share.
 */
package ru.cyvatix.repositories.subscriptions

import android.content.SharedPreferences
import android.text.TextUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.cyvatix.api.profile.entity.PassengerApiModel
import ru.cyvatix.api.profile.entity.PassengerApiModel.Gender
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.repositories.countries.CountriesRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.DateUtils

open class CommonDocumentsRepository(
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val profileRepository: ProfileRepository,
    private val countriesRepository: CountriesRepository,
    private val preferences: SharedPreferences
) {

    fun observeDocuments(): Single<List<PersonalInfo>> {
        return if (profileStorage.isLoggedIn()) {
            // The list is copied into a mutable list so the placeholder can be appended. The
            // logged-out branch returns storage as is, with no placeholder.
            documentsRepository.observeUserDocuments(profileStorage.userId)
                .map<List<PersonalInfo>> { documents -> documents.toMutableList().also { createFakeDocumentIfNeeded(it) } }
        } else {
            documentsRepository.observe()
        }
    }

    fun removeDocument(documentId: Int): Single<PersonalInfo> =
        documentsRepository.delete(documentId).doOnSuccess {
            // The upload is started and its Disposable dropped, so the delete result neither waits
            // for nor fails because of the server call.
            updateServerDocuments()
        }

    fun removeFakeDocument() {
        preferences.edit().putBoolean(FAKE_DOCUMENT_KEY, false).apply()
    }

    fun saveDocument(personalInfo: PersonalInfo): Completable {
        // Saving any real document turns the placeholder off, the same as removeFakeDocument.
        preferences.edit().putBoolean(FAKE_DOCUMENT_KEY, false).apply()
        // The stored type is derived rather than taken from the caller, e.g. "RU" with "123456789"
        // becomes TRAVEL_PASSPORT.
        personalInfo.documentType = getDocumentType(personalInfo.countryCode, personalInfo.documentNumber)
        personalInfo.userId = profileStorage.userId
        return documentsRepository.save(personalInfo).doOnComplete {
            updateServerDocuments()
        }
    }

    fun getDocument(documentId: Int): Single<PersonalInfo> = documentsRepository.getDocument(documentId)

    fun createFakeDocumentItem(): PersonalInfo {
        val personalInfo = PersonalInfo()
        // The name is split on single spaces: "first second" gives name "first" and surname
        // "second". One word leaves surname null, and a null name leaves both null.
        val name = profileStorage.profile.name?.split(" ")
        personalInfo.name = name?.get(0)
        personalInfo.surname = name?.getOrNull(1)
        personalInfo.documentType = DocumentType.FAKE_DOCUMENT
        return personalInfo
    }

    fun isRussianPassport(code: String?, documentNumber: String): Boolean {
        // Only the code "RU" with exactly ten digits qualifies, so a nine-digit Russian number
        // returns false.
        return code == RUSSIA_COUNTRY_CODE && documentNumber.length == PASSPORT_LENGTH && documentNumber.isDigitsOnly()
    }

    fun syncDocumentsWithServer(): Completable =
        profileRepository.loadDocuments().doOnSuccess { mergeDocuments(it) }.ignoreElement()

    private fun updateServerDocuments(): Disposable {
        return documentsRepository.observeUserDocuments(profileStorage.userId)
            .flatMapCompletable(profileRepository::updateDocuments)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { preferences.edit().putBoolean(KEY_DOCUMENTS_MERGED, true).apply() },
                { throwable ->
                    Timber.e(throwable)
                }
            )
    }

    private fun mergeDocuments(documents: List<PassengerApiModel>) {
        // Ownerless documents are first assigned to the current user, so the local lookup below
        // counts them.
        bindDocumentsToCurrentUser()
        if (preferences.getBoolean(KEY_DOCUMENTS_MERGED, false)) {
            documentsRepository.removeAllSync()
            documentsRepository.addAllSync(mapPassengers(documents))
        } else {
            val localDocuments = documentsRepository.getAllUserDocumentsSync(profileStorage.userId)
            val localDocumentsNumbers = localDocuments.map(PersonalInfo::getDocumentNumber)
            val serverDocumentsToInsert = documents.toMutableList().apply {
                // Matching is by document number only. A server entry whose number already exists
                // locally is skipped, and the local copy wins.
                removeAll { passenger -> localDocumentsNumbers.contains(passenger.document.number) }
            }
            documentsRepository.addAllSync(mapPassengers(serverDocumentsToInsert))
            // The push sends the combined list back, so the server also receives documents that
            // exist only locally.
            updateServerDocuments()
        }
    }

    private fun mapPassengers(documents: List<PassengerApiModel>): List<PersonalInfo> {
        val localDocuments = mutableListOf<PersonalInfo>()

        documents.forEach { passportApiModel ->
            val country = countriesRepository.observe()
                .blockingGet()
                .firstOrNull { country -> country.code == passportApiModel.nationality }

            localDocuments.add(
                PersonalInfo.Builder()
                    .birthday(formatDateToDBFormat(passportApiModel.birthDate))
                    .name(passportApiModel.firstName)
                    .surname(passportApiModel.secondName)
                    .citizenship(country?.name ?: passportApiModel.nationality)
                    .countryCode(passportApiModel.nationality)
                    .documentNumber(passportApiModel.document.number)
                    .documentType(getDocumentType(passportApiModel.nationality, passportApiModel.document.number))
                    .withoutExpirationDate(passportApiModel.document.withoutExpirationDate)
                    .expirationDate(if (passportApiModel.document.withoutExpirationDate) {
                        null
                    } else {
                        passportApiModel.document.expires?.let { formatDateToDBFormat(it) }
                    })
                    .sex(passportApiModel.gender.convertGenderToLocal())
                    .userId(profileStorage.userId)
                    .build()
            )
        }
        return localDocuments
    }

    private fun bindDocumentsToCurrentUser() {
        // Entries carrying the NO_USER marker get the current userId and are written back through
        // addAllSync.
        val localDocuments = documentsRepository.allSync.filter { personalInfo -> personalInfo.userId == NO_USER }.map { info ->
            info.apply { userId = profileStorage.userId }
        }
        documentsRepository.addAllSync(localDocuments)
    }

    /**
     * Branch order matters. Any non-RU code gives TRAVEL_DOCUMENT, nine digits give
     * TRAVEL_PASSPORT, ten digits give PASSPORT, and "RU" with "12AB" falls through to
     * TRAVEL_DOCUMENT.
     */
    private fun getDocumentType(countryCode: String, documentNumber: String): DocumentType = when {
        countryCode != RUSSIA_COUNTRY_CODE -> DocumentType.TRAVEL_DOCUMENT
        documentNumber.length == TRAVEL_PASSPORT_LENGTH && documentNumber.isDigitsOnly() -> DocumentType.TRAVEL_PASSPORT
        documentNumber.length == PASSPORT_LENGTH && documentNumber.isDigitsOnly() -> DocumentType.PASSPORT
        else -> DocumentType.TRAVEL_DOCUMENT
    }

    private fun createFakeDocumentIfNeeded(personalDocuments: MutableList<PersonalInfo>) {
        // The default is true, so the placeholder shows until saveDocument or removeFakeDocument
        // writes false.
        val showFakeDocument = preferences.getBoolean(FAKE_DOCUMENT_KEY, true)
        if (personalDocuments.isEmpty() && showFakeDocument) {
            personalDocuments.add(createFakeDocumentItem())
        }
    }

    private fun Gender.convertGenderToLocal(): Sex = when (this) {
        Gender.MALE -> Sex.MALE
        Gender.FEMALE -> Sex.FEMALE
    }

    /**
     * The patterns map a server date such as "2020-03-15" to the stored form "15.03.2020".
     */
    private fun formatDateToDBFormat(date: String): String = DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "dd.MM.yyyy")

    private fun String.isDigitsOnly(): Boolean = TextUtils.isDigitsOnly(this)

    companion object {
        const val KEY_DOCUMENTS_MERGED = "documents_merged"
        const val NO_USER = "no_user"
        const val RUSSIA_COUNTRY_CODE = "RU"
        const val PASSPORT_LENGTH = 10
        const val TRAVEL_PASSPORT_LENGTH = 9
        const val FAKE_DOCUMENT_KEY = "show_fake_document"
    }
}
