/*
 * An immutable set of public final fields that toggleSubscription fills and hands to the ticket
 * subscriptions repository. SubscriptionsDBHandler.addTicketSubscription reads searchParams and
 * minPrice from it to save the ticket's direction.
 */
package ru.cyvatix.subscriptions.model;

import java.util.Map;

import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.SearchParams;

/**
 * What subscribing to a ticket needs: the proposal with the search it came from.
 */
public class AddTicketSubscriptionModel {
    /**
     * Receives the ticket id generated from the proposal and the passengers, not the storage's
     * proposal id.
     */
    public final String proposalId;
    public final Proposal proposal;
    public final SearchParams searchParams;
    /**
     * The proposal's best price at the moment of subscribing.
     */
    public final long minPrice;
    public final long searchTime;
    /**
     * Empty when there was no search data.
     */
    public final String searchId;
    public final Map<String, GateData> gates;

    public AddTicketSubscriptionModel(String proposalId, Proposal proposal, SearchParams searchParams, long minPrice,
                                      long searchTime, String searchId, Map<String, GateData> gates) {
        this.proposalId = proposalId;
        this.proposal = proposal;
        this.searchParams = searchParams;
        this.minPrice = minPrice;
        this.searchTime = searchTime;
        this.searchId = searchId;
        this.gates = gates;
    }
}
