/*
 * Drives the hotel offer on the screen shown after a successful assisted payment. It fills the
 * hotel promo from the booked proposal's destination. On a search click it derives check-in and
 * check-out dates from the proposal's segments and asks the router for hotel search params on the
 * io scheduler. It stores the result in the repository and navigates back. proposalSign must be
 * assigned before setUpHotelsPromoView or onHotelsSearchClick runs, because both read it. A
 * purchase event goes out on detach only if onViewDisplayed was called first.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.screen.afterbuy.AfterBuyRouter
import ru.cyvatix.screen.afterbuy.AfterBuyStatistics
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import timber.log.Timber
import javax.inject.Inject

class AssistedPaymentSuccessfulPresenter : BasePresenter<AssistedPaymentViewInterface>() {

    @Inject lateinit var router: AfterBuyRouter
    @Inject lateinit var afterBuyInteractor: BuyReviewInteractor
    @Inject lateinit var statistics: AfterBuyStatistics
    @Inject lateinit var assistedBookingRepository: AssistedBookingRepository

    /**
     * Being lateinit, reading it before the view assigns it in setUpView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var proposalSign: String
    /**
     * Set by onViewDisplayed, so a screen that was never filled with data sends no purchase event
     * when it detaches.
     */
    private var viewWasDisplayed: Boolean = false

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        if (viewWasDisplayed) {
            statistics.sendAddPurchasedTicketEvent("assistedBooking")
        }
    }

    fun onViewDisplayed() {
        viewWasDisplayed = true
    }

    fun setUpHotelsPromoView() {
        view.setUpHotelsView(
            coordinates = afterBuyInteractor.getDestinationCityCoordinates(proposalSign),
            cityName = afterBuyInteractor.getDestinationCityName(proposalSign)
        )
    }

    fun onHotelsSearchClick() {

        view.showHotelsSearchProgress(true)

        // Without search params the spinner is cleared and the error shown, and no search starts.
        val travelBookSearchParams = afterBuyInteractor.getSearchParams(proposalSign) ?: run {
            view.showHotelsSearchProgress(false)
            view.showHotelsSearchError()
            return
        }

        with(travelBookSearchParams) {

            // Needs at least one segment, because first() throws on an empty list.
            val destination = segments.first().destination
            val checkInDate = LocalDate.parse(
                segments.first().date,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            // Exactly two segments are treated as outbound and return, so check-out is the second
            // segment's date. Any other count gives a one-night stay: check-in on the 10th yields
            // check-out on the 11th.
            val checkOutDate = if (travelBookSearchParams.segments.size == 2) {
                LocalDate.parse(segments.last().date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            } else {
                checkInDate.plusDays(1)
            }

            router.requestHotelsSearchParams(destination, checkInDate, checkOutDate, passengers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { params ->
                        view.showHotelsSearchProgress(false)
                        // The params are stored before goBack, so they are in place once this
                        // screen is left.
                        assistedBookingRepository.hlSearchParams = params
                        router.goBack()
                    },
                    { error ->
                        view.showHotelsSearchProgress(false)
                        view.showHotelsSearchError()
                        Timber.e(error)
                    }
                )
                .addTo(disposables)
        }
    }
}
