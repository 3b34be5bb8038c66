/*
 * Drives the screen for one passenger document, choosing from `documentId` whether to load a
 * stored record, show the sample or start blank. Saving and loading run on the io scheduler and
 * report back on the main thread, and their subscriptions are kept in `disposables`. A successful
 * save sends a statistics event, posts `PassengerCreatedEvent` and navigates back. MRZ recognition
 * results arrive as bus events, which are handled only between `attachView` and `detachView`.
 * Removal is not done here: it is posted as a `PassengerRemoveEvent` for whoever handles it on the
 * bus.
 */
package ru.cyvatix.screen.documents.presenter

import android.net.Uri

import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.MrzRecognitionErrorEvent
import ru.cyvatix.otto_events.MrzRecognitionSuccessEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.documents.view.DocumentCreationView
import ru.cyvatix.utils.CrashUtil

import timber.log.Timber

class DocumentCreationPresenter(
    private val interactor: DocumentDetailsInteractor,
    private val router: DocumentDetailsRouter,
    private val statistics: DocumentsStatisticsInteractor,
    private val eventBus: BusProvider
) : BasePresenter<DocumentCreationView>() {

    /**
     * -1 means a new document, -2 the sample one, and any other value is the id of a stored
     * record. It must be set before `attachView`, which reads it only once.
     */
    var documentId: Int = -1

    override fun attachView(view: DocumentCreationView) {
        super.attachView(view)
        eventBus.register(this)

        // -2 marks the fake (sample) document, -1 a new one
        when {
            documentId == -2 -> createFakeDocument()
            documentId != -1 -> loadData(documentId)
        }
        // Recognition can still be running from before this attach, so the progress indicator is
        // shown again to match it.
        if (interactor.isMrzRecognitionInProgress()) {
            view.showRecognitionProgress()
        }
    }

    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    fun createFakeDocument() {
        val documentData = interactor.createFakeDocumentItem()
        view.update(documentData)
    }

    fun saveDocument(newDataBuilder: PersonalInfo.Builder) {
        // Only an existing document gets its id set, so saving overwrites that record; for a new
        // one (-1) or the sample (-2) the builder's id stays as it was.
        if (documentId != -1 && documentId != -2) {
            newDataBuilder.id(documentId)
        }
        val newData = newDataBuilder.build()
        CrashUtil.crashAppIfNeed(newData)

        interactor.saveDocument(newData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both -1 and -2 count as a creation, so saving the sample document is reported as
                // a new passenger.
                when (documentId) {
                    -1, -2 -> statistics.sendPassengerCreatedEvent(newData)
                    else -> statistics.sendPassengerEditedEvent(newData)
                }
                view.onPassengerSaved()
                // This is posted after edits too, not only after creations; the list presenter
                // reloads its data on it.
                eventBus.post(PassengerCreatedEvent())
                router.goBack()
            }, {
                view.passengerCreatingError(it)
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Returns true when the close was intercepted and the warning dialog was shown; false lets the
     * close go ahead.
     */
    fun preventClose(needInterceptEvent: Boolean): Boolean {
        return if (needInterceptEvent) {
            router.showWarningDialog()
            true
        } else {
            false
        }
    }

    fun onRemoveClicked() {
        // A new document has no stored record, so it just leaves. The sample (-2) still goes
        // through the confirm dialog.
        if (documentId == -1) {
            router.goBack()
        } else {
            router.showPassengerDeleteConfirmDialog {
                removeDocument()
            }
        }
    }

    fun onScanClicked() {
        // While a recognition is running, a scan tap does nothing, so this screen never starts a
        // second one.
        if (!interactor.isMrzRecognitionInProgress()) {
            view.openCamera()
        }
    }

    fun recognizeMrz(imageUri: Uri) {
        // The result comes back later through the bus handlers below, not from this call.
        interactor.recognizeMrz(imageUri)
        view.showRecognitionProgress()
    }

    @Subscribe
    fun onMrzRecognitionSuccessEvent(event: MrzRecognitionSuccessEvent) {
        statistics.setPassengerRecognizedFromPhoto()
        // Replaces the form with the recognized fields. This builder gets no id here;
        // `saveDocument` applies `documentId` when saving.
        view.update(event.personalInfoBuilder.build())
        view.hideRecognitionProgress()
    }

    @Subscribe
    fun onMrzRecognitionErrorEvent(event: MrzRecognitionErrorEvent) {
        view.showRecognitionError()
        view.hideRecognitionProgress()
    }

    fun loadData(documentId: Int) {
        interactor.getDocument(documentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::update) { Timber.e(it) }
            .addTo(disposables)
    }

    fun removeDocument() {
        // `showAlert` is false because the user already confirmed in `onRemoveClicked`, so the
        // handler removes the record without asking again.
        eventBus.post(PassengerRemoveEvent(documentId, false))
        router.goBack()
    }
}
