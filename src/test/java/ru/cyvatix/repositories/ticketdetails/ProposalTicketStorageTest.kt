/*
 * Stores a search in SearchDataRepository through StubSearch, then points a ProposalTicketStorage
 * at two tickets in turn by setting proposalId to their signs. After each switch, getAgencies for
 * the current proposal must equal that ticket's agency codes sorted against the search's
 * gatesInfo. This shows the agencies follow the current ticket and are not kept from the first
 * one.
 */
package ru.cyvatix.repositories.ticketdetails

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.repositories.StubSearch

/** The ticket screen's proposal and agencies, on tickets found by the local stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProposalTicketStorageTest {

    @get:Rule
    val engine = StubSearch()

    @Test
    fun anotherTicketGetsItsOwnAgencies() {
        val params = engine.params()
        val data = engine.search(params)
        val repository = engine.store(params, data)
        val first = data.proposals.first()
        // The test needs a ticket whose agencies differ from the first one's; first throws if the
        // data holds none.
        val other = data.proposals.first { it.sortedAgencyCodes(data.gatesInfo) != first.sortedAgencyCodes(data.gatesInfo) }
        val storage = ProposalTicketStorage(repository)

        storage.proposalId = first.sign
        assertEquals(first.sortedAgencyCodes(data.gatesInfo), storage.getAgencies(storage.proposal))
        storage.proposalId = other.sign
        assertEquals(other.sortedAgencyCodes(data.gatesInfo), storage.getAgencies(storage.proposal))
    }
}
