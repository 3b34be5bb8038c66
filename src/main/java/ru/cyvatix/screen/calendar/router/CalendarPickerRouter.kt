/*
 * Navigates for the calendar picker. It shows a yesterday-alert dialog through the current
 * activity, goes back to close the picker, and opens the price calendar as an overlay through the
 * app router. Dialogs need an attached activity, while the overlay goes through appRouter instead.
 */
package ru.cyvatix.screen.calendar.router

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.calendar.view.YesterdayAlertCalendarDialog
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.pricecalendar.PriceCalendarFragment
import ru.cyvatix.screen.pricecalendar.PriceCalendarSource

class CalendarPickerRouter(
    activityProvider: BaseActivityProvider,
    val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun showYesterdayAlert(negativeAction: () -> Unit) {
        // If activity() or its dialogDelegate is null, no dialog is created and negativeAction is
        // never wired.
        activity()?.dialogDelegate?.createDialog(
            YesterdayAlertCalendarDialog.Factory.create(
                negativeClick = negativeAction
            )
        )
    }

    fun closeCalendarPicker() {
        goBack()
    }

    fun openPriceCalendar(shouldUseRoundTrip: Boolean) {
        // The source is fixed to FROM_STORAGE, so only the round-trip flag depends on the caller.
        appRouter.openOverlay(
            PriceCalendarFragment.create(
                shouldUseRoundTrip = shouldUseRoundTrip,
                source = PriceCalendarSource.FROM_STORAGE
            )
        )
    }
}
