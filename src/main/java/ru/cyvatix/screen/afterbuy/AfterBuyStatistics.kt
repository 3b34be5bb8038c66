/*
 * Reports a purchased-ticket event carrying two flags that the screen sets first.
 */
package ru.cyvatix.screen.afterbuy

import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class AfterBuyStatistics(
        private val asAppStatistics: AsAppStatistics
) {
  var addToCalendar: Boolean = false
  var addToAppInTheAir: Boolean = false

  /**
   * The flags are read at the time of the call, so set addToCalendar and addToAppInTheAir before
   * sending.
   */
  fun sendAddPurchasedTicketEvent(source: String) {
    asAppStatistics.sendEvent(
        AsStatisticsEvent.AddPurchaseTicket(
            addToCalendar,
            addToAppInTheAir,
            source
        )
    )
  }
}
