/*
 * Drives the first step of assisted booking by connecting adapter callbacks, the interactor and
 * the router. Form state lives in the interactor; the presenter reads and writes it and tells the
 * view when to refresh or scroll. Rx chains do their work on the io scheduler, deliver results on
 * the main thread and are collected in disposables. Actions that open external pages first check
 * isOnline and show a no-internet message instead. The save and restore methods only delegate to
 * the interactor for the host to call at lifecycle points.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor

import timber.log.Timber

class AssistedBookingFirstStepPresenter(
    private val interactor: AssistedBookingFirstStepInteractor,
    private val buyInteractor: TicketBuyInteractor,
    private val router: AssistedBookingRouter
) : BasePresenter<AssistedBookingFirstStepView>(), AssistedBookingFirstStepAdapter.Listener {

    /**
     * Each attach clears the special-abilities and email-dialog flags, starts a data load, and
     * adds a new documents-selection subscription.
     */
    override fun attachView(view: AssistedBookingFirstStepView) {
        super.attachView(view)

        interactor.setSpecialAbilitiesScreenWasOpened(false)
        loadViewModel(view)

        view.setToolbarTitle(interactor.getGateName())
        subscribeToDocumentsUpdate()
        interactor.setEmailSuggestionDialogShown(false)
    }

    /**
     * Gaining focus clears the shown flag, so the suggestion can be offered again the next time
     * focus leaves the field.
     */
    override fun onEmailFieldFocusChanged(email: String, hasFocus: Boolean) {
        if (hasFocus) {
            interactor.setEmailSuggestionDialogShown(false)
        } else {
            val vibroEmail = interactor.getEmailSuggestion(email)
            openEmailSuggestionDialogIfNeeded(vibroEmail)
        }
    }

    override fun ticketInfoClicked() {
        interactor.logTicketInfoClicked()
        router.openTicketDetailsBottomSheet()
    }

    override fun helpIconClicked() {
        router.openHelpBottomSheet()
    }

    /**
     * The whole list is reloaded after a tariff change, so every item is rebuilt from the new
     * selection.
     */
    override fun onTariffSelected(id: String) {
        interactor.logFareChanged()

        interactor.setSelectedTariff(id, true)
        loadViewModel(getView())
    }

    override fun onTariffInfoClicked(tariffLink: String) {
        if (!interactor.isOnline()) {
            getView().showNoInternetMessage()
            return
        }
        interactor.logFareRulesChecked()
        router.openTariffInfo(tariffLink)
    }

    override fun onSelectFromDocumentsClicked() {
        if (interactor.isLoggedIn()) {
            router.openPassengersBottomSheet()
        } else {
            router.openLoginScreen()
        }
    }

    override fun termsOfUseClicked() {
        if (!interactor.isOnline()) {
            getView().showNoInternetMessage()
            return
        }
        interactor.logEulaChecked()
        router.openTermsOfUse()
    }

    override fun privacyClicked() {
        if (!interactor.isOnline()) {
            getView().showNoInternetMessage()
            return
        }
        interactor.logEulaChecked()
        router.openPrivacy()
    }

    /**
     * A guest's choice is not stored: the login screen opens and the view is asked to refresh its
     * data.
     */
    override fun saveDocumentsStateChanged(saved: Boolean) {
        if (interactor.isLoggedIn()) {
            interactor.setSaveDocumentsState(saved)
        } else {
            router.openLoginScreen()
            getView().notifyDataChange()
        }
    }

    override fun specialAbilitiesClicked() {
        if (!interactor.isOnline()) {
            getView().showNoInternetMessage()
            return
        }
        // The buy info is built and handed to buyInteractor before the browser opens, and the flag
        // records that this screen was visited.
        val buyInfo = interactor.createBuyInfo()
        interactor.setSpecialAbilitiesScreenWasOpened(true)
        interactor.sendAssistedLeftEvent("OTA website", "assisted booking learn more")
        buyInteractor.saveBuyInfo(buyInfo)
        router.openPurchaseBrowser(interactor.getGateName())
    }

    fun onBackPressed() {
        interactor.sendAssistedLeftEvent("close", "assisted booking data form")
    }

    fun saveStateToPrefs() {
        interactor.saveStateToPrefs()
    }

    fun saveStateToBundle(bundle: Bundle) {
        interactor.saveStateToBundle(bundle)
    }

    fun restoreStateFromPrefs() {
        interactor.restoreFromPrefs()
    }

    fun clearPrefs() {
        interactor.clearPrefs()
    }

    fun restoreStateFromBundle(bundle: Bundle) {
        interactor.restoreFromBundle(bundle)
    }

    /**
     * When validation fails, the view refreshes, scrolls to the first invalid item, and offers an
     * email suggestion only if that item is the contacts block.
     */
    override fun onBuyButtonClicked() {
        if (interactor.isDataValid()) {
            router.openPaymentDetails()
        } else {
            getView().notifyDataChange()
            val position = interactor.getFirstInvalidViewPosition()
            getView().scrollToItem(position)
            if (position == interactor.getContactsIndex()) {
                openEmailSuggestionDialogIfNeeded(interactor.getFilledEmailSuggestion())
            }
        }
    }

    override fun onPassengerChanged() {
        // The enablement is captured before the asynchronous comparison, so it can be compared
        // with the value after the comparison completes.
        val saveValidityBeforeChange = interactor.isSavePassengersButtonEnabled()

        // Resets the save option when the change toggles the save button availability
        interactor.compareSavedAndFilledPassengers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val saveValidityAfterChange = interactor.isSavePassengersButtonEnabled()
                // Example: the button was enabled before and is disabled after, so the save option
                // is reset to false and the footer is redrawn. If the state is unchanged, nothing
                // happens.
                if (saveValidityBeforeChange != saveValidityAfterChange) {
                    interactor.setSaveDocumentsState(false)
                    getView().notifyPassengersFooterChanged()
                }
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun subscribeToDocumentsUpdate() {
        interactor.observeDocumentsSelection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Every selection emitted is logged as an autofill, and the list is refreshed.
                interactor.logAutofillSelected()
                getView().notifyDataChange()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    /**
     * The view passed here is the one captured when the load starts, and both handlers use it.
     */
    private fun loadViewModel(view: AssistedBookingFirstStepView) {
        interactor.loadData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleSuccess(it, view) },
                { handleError(view, it) }
            )
            .addTo(disposables)
    }

    private fun handleError(view: AssistedBookingFirstStepView, error: Throwable) {
        // The screen navigates back before the error is shown.
        router.goBack()
        view.showError()
        Timber.e(error)
    }

    private fun handleSuccess(items: List<AssistedBookingFirstStepItem>, view: AssistedBookingFirstStepView) {
        interactor.initializeOpenedTime()
        // first() throws NoSuchElementException when the loaded items contain no
        // TariffGroupViewModel.
        interactor.setTariffData(items.filterIsInstance<TariffGroupViewModel>().first())

        view.setData(items)
        val index = interactor.getIndexToEdit()
        // An index of -1 means there is no pending item to edit. The index is cleared after
        // scrolling so the next load does not scroll again.
        if (index != -1) {
            view.scrollToItem(index)
            interactor.clearIndexToEdit()
        }
    }

    private fun openEmailSuggestionDialogIfNeeded(vibroEmail: String) {
        if (!interactor.shouldShowEmailSuggestion(vibroEmail)) return
        // The dialog is marked as shown before it opens. Accepting writes the suggested email into
        // the contacts model and refreshes the view; both choices are reported through
        // sendEmailSugesstionEvent.
        interactor.setEmailSuggestionDialogShown(true)
        router.openEmailSuggestionDialog(vibroEmail,
            {
                // ok
                interactor.getContactsViewModel().email = vibroEmail
                getView().notifyDataChange()
                interactor.sendEmailSugesstionEvent(true)
            },
            {
                // cancel
                interactor.sendEmailSugesstionEvent(false)
            }
        )
    }
}
