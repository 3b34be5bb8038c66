package ru.cyvatix.repositories.documents

import io.reactivex.Completable
import io.reactivex.Single

import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.model.PersonalInfoDatabaseModel
import ru.cyvatix.db.objects.PersonalInfo

/**
 * The stored passenger documents. The Single and Completable ones read or write when
 * subscribed; the Sync ones at once.
 */
class DocumentsRepository(cyvatixDbManager: CyvatixDbManager) {

    private val database: PersonalInfoDatabaseModel = cyvatixDbManager.personalInfoDatabaseModel

    val allSync: List<PersonalInfo>
        get() = database.all

    fun observe(): Single<List<PersonalInfo>> = Single.fromCallable { allSync }

    fun observeUserDocuments(userId: String?): Single<List<PersonalInfo>> =
        Single.fromCallable { getAllUserDocumentsSync(userId) }

    fun getAllUserDocumentsSync(userId: String?): List<PersonalInfo> = database.getAllForUser(userId)

    /**
     * Fails with NoSuchElementException when there is no document with this id.
     */
    fun getDocument(documentId: Int): Single<PersonalInfo> =
        Single.fromCallable { database.getById(documentId) ?: throw NoSuchElementException("No document $documentId") }

    /**
     * Emits the removed document.
     */
    fun delete(documentId: Int): Single<PersonalInfo> =
        getDocument(documentId).doOnSuccess { database.deleteById(documentId) }

    /**
     * A document with an id overwrites the stored one; without one it is added.
     */
    fun save(personalInfo: PersonalInfo): Completable = Completable.fromAction { database.createOrUpdate(personalInfo) }

    fun addAllSync(documents: List<PersonalInfo>) {
        database.createOrUpdateAll(documents)
    }

    fun removeAllSync() {
        database.flush()
    }
}
