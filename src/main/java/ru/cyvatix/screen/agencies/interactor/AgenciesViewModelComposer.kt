/*
 * Builds view models for an agencies list. Each terms entry a gate offers becomes a terms item
 * with its price, passenger count, available seats and baggage descriptions, and these items are
 * wrapped into a gate item with badges and a flag for dimension placeholders. How baggage is laid
 * out depends on a ticket type chosen from the complexity flag, the segment count and whether
 * every terms entry carries uniform baggage across segments. filterByBaggage rebuilds gate items
 * from the terms whose definitelyHasBaggage is true. Badges come from remote config, the autofill
 * repository and the app type, and titles come from device resources.
 */
package ru.cyvatix.screen.agencies.interactor

import android.content.res.Resources
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalBaggageInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.repositories.autofill.AutofillRepository
import ru.cyvatix.screen.agencies.model.AgencyListItem.GateViewModel
import ru.cyvatix.screen.agencies.model.AgencyListItem.TermsViewModel
import ru.cyvatix.screen.agencies.model.Badge
import ru.cyvatix.screen.agencies.model.BaggageItemViewModel
import ru.cyvatix.screen.ticketdetails.BaggageInfoComposer
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class AgenciesViewModelComposer(private val deviceDataProvider: DeviceDataProvider,
                                private val autofillRepository: AutofillRepository,
                                private val remoteConfigRepository: AsRemoteConfigRepository,
                                private val appBuildInfo: AppBuildInfo) {

    fun createGateViewModel(data: GateData?, listIndex: Int, termsViewModels: List<TermsViewModel>): GateViewModel {
        // When the gate data is null the name is empty and getBadges returns an empty list.
        val gateName = data?.label ?: ""
        val badges = getBadges(data)
        val showEmptyDimensions = showEmptyDimensionsPlaceholders(termsViewModels)
        return GateViewModel(gateName, listIndex, badges, showEmptyDimensions, termsViewModels)
    }

    /**
     * Returns true as soon as any baggage entry of any terms item has baggage or handbag
     * dimensions, and false for an empty list.
     */
    fun showEmptyDimensionsPlaceholders(termsModels: List<TermsViewModel>): Boolean {
        return termsModels.any { termsViewModel ->
            termsViewModel.baggageList.any { baggageModel -> baggageModel.baggageDescription.baggageDimensions != null ||
                    baggageModel.baggageDescription.handbagsDimensions != null }
        }
    }

    fun createTermsViewModels(termsMap: LinkedHashMap<String, Terms>, gateKey: String, proposal: Proposal, isComplex: Boolean, passengersCount: Int): List<TermsViewModel> {
        val termsViewModels = ArrayList<TermsViewModel>(termsMap.size)

        termsMap.forEach { (key, terms) ->
            val segments = proposal.segments
            // The ticket type depends only on the whole map, the segments and the flag, so every
            // entry gets the same type.
            val ticketType = getBaggageTicketType(termsMap, segments, isComplex)
            val baggageDescriptionList = composeBaggageDescriptionList(terms.baggageInfo, proposal.segments, ticketType)

            val item = TermsViewModel(gateKey,
                key,
                terms.unifiedPrice,
                passengersCount,
                hasBaggage(baggageDescriptionList),
                baggageDescriptionList,
                proposal.availableSeatsMap[gateKey])
            termsViewModels.add(item)
        }

        return termsViewModels
    }

    /**
     * Suppose a gate has terms A with definitelyHasBaggage true and terms B with it false: the
     * gate is kept with only A, and the placeholder flag is recomputed from A. A gate with no such
     * terms is dropped, and listIndex is carried over unchanged.
     */
    fun filterByBaggage(allModels: List<GateViewModel>): List<GateViewModel> {
        return allModels.map { model ->
            val terms = model.termsViewModels.filter { it.definitelyHasBaggage }
            GateViewModel(
                    model.gateName,
                    model.listIndex,
                    model.badges,
                    showEmptyDimensionsPlaceholders(terms),
                    terms
            )
        }.filter { it.termsViewModels.isNotEmpty() }
    }

    fun getBaggageTicketType(termsMap: LinkedHashMap<String, Terms>, segments: List<ProposalSegment>, isComplex: Boolean): BaggageTicketType {
        // The order of checks decides precedence, so a complex ticket stays COMPLEX even with one
        // segment. Example: two segments, not complex, and each terms entry lists one distinct
        // segment baggage value gives RETURN_THE_SAME.
        return when {
            isComplex -> BaggageTicketType.COMPLEX
            segments.size == 1 -> BaggageTicketType.ONE_WAY
            termsHaveSameElements(termsMap) -> BaggageTicketType.RETURN_THE_SAME
            else -> BaggageTicketType.RETURN_DIFFERENT
        }
    }

    fun composeBaggageDescriptionList(baggageInfo: ProposalBaggageInfo, segments: List<ProposalSegment>, ticketType: BaggageTicketType): List<BaggageItemViewModel> {
        // Yields one description per segment baggage entry, kept in segment order.
        val descriptions = baggageInfo.proposalSegmentBaggageInfoList.map { BaggageInfoComposer.composeBaggageDescription(it.baggageInfo, false) }

        return when (ticketType) {
            // The non-complex branches call first() or last(), so descriptions must be non-empty
            // or a NoSuchElementException is thrown.
            BaggageTicketType.ONE_WAY ->
                listOf(BaggageItemViewModel(descriptions.first(), null))
            BaggageTicketType.RETURN_THE_SAME ->
                listOf(BaggageItemViewModel(descriptions.first(), getTwoWayTitle()))
            BaggageTicketType.RETURN_DIFFERENT ->
                listOf(BaggageItemViewModel(descriptions.first(), getOutboundTitle()),
                        BaggageItemViewModel(descriptions.last(), getInboundTitle()))
            BaggageTicketType.COMPLEX -> {
                // Indexes segments by description position, so segments needs at least as many
                // entries as descriptions. Each title joins the first departure and the last
                // arrival with an en dash.
                descriptions.mapIndexed { index, description ->
                    val flights = segments[index].flights
                    val firstAirport = flights.first().departure
                    val lastAirport = flights.last().arrival
                    BaggageItemViewModel(description, "$firstAirport \u2013 $lastAirport")
                }
            }
        }
    }

    fun getBadges(data: GateData?): List<Badge> {
        if (data == null) return emptyList()

        val badges = ArrayList<Badge>()

        if (data.isAirline) {
            badges.add(Badge.AIRLINE)
        }

        // A gate missing from the remote config map, or mapped to anything but true, counts as not
        // enabled.
        val assistedEnabled: Boolean = remoteConfigRepository.assistedEnabilityMap()[data.assistedString] == true

        // The instant-booking and mobile-version badges exclude each other. SDK builds never get
        // INSTANT_BOOKING or AUTOFILL, but they can still get MOBILE_VERSION.
        if (assistedEnabled && appBuildInfo.appType != BuildInfo.AppType.SDK) {
            badges.add(Badge.INSTANT_BOOKING)
        } else if (data.hasMobileVersion() == true) {
            badges.add(Badge.MOBILE_VERSION)
        }

        if (autofillRepository.hasGate(data.id) && appBuildInfo.appType != BuildInfo.AppType.SDK) {
            badges.add(Badge.AUTOFILL)
        }

        return badges
    }

    fun hasBaggage(baggageDescriptionList: List<BaggageItemViewModel>): Boolean {
        // Every item must have baggage info with type BAGGAGE_INCLUDED, and an empty list yields
        // true.
        return baggageDescriptionList.all { item ->
            val descr = item.baggageDescription
            descr.baggageInfo != null && descr.baggageType == BaggageInfo.Type.BAGGAGE_INCLUDED
        }
    }

    fun termsHaveSameElements(termsMap: LinkedHashMap<String, Terms>): Boolean {
        // Each entry's segment baggage list must hold exactly one distinct value. An entry with an
        // empty list has 0 distinct values and fails the check, while an empty map yields true.
        return termsMap.values.all { terms ->
            terms.baggageInfo.proposalSegmentBaggageInfoList.distinct().size == 1
        }
    }

    fun getOutboundTitle(): String {
        return resources.getString(R.string.baggage_agencies_title_outbound)
    }

    fun getInboundTitle(): String {
        return resources.getString(R.string.baggage_agencies_title_inbound)
    }

    fun getTwoWayTitle(): String {
        return resources.getString(R.string.baggage_agencies_title_out_and_inbound)
    }

    val resources: Resources
        get() = deviceDataProvider.resources

    enum class BaggageTicketType {
        ONE_WAY, RETURN_DIFFERENT, RETURN_THE_SAME, COMPLEX
    }

}
