package ru.cyvatix.repositories.ticketdetails

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.repositories.searching.SearchDataRepository

class ProposalTicketStorage(private val searchDataRepository: SearchDataRepository) {
    var proposalId: String? = null
        set(value) {
            field = value
            // Changing the id drops the cached proposal and agencies, so the next read looks them
            // up again for the new id.
            cachedProposal = null
            agencies = null
        }

    //think about threads
    @get:Synchronized
    val proposal: Proposal
        get() {
            checkNotNull(proposalId) { "ProposalId is null!" }

            // Uses the cached proposal if there is one. Otherwise it searches the filtered
            // proposals by sign and caches the match. first throws NoSuchElementException when no
            // proposal has this sign.
            val result = cachedProposal ?: searchDataRepository.getFilteredProposals()
                    ?.all
                    ?.first { it.sign == proposalId }
                    .also { cachedProposal = it }
            checkNotNull(result) { "Proposal is null!" }
            return result
        }

    private var cachedProposal: Proposal? = null

    fun getProposalSync() = cachedProposal ?: throw IllegalStateException("Proposal is null!")

    private var agencies: List<String>? = null

    fun getAgencies(proposal: Proposal): List<String> {
        val gates = searchDataRepository.getSearchData()?.gatesInfo ?: emptyMap()

        // The list is built on the first call for the current id and then returned unchanged.
        return agencies ?: proposal.sortedAgencyCodes(gates).also { agencies = it }
    }
}
