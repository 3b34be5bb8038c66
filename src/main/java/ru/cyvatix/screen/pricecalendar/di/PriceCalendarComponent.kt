/*
 * Declares that the price calendar's object graph supplies its presenter.
 */
package ru.cyvatix.screen.pricecalendar.di

import ru.cyvatix.screen.pricecalendar.PriceCalendarPresenter

interface PriceCalendarComponent {

    val presenter: PriceCalendarPresenter
}
