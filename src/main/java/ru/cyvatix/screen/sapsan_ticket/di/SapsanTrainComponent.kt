/*
 * Gives access to a SapsanTrainPresenter through this component.
 */
package ru.cyvatix.screen.sapsan_ticket.di

import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter

interface SapsanTrainComponent {
    val sapsanTrainPresenter: SapsanTrainPresenter
}
