/*
 * Wraps a list of SaleUpItem as one row; being a plain class, its equality is by identity.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.repositories.saleup.SaleUpItem

class TicketDetailsSaleUpItem(val saleUpItems: List<SaleUpItem>) : TicketDetailsItem
