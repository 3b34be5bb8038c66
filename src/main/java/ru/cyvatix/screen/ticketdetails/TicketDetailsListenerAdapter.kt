/*
 * Gives TicketDetailsListener's click and action callbacks empty default bodies, so a screen
 * component can implement this interface and override only the events it handles while the others
 * are ignored.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsTransferItem

/**
 * Each override here returns Unit and has no side effect, so a callback left un-overridden means
 * that button silently does nothing instead of failing to compile.
 */
interface TicketDetailsListenerAdapter : TicketDetailsListener {

    override fun onAgenciesButtonClicked() = Unit

    override fun onLowcosterClicked() = Unit

    override fun onCharterClicked() = Unit

    override fun onBuyButtonClicked(gateKey: String, termsKey: String) = Unit

    override fun onShowTooltipClicked(hintModel: TransferHintModel) = Unit

    override fun onSaleUpItemClicked(saleUpItem: SaleUpItem) = Unit

    override fun onFindHotelsNearbyClicked(item: TicketDetailsTransferItem) = Unit

    override fun onFlightInfoClicked(flightIndex: Int, segmentIndex: Int) = Unit

    override fun onAgencySiteButtonClick(url: String, agencyName: String) = Unit

    override fun onPhoneButtonClick(number: String) = Unit

    override fun onEmailButtonClick(email: String) = Unit

    override fun onAirlineSiteButtonClick(url: String, airlineName: String) = Unit

    override fun onCheckInClicked(url: String, title: String) = Unit

    override fun onShareClicked() = Unit

    override fun onSubscribeClicked() = Unit

    override fun onPriceClicked() = Unit
}
