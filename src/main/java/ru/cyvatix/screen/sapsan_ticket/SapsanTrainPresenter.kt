/*
 * Drives the Sapsan screen. On attach and on each variant selection it reloads the view model on
 * the io scheduler and binds it on the main thread. setTicketHash must run before attachView,
 * because updateView reads the lateinit hash. A buy click saves stats in the background without
 * waiting and asks the composer for the agency name to open the purchase browser. Buy errors
 * become view messages or, for outdated results, a dialog offering to update the search or return
 * to the form. Every subscription goes into the base class's disposables.
 */
package ru.cyvatix.screen.sapsan_ticket

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.errors.NonCriticalErrorFlurryEvent
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.ticket.router.TicketMailRouter
import ru.cyvatix.screen.ticketdetails.error.NoInternetException
import ru.cyvatix.screen.ticketdetails.error.OutdatedSearchException
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.screen.ticketdetails.interactor.TicketStatsInteractor
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog

import timber.log.Timber

class SapsanTrainPresenter(private val sapsanInteractor: SapsanTrainInteractor,
                           private val ticketSharingInteractor: TicketSharingInteractor,
                           private val ticketBuyParamsComposer: TicketBuyParamsComposer,
                           private val router: TicketDetailsRouter,
                           private val emailRouter: TicketMailRouter,
                           private val statsInteractor: TicketStatsInteractor) : BasePresenter<SapsanView>(), SapsanDetailsListener {

    /**
     * Reading this before setTicketHash or onTicketSelected throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketHash: String

    fun setTicketHash(ticketHash: String) {
        this.ticketHash = ticketHash
        // Keeps the interactor's stored proposal id equal to the hash used for loading.
        sapsanInteractor.setProposalId(ticketHash)
    }

    override fun attachView(view: SapsanView) {
        super.attachView(view)
        updateView()
    }

    override fun onTicketSelected(ticketHash: String) {
        this.ticketHash = ticketHash
        sapsanInteractor.setProposalId(ticketHash)
        // Rebuilds the model so the selected flag moves to the new variant; the interactor's cache
        // means no new filtering happens.
        updateView()
    }

    fun onBuyButtonClicked() {
        // Saving stats is not awaited, so the purchase flow starts at once, and a failure here is
        // only logged.
        Completable.fromCallable {
            statsInteractor.saveBoughtTicketStatsParams()
        }.subscribeOn(Schedulers.io()).subscribe({},
                {
                    Timber.e(it)
                })
                .addTo(disposables)
        openPurchaseBrowser()
    }

    fun onShareButtonClicket() {
        loadShortUrl()
    }

    private fun loadShortUrl() {
        ticketSharingInteractor.loadShortUrlLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    emailRouter.sendEmail(model, true)
                }, {
                    Timber.e(it)
                })
                .addTo(disposables)
    }

    private var viewModelDisposable: Disposable? = null

    private fun updateView() {
        // Removing the previous subscription from the CompositeDisposable disposes it. A slower
        // earlier load therefore cannot overwrite the model for a newer selection.
        viewModelDisposable?.let { disposables.remove(it) }
        viewModelDisposable = sapsanInteractor.loadSapsanViewModel(ticketHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { viewModel -> view.bindData(viewModel) },
                        { error ->
                            Timber.e(error)
                        }
                )
                .addTo(disposables)
    }

    private fun openPurchaseBrowser() {
        ticketBuyParamsComposer.generateBuyParamsAndGetAgencyName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ agencyName ->
                    router.openPurchaseBrowser(agencyName)
                }, { error ->
                    handleBuyError(error)
                    Timber.e(error)
                })
                .addTo(disposables)
    }


    private fun handleBuyError(error: Throwable) {
        // Only these two exception types get specific handling; anything else shows the generic
        // error.
        when (error) {
            is NoInternetException -> {
                view.showNoInternetErrorMessage()
            }
            is OutdatedSearchException -> {
                handleTicketOutdatedError()
            }
            else -> {
                view.showDefaultError()
            }
        }
    }

    private fun handleTicketOutdatedError() {
        // An outdated result is reported both as a buy-button error stat and as a Flurry event.
        statsInteractor.sendBuyButtonEventError("outdated search results")
        showTicketOutdatedDialog()
    }

    private fun showTicketOutdatedDialog() {
        FlurryCustomEventsSender.sendEvent(NonCriticalErrorFlurryEvent("out_of_date_results"))
        router.createOutdatedTicketDialog(object : OutdatedTicketsDialog.OutdatedTicketsDialogListener {
            override fun onUpdateClick() {
                onUpdateSearchClicked()
            }

            override fun onReturnToSearchButtonClicked() {
                this@SapsanTrainPresenter.onReturnToSearchButtonClicked()
            }
        })
    }

    private fun onReturnToSearchButtonClicked() {
        router.returnToSearchForm(1)
    }

    private fun onUpdateSearchClicked() {
        // When the search date has already passed, the user is sent back to the form instead of
        // rerunning the same parameters.
        if (ticketBuyParamsComposer.isCurrentSearchDatePassed()) {
            view.showTicketDatePassedMessage()
            router.returnToSearchForm()
        } else {
            // The search is restarted before the searching screen opens.
            sapsanInteractor.restartSearch()
            router.openSearchingScreen()
        }
    }
}
