/*
 * Supplies the direction calendar presenter. The nested module keeps the selected direction and
 * the direction interactor and builds two objects from them. It builds a CalendarPricesInteractor
 * scoped to the direction's origin and destination, then a DirectionCalendarPresenter that takes
 * that prices interactor along with the same direction as its starting value. The prices
 * interactor is a parameter of providePresenter, so it has to exist before the presenter.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository

interface AnywhereDirectionCalendarComponent {

    val presenter: DirectionCalendarPresenter

    class AnywhereDirectionCalendarModule(private val direction: DirectionView.Direction, private val interactor: DirectionViewInteractor) {

        fun providePresenter(
            calendarPricesInteractor: CalendarPricesInteractor,
            deviceDataProvider: DeviceDataProvider,
            router: AppRouter
        ): DirectionCalendarPresenter {
            // The direction given to the module becomes the presenter's initialDirection, and the
            // device data provider is passed as deviceInfo.
            return DirectionCalendarPresenter(
                initialDirection = direction,
                interactor = interactor,
                calendarPricesInteractor = calendarPricesInteractor,
                deviceInfo = deviceDataProvider,
                router = router
            )
        }

        fun provideCalendarPricesInteractor(
            calendarPricesRepository: CalendarPricesRepository,
        ): CalendarPricesInteractor {
            // Prices are looked up only by the origin and destination fixed when the module was
            // built.
            return CalendarPricesInteractor(
                origin = direction.origin,
                destination = direction.destination,
                repository = calendarPricesRepository
            )
        }
    }
}
