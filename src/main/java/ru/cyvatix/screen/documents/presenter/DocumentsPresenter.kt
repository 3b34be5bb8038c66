/*
 * Drives the passenger documents list by turning the observed documents and the authorization
 * state into adapter items for the view. Item clicks, removals, creations and sample-document
 * actions arrive as Otto events. Those events lead either to navigation through the router or to a
 * removal followed by a fresh `updateData` subscription. `attachView` loads data first and then
 * registers on the bus, and `detachView` unregisters before the base detach. `isStandAlone`
 * selects the title and turns off the authorization banners.
 */
package ru.cyvatix.screen.documents.presenter

import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.DocumentClickedEvent
import ru.cyvatix.otto_events.FakeDocumentClickedEvent
import ru.cyvatix.otto_events.FakePassengerRemoveEvent
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor
import ru.cyvatix.screen.documents.router.DocumentsRouter
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.documents.view.DocumentsMvpView
import ru.cyvatix.utils.Log

import timber.log.Timber

class DocumentsPresenter(
    private val interactor: DocumentsInteractor,
    private val statistics: DocumentsStatisticsInteractor,
    private val router: DocumentsRouter
) : BasePresenter<DocumentsMvpView>() {
    /**
     * When true, the title is "documents" instead of "profile" and no authorization banner is
     * added. It is read again on every `createAdapterData` call.
     */
    var isStandAlone: Boolean = false

    override fun attachView(view: DocumentsMvpView) {
        super.attachView(view)
        updateData()
        BusProvider.getInstance().register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    fun getTitle(): Int {
        return if (isStandAlone) {
            R.string.documents
        } else {
            R.string.profile
        }
    }

    @Subscribe
    fun onDocumentClickedEvent(event: DocumentClickedEvent) {
        showDocumentDetails(event.passengerId)
    }

    @Subscribe
    fun onFakeDocumentClickedEvent(event: FakeDocumentClickedEvent) {
        // -2 opens the fake (sample) document
        router.showDocumentDetails(-2)
    }

    @Subscribe
    fun onPassengerRemoveEvent(event: PassengerRemoveEvent) {
        // When `showAlert` is true, the user confirms in a dialog first. The detail screen posts
        // false after its own confirmation, so removal happens at once.
        if (event.showAlert) {
            router.showPassengerRemoveWarningDialog {
                removeDocument(event.passengerId)
            }
        } else {
            removeDocument(event.passengerId)
        }
    }

    @Subscribe
    fun onPassengerCreatedEvent(event: PassengerCreatedEvent) {
        // This fires after both creating and editing a passenger, so the list is rebuilt either
        // way.
        updateData()
    }

    @Subscribe
    fun onNewDocumentCreateEvent(event: NewDocumentCreateEvent) {
        createNewPassenger()
    }

    @Subscribe
    fun onFakePassengerRemoveEvent(event: FakePassengerRemoveEvent) {
        // Removing the sample is a direct interactor call with no confirmation and no statistics
        // event.
        interactor.removeFakeDocument()
        updateData()
    }

    fun createNewPassenger() {
        router.showDocumentDetails()
    }

    fun showDocumentDetails(documentId: Int) {
        router.showDocumentDetails(documentId)
    }

    fun removeDocument(passengerId: Int) {
        // On success the stream emits the removed `PersonalInfo`. It is passed to statistics, and
        // the list is re-subscribed so it reflects the removal.
        interactor.removeDocument(passengerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateData()
                sendPassengerRemovedEvent(it)
            }, {
                view.showPassengerRemoveError(it)
                Log.e(it)
            })
            .let { manageSubscription(it) }
    }

    fun updateData() {
        // Each call opens a new subscription and hands it to `manageSubscription`. The adapter
        // data reaches the view on the main thread.
        interactor.observeDocuments()
            .map { createAdapterData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setAdapterData) { Timber.e(it) }
            .let { manageSubscription(it) }
    }

    /**
     * Example: when not authorized and not standalone, an old user gets [NotAuthorized, Document…,
     * Help] and a new user gets only [NotRegistered]. When authorized or standalone, the result is
     * [Document…, Help]. An empty document list then gives [Help].
     */
    fun createAdapterData(documents: List<PersonalInfo>): List<DocumentsItem> {
        val result = arrayListOf<DocumentsItem>()
        val isAuthorized = interactor.isAuthorized()
        val isOldUser = interactor.isOldUser()

        if (!isAuthorized && !isStandAlone) {
            if (isOldUser) {
                result.add(DocumentsItem.NotAuthorized)
            } else {
                result.add(DocumentsItem.NotRegistered)
                // A new unauthorized user sees only the registration prompt: documents and Help
                // are left out.
                return result
            }
        }

        documents.forEach {
            result.add(DocumentsItem.Document(it.name, it.surname, it.documentType,
                    it.id, it.documentNumber))
        }

        // Help is added last on every path that reaches this point, including when there are no
        // documents.
        result.add(DocumentsItem.Help)
        return result
    }

    fun sendPassengerRemovedEvent(documentData: PersonalInfo) {
        statistics.sendPassengerDeletedEvent(documentData)
    }
}
