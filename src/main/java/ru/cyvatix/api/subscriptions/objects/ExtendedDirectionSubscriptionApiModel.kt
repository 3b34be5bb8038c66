/*
 * Extends the direction subscription model with server-side metadata: an id, timestamps kept as
 * raw strings, notification flags and nested ticket subscriptions. SerializedName ties each field
 * to its snake_case JSON key. Private setters let outside code read these values but not assign
 * them.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.params.SearchParams

class ExtendedDirectionSubscriptionApiModel(searchParams: SearchParams) : BaseDirectionSubscriptionApiModel(searchParams) {
    /**
     * The id starts null and, unlike the fields below, has a public setter.
     */
    var id: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null
        private set

    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set

    @SerializedName("new_price_received")
    var isNewPriceReceived: Boolean = false
        private set

    @SerializedName("notification_required")
    var isNotificationRequired: Boolean = false
        private set

    @SerializedName("ticket_subscriptions_notification_required")
    var isTicketSubscriptionNotificationRequired: Boolean = false
        private set

    @SerializedName("notified_at")
    var notifiedAt: String? = null
        private set

    @SerializedName("ticket_subscriptions")
    var ticketSubscriptions: List<TicketSubscriptionApiModel>? = null
        private set

}
