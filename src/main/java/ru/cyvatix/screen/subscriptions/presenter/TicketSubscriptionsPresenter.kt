/*
 * Drives the saved-tickets screen of one direction. attachView registers on the event bus. When
 * directionId is set, it clears the new-price flag, sends every view action to onViewAction, and
 * reloads the view model once at once and again on each change the interactor reports. Loads and
 * removals run on the io scheduler and deliver on the main thread, and every subscription is added
 * to disposables. Actions that need the network go through whenOnline or updateTickets, which show
 * the no-internet message when offline. Failed notification-toggle tasks arrive over the bus, and
 * detachView unregisters from it.
 */
package ru.cyvatix.screen.subscriptions.presenter

import com.squareup.otto.Subscribe
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.screen.subscriptions.interactor.TicketSubscriptionStatsInteractor
import ru.cyvatix.screen.subscriptions.interactor.TicketSubscriptionsInteractor
import ru.cyvatix.screen.subscriptions.router.TicketSubscriptionsRouter
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsView.ViewAction
import timber.log.Timber

/**
 * The saved tickets of one subscribed direction. The fragment sets directionId before the view
 * attaches; the list is rebuilt whenever the subscriptions change, and every view action is
 * answered here.
 */
class TicketSubscriptionsPresenter(
    private val interactor: TicketSubscriptionsInteractor,
    private val router: TicketSubscriptionsRouter,
    private val eventBus: BusProvider,
    private val statsInteractor: TicketSubscriptionStatsInteractor
) : BasePresenter<TicketSubscriptionsView>() {

    /**
     * Read only in attachView, so it must be set before the view attaches. If it is null, the
     * presenter joins the bus but subscribes to nothing and never loads data.
     */
    var directionId: String? = null

    override fun attachView(view: TicketSubscriptionsView) {
        super.attachView(view)
        // Registered before the null check, so the bus registration always happens. That keeps it
        // paired with the unconditional unregister in detachView.
        eventBus.register(this)
        // The local shadows the field, so the lambdas below keep this non-null id even if the
        // field is changed later.
        val directionId = directionId ?: return
        interactor.resetNewPriceReceived(directionId)
        view.viewActions
            .subscribe({ onViewAction(directionId, it) }, Timber::e)
            .addTo(disposables)
        // Any change, even to another direction, triggers a full reload of this direction's model.
        interactor.observeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateView(directionId) }, Timber::e)
            .addTo(disposables)
        // Loads once right away instead of waiting for the first change.
        updateView(directionId)
    }

    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    private fun updateView(directionId: String) {
        // A failed load leaves the last data in place and only shows the updating error.
        interactor.loadViewModel(directionId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setData(it) }, {
                Timber.e(it)
                view.showUpdatingError(true)
            })
            .addTo(disposables)
    }

    /**
     * Opening a ticket needs no network check. The update actions check it inside updateTickets,
     * and the others are wrapped in whenOnline.
     */
    private fun onViewAction(directionId: String, action: ViewAction) {
        when (action) {
            is ViewAction.TicketSubscriptionClicked -> openTicket(directionId, action.ticketHash)
            ViewAction.UpdateSubscriptionTickets -> updateTickets(directionId)
            ViewAction.StartSearchFromSubscription -> updateTickets(directionId)
            // The toggles run on the thread that delivers the view action; they are not moved to
            // io as the removals are.
            ViewAction.ToggleBestPriceNotifications -> whenOnline { interactor.toggleBestPriceNotifications(directionId) }
            ViewAction.ToggleAllTicketsNotifications -> whenOnline { interactor.toggleTicketsNotifications(directionId) }
            is ViewAction.RemoveSubscriptionTicket -> whenOnline {
                background { interactor.removeTicket(directionId, action.ticketHash) }
            }
            ViewAction.RemoveAllSubscriptionTickets -> whenOnline {
                // Nothing is removed unless the dialog's confirm callback runs, and that happens
                // only after the online check has passed.
                router.showRemoveDirectionConfirmDialog {
                    background { interactor.removeAllTickets(directionId) }
                }
            }
        }
    }

    private fun openTicket(directionId: String, ticketHash: String) {
        // An unknown hash, such as a ticket removed since the list was drawn, returns quietly with
        // no stats and no navigation.
        val ticket = interactor.tickets(directionId).firstOrNull { it.ticketHash == ticketHash } ?: return
        // A disappeared ticket shows the error but still sends the tap event and opens its
        // details.
        if (ticket.isDisappearedFromResults) {
            view.showTicketDisappearedError()
        }
        statsInteractor.sendTicketTappedEvent(ticket.parsedProposal, interactor.direction(directionId).parsedSearchParams)
        router.showDetails(ticketHash)
    }

    /**
     * A direction whose dates have passed can't be searched again; otherwise its search starts and
     * the searching screen shows it.
     */
    private fun updateTickets(directionId: String) {
        // The offline check comes first, so the passed-dates message is only shown when online.
        when {
            !interactor.isOnline -> view.showNoInternetMessage()
            interactor.isSearchDatePassed(directionId) -> view.showSearchDatesPassedMessage()
            else -> {
                interactor.startUpdate(directionId)
                router.openSearchingScreen()
            }
        }
    }

    private fun whenOnline(action: () -> Unit) {
        if (interactor.isOnline) action() else view.showNoInternetMessage()
    }

    /**
     * Success is ignored. A failure is logged and reported as a general error for the
     * "subscriptions" screen.
     */
    private fun background(action: () -> Unit) {
        Completable.fromCallable(action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                Timber.e(it)
                statsInteractor.sendGeneralErrorEvent("subscriptions")
            })
            .addTo(disposables)
    }

    /**
     * Tasks 4 and 5 toggle the notifications of a direction.
     */
    @Subscribe
    fun onSubscriptionTaskFailed(event: SubscriptionTaskFailedEvent) {
        // Any other task type is ignored here.
        if (event.subscriptionTask.taskType == 4 || event.subscriptionTask.taskType == 5) {
            view.showToggleNotificationErrorMessage(event.throwable)
        }
    }
}
