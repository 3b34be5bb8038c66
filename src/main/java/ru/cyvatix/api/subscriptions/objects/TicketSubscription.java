/*
 * Server form of a watched ticket: copies the proposal's validating carrier and wraps each of its
 * segments in a TicketSubscriptionSegment, keeping their order.
 */
package ru.cyvatix.api.subscriptions.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.ProposalSegment;

public class TicketSubscription {
	@SerializedName("validating_carrier")
	public String validatingCarrier;
	/**
	 * This field is serialized under its own name, "segments"; only the carrier field has a
	 * renamed key.
	 */
	public List<TicketSubscriptionSegment> segments;

	public TicketSubscription(Proposal proposal) {
		validatingCarrier = proposal.getValidatingCarrier();
		segments = new ArrayList<>();
		for (ProposalSegment segment : proposal.getSegments()) {
			segments.add(new TicketSubscriptionSegment(segment));
		}
	}

}
