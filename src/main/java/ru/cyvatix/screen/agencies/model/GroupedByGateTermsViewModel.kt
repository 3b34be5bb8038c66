/*
 * Bundles the gate rows with the open-jaw flag, segment count and baggage filter flags for the
 * whole list.
 */
package ru.cyvatix.screen.agencies.model

data class GroupedByGateTermsViewModel(
    val isOpenJaw: Boolean,
    val showBaggageFilter: Boolean,
    val filterOnlyWithBaggage: Boolean,
    val proposalSegmentsCount: Int,
    val gateViewModels: List<AgencyListItem.GateViewModel>
)
