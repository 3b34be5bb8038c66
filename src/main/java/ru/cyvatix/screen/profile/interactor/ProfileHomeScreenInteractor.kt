/*
 * Gathers profile home screen data from profile storage, settings, document and promo repositories
 * and shared preferences. loadLastDocuments chooses the user's or the general document stream,
 * trims it to two items and caches them in lastDocuments. A logged-in user with no documents gets
 * a placeholder until removeFakeDocument switches off its preference flag.
 */
package ru.cyvatix.screen.profile.interactor

import android.content.SharedPreferences

import androidx.core.content.edit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.BoomerangPromoRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository

class ProfileHomeScreenInteractor(
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val settingsRepository: SettingsRepository,
    private val commonDocumentsRepository: CommonDocumentsRepository,
    private val boomerangPromoRepository: BoomerangPromoRepository,
    private val preferences: SharedPreferences,
) {

    /**
     * Result of the latest successful loadLastDocuments call; stays empty until then and is kept
     * unchanged on error.
     */
    var lastDocuments = listOf<PersonalInfo>()

    fun isUserAuthorized(): Boolean = profileStorage.isLoggedIn()

    fun isOldUser(): Boolean = profileStorage.isOldUser()

    fun getProfile(): Profile = profileStorage.profile

    fun getSocialNetwork(): String? = profileStorage.socialNetwork

    fun isContactInfoFilled(): Boolean {
        val email = !settingsRepository.getEmail().isNullOrEmpty()
        val phone = !settingsRepository.getPhoneNumber().isNullOrEmpty()
        return email && phone
    }

    fun loadLastDocuments(): Single<List<PersonalInfo>> {
        // Logged-in users get their own documents, with a placeholder added when that list is
        // empty; otherwise the general stream is used without one.
        val documentsSingle = if (profileStorage.isLoggedIn()) {
            documentsRepository.observeUserDocuments(profileStorage.userId).map<List<PersonalInfo>> {
                it.toMutableList().apply { createFakeDocumentIfNeeded(this) }
            }
        } else {
            documentsRepository.observe()
        }
        // Keeps at most the first two entries: five documents yield indices 0 and 1, one yields
        // just itself, and an empty list stays empty.
        return documentsSingle
            .map { documents -> documents.subList(0, minOf(documents.size, 2)) }
            .doOnSuccess { lastDocuments = it }
    }

    fun updateDocuments(): Completable {
        return commonDocumentsRepository.syncDocumentsWithServer()
    }

    fun removeDocument(id: Int): Single<PersonalInfo> {
        return commonDocumentsRepository.removeDocument(id)
    }

    /**
     * Once false is stored, createFakeDocumentIfNeeded stops adding the placeholder; an unwritten
     * flag reads as true.
     */
    fun removeFakeDocument() {
        preferences.edit { putBoolean("show_fake_document", false) }
    }

    private fun createFakeDocumentIfNeeded(documents: MutableList<PersonalInfo>) {
        val showFakeDocument = preferences.getBoolean("show_fake_document", true)
        if (documents.isEmpty() && showFakeDocument) {
            documents.add(createFakeDocumentItem())
        }
    }

    private fun createFakeDocumentItem(): PersonalInfo {
        return PersonalInfo().apply {
            // Splits the profile name on single spaces: "A B" gives name A and surname B, a
            // one-word name leaves surname empty, and a null name leaves both null.
            val name = getProfile().name?.split(" ")
            this.name = name?.get(0)
            surname = name?.let { it.getOrNull(1).orEmpty() }
            documentType = PersonalInfo.DocumentType.FAKE_DOCUMENT
        }
    }

    fun deactivatePresentIconOnSearchForm() {
        boomerangPromoRepository.deactivatePresentIconDisplaying()
    }

    fun observeBoomerangSignInStatus(): Observable<Boolean> {
        return boomerangPromoRepository.observeSignedUpStatus()
    }

    fun isBoomerangPromoEnabled(): Boolean {
        return boomerangPromoRepository.isBoomerangPromoEnabled()
    }

    /**
     * Paired with boomerangPromoScreenAfterLoginShown, which writes false to the same repository
     * flag after the screen is displayed.
     */
    fun shouldShowBoomerangScreenAfterLogin(): Boolean {
        return boomerangPromoRepository.shouldShowSignUpSuccess
    }

    fun boomerangPromoScreenAfterLoginShown() {
        boomerangPromoRepository.shouldShowSignUpSuccess = false
    }

    companion object
}
