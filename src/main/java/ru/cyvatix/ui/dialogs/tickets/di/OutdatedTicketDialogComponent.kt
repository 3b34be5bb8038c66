/*
 * Declares the injection entry point for an outdated tickets dialog.
 */
package ru.cyvatix.ui.dialogs.tickets.di

import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog

interface OutdatedTicketDialogComponent {

    fun inject(dialog: OutdatedTicketsDialog)
}
