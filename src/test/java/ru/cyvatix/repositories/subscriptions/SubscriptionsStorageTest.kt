/*
 * Feeds SubscriptionsDBHandler the way the app's repositories do, with server answers built by the
 * direction, ticket and created helpers and with search data from StubSearch. The first test
 * follows one direction through its life. It is added, gets the cheapest ticket attached, has
 * notifications toggled and is refreshed by two searches. Removing it must then take its tickets
 * with it. The second test stores two directions and applies a server list that names only one. It
 * expects the other to be dropped, the kept one's device-only price and last notification to
 * survive, and the server's currency rate to be saved.
 */
package ru.cyvatix.repositories.subscriptions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.ItemInfoApiModel
import ru.cyvatix.api.subscriptions.objects.PriceApiModel
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionSegment
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.firebase.objects.GroupNotificationBody
import ru.cyvatix.firebase.objects.SubscriptionNotificationBody
import ru.cyvatix.repositories.StubSearch
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel

/**
 * The app's subscriptions storage (SubscriptionsDBHandler on CyvatixDbManager's tables), fed the way
 * the repositories feed it: the server's answers and the tickets of searches on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsStorageTest {

    /**
     * StubSearch supplies the params and tickets for each test.
     */
    @get:Rule
    val engine = StubSearch()
    /**
     * This is a getter, so each use asks the dependencies for the handler again.
     */
    private val storage get() = CyvatixDependencies.get().subscriptionsDBHandler()

    @Test
    fun aDirectionKeepsItsTicketsWhichTheNextSearchRefreshesAndGoesWithThem() {
        val params = engine.params()
        val data = engine.search(params)
        // The search's minPrice is passed separately, because the server model built by direction
        // carries no price.
        storage.addDirectionSubscription(created(direction("d1", params)), params, data.minPrice)
        assertTrue(storage.isSubscribedToDirection(engine.params()))
        // Matching depends on the passengers: the same route with two adults counts as not
        // subscribed.
        assertFalse(storage.isSubscribedToDirection(engine.params(adults = 2)))
        assertEquals(data.minPrice, storage.getDirection("d1").minPrice)

        val proposal = data.proposals.minByOrNull { it.bestPrice }!!
        // The ticket is keyed by proposal.sign, which getTicketByTicketSign looks up below and
        // again after removal.
        val model = AddTicketSubscriptionModel(proposal.sign, proposal, params, data.minPrice, 1L, data.searchId, data.gatesInfo)
        storage.addTicketSubscription(created(direction("d1", params), ticket("t1", proposal)), model)
        assertTrue(storage.getTicketByTicketSign(proposal.sign))
        assertEquals(listOf("t1"), storage.getAllTicketsForDirection("d1").map { it.ticketId })

        // toggleNotificationRequired returns true here, and the stored direction agrees with that
        // value.
        assertTrue(storage.toggleNotificationRequired("d1"))
        assertTrue(storage.getDirection("d1").isNotificationRequired)

        // the next search of the direction finds the ticket again, then one without it marks it gone
        storage.updateAllSubscriptions(data, params)
        assertFalse(storage.getAllTickets().single().isDisappearedFromResults)
        // without changes data itself, dropping the ticket by identity, so this update sees the
        // same search minus that one proposal.
        storage.updateAllSubscriptions(without(data, proposal), params)
        assertTrue(storage.getAllTickets().single().isDisappearedFromResults)

        // Removing the direction also deletes its tickets, so both the ticket list and the sign
        // lookup come back empty or false afterwards.
        storage.removeDirectionSubscription("d1")
        assertNull(storage.getDirection("d1"))
        assertEquals(emptyList<Any>(), storage.getAllTickets())
        assertFalse(storage.getTicketByTicketSign(proposal.sign))
    }

    @Test
    fun theServersListReplacesTheStoredOneKeepingWhatOnlyTheDeviceKnows() {
        val params = engine.params()
        // Prices 7000 and 9000 exist only locally; the server models carry none.
        storage.addDirectionSubscription(created(direction("d1", params)), params, 7000)
        storage.addDirectionSubscription(created(direction("d2", engine.params(destination = "AER"))), engine.params(destination = "AER"), 9000)
        val stored = storage.getDirection("d1")
        // The last notification exists only on the device. It is written back with createOrUpdate
        // on the directions table, so the server update below has something to keep.
        stored.setLastNotification(GroupNotificationBody().apply {
            notifications = listOf(SubscriptionNotificationBody().apply { serverPushId = "push" })
        })
        storage.directions.createOrUpdate(stored)

        // The server list names d1 only, with a USD rate of 91.0, and has an empty third list; d2
        // is expected to be dropped.
        storage.updateAllSubscriptions(SubscriptionsApiModel(mapOf("USD" to 91.0), listOf(direction("d1", params)), emptyList()))

        assertEquals(listOf("d1"), storage.getAllDirections().map { it.directionId })
        // The kept direction still has its local minimum price of 7000.
        assertEquals(7000L, storage.getDirection("d1").minPrice)
        assertTrue(storage.isSubscribedToDirection(params))
        // The rate sent under USD is read back under usd.
        assertEquals(91.0, CyvatixDependencies.get().currencyRatesRepository().getRateForCurrency("usd")!!, 0.0)
        assertEquals("push", storage.getAndRemoveLastDirectionNotification("d1").notifications.single().serverPushId)
        // The stored notification is returned once. The second call gets a body with no
        // notifications.
        assertEquals(emptyList<Any>(), storage.getAndRemoveLastDirectionNotification("d1").notifications)
    }

    /** As the server answers: no price of its own yet. */
    private fun direction(id: String, params: SearchParams) = ExtendedDirectionSubscriptionApiModel(params).apply { this.id = id }

    /**
     * A ticket model carrying the proposal's bestPrice, validating carrier and segments; the three
     * nulls are left unset.
     */
    private fun ticket(id: String, proposal: Proposal) = TicketSubscriptionApiModel(id, null, null, null, PriceApiModel(proposal.bestPrice),
            TicketSubscriptionApiModel.Ticket(proposal.validatingCarrier, proposal.segments.map { TicketSubscriptionSegment(it) }))

    private fun created(direction: ExtendedDirectionSubscriptionApiModel, ticket: TicketSubscriptionApiModel? = null) =
        ItemSubscriptionCreatedResponse("ok", ItemInfoApiModel().apply { this.direction = direction; this.ticket = ticket })

    /**
     * This changes and returns the same SearchData, so any later use of that object sees the
     * filtered proposals.
     */
    private fun without(data: SearchData, proposal: Proposal) = data.apply { proposals = proposals.filter { it !== proposal } }
}
