package ru.cyvatix.utils

import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.sortedAgencyCodes

object SubscriptionUtils {

    /**
     * The proposal's agencies in the order the results show them.
     */
    @JvmStatic
    fun getSortedGates(proposal: Proposal, gates: Map<String, GateData>?): List<String> =
        proposal.sortedAgencyCodes(gates ?: emptyMap())
}
