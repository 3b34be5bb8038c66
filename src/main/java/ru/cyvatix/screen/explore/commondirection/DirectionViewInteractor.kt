/*
 * Declares what a direction screen can ask for: reloading and reading offers, an RxJava stream of
 * its view model, and creating or removing a subscription, both returned as Completable.
 */
package ru.cyvatix.screen.explore.commondirection

import io.reactivex.Completable
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

interface DirectionViewInteractor {

    fun reloadOffers()
    fun getOffers(): List<DirectionView.Direction>
    fun observeViewModel(): Observable<DirectionView.AnywhereDirectionViewModel>
    fun createSubscription(): Completable
    fun removeSubscription(subscriptionId: String): Completable
    /**
     * The dates default to null and reset defaults to false, so callers may pass only the
     * direction.
     */
    fun startSearchFor(
            direction: DirectionView.Direction,
            departDate: LocalDate? = null,
            returnDate: LocalDate? = null,
            reset: Boolean = false
    )
}
