/*
 * Declares what an agencies list needs from its data source. It loads agencies either as simple
 * gate items or grouped by gate and terms, both as RxJava Single results. It answers lookups keyed
 * by gate key and terms key, such as proposal ids, buy info, assisted type and purchase statistics
 * parameters. It also exposes checks on the current search and setters for the baggage filter and
 * data source id.
 */
package ru.cyvatix.screen.agencies.interactor

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor

interface AgenciesInteractor {

    companion object {
        /**
         * TimeUnit.MINUTES.toMillis(15) gives 900000 milliseconds.
         */
        val EXPIRATION_TIME_IN_MILLIS = TimeUnit.MINUTES.toMillis(15)
    }

    fun loadSimpleGateData(): Single<List<AgencyItemViewModel>>

    fun loadAgencies(): Single<GroupedByGateTermsViewModel>

    /**
     * A gate key together with a terms key identifies one offer, and this returns a Long id for
     * it.
     */
    fun proposalId(gateKey: String, terms: String): Long

    fun isAssistedGate(gateKey: String): Boolean

    fun isProposalActual(): Boolean

    fun isCurrentSearchDatePassed(): Boolean

    fun setFilterOnlyWithBaggage(filterOnlyWithBaggage: Boolean)

    fun setDataSourceId(dataSourceId: String)

    fun startSearch()

    fun createBuyInfo(gateKey: String, termsKey: String): BuyInfo

    fun getNativeAssistedType(gateKey: String): NativeAssistedType

    fun needToUseSimpleAgencies(): Boolean

    fun generateBoughtTicketStatsParams(gateKey: String, termsKey: String, adults: Int, children: Int): TicketBuyStatisticsInteractor.BoughtTicketStatsParams

    fun searchId(): String

    fun getSearchFormPageType(): Int

    fun getGateName(gateId: String): String

}
