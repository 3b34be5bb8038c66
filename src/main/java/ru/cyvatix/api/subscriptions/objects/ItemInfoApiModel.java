/*
 * Gson wrapper holding a ticket subscription and a direction subscription, read from
 * "ticket_subscription" and "direction_subscription"; a field stays null when its key is absent.
 */
package ru.cyvatix.api.subscriptions.objects;

import com.google.gson.annotations.SerializedName;

public class ItemInfoApiModel {

	@SerializedName("ticket_subscription")
	public TicketSubscriptionApiModel ticket;

	@SerializedName("direction_subscription")
	public ExtendedDirectionSubscriptionApiModel direction;

	public ExtendedDirectionSubscriptionApiModel getDirection() {
		return direction;
	}

	public void setDirection(ExtendedDirectionSubscriptionApiModel direction) {
		this.direction = direction;
	}

	public TicketSubscriptionApiModel getTicket() {
		return ticket;
	}

	public void setTicket(TicketSubscriptionApiModel ticket) {
		this.ticket = ticket;
	}
}
