/*
 * Supplies drawable, string and color resource ids for the subscription screens, choosing between
 * two sets by one preference flag. The flag is read once, when the object is first touched, so
 * every getter returns the same set until the process restarts.
 */
package ru.cyvatix.screen.subscriptions.ab

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent

@Suppress("MemberVisibilityCanBePrivate")
object SubscriptionResourcesProvider {

    @JvmField
    val abEnabled = AppComponent.get().appPreferences().subscriptionTestEnabled.get()

    /**
     * Each getter runs on every read, but it only checks the fixed flag, so its result never
     * changes within one process.
     */
    val tabBarIcon: Int
        get() = if (abEnabled) R.drawable.nav_subscriptions else R.drawable.nav_fav

    val defaultIcon: Int
        get() = if (abEnabled) R.drawable.ic_bell else R.drawable.ic_heart_filled

    val placeHolderIcon: Int
        get() = if (abEnabled) R.drawable.img_bell else R.drawable.img_heart

    val tabTitle: Int
        get() = if (abEnabled) R.string.nav_subscriptions else R.string.nav_favourites

    val placeHolderTitle: Int
        get() = if (abEnabled) R.string.login_stub_title_new else R.string.login_stub_title

    val placeHolderText: Int
        get() = if (abEnabled) R.string.login_stub_content_new else R.string.login_stub_content

    val ticketSubscribeDescriptionText: Int
        get() = if (abEnabled) R.string.ticket_subscribe_description_new else R.string.ticket_subscribe_description

    val ticketSubscribedText: Int
        get() = if (abEnabled) R.string.ticket_details_saved_new else R.string.ticket_details_saved

    /**
     * In the enabled branch this returns the same string id as ticketSubscribedText; the two
     * differ only when the flag is off.
     */
    val ticketSubscribeText: Int
        get() = if (abEnabled) R.string.ticket_details_saved_new else R.string.subscribe_full

    val subscriptionResultCardText: Int
        get() = if (abEnabled) R.string.label_favorite_card_description_new else R.string.label_favorite_card_description

    val registerText: Int
        get() = if (abEnabled) R.string.profile_first_description_new else R.string.profile_first_description

    val loginTicketStubTitle: Int
        get() = if (abEnabled) R.string.login_dialog_title_ticket_new else R.string.login_dialog_title_ticket

    val loginTicketStubText: Int
        get() = if (abEnabled) R.string.login_dialog_content_ticket_new else R.string.login_dialog_content_ticket

    val loginDirectionStubTitle: Int
        get() = if (abEnabled) R.string.login_dialog_title_direction_new else R.string.login_dialog_title_direction

    val loginDirectionStubText: Int
        get() = if (abEnabled) R.string.login_dialog_content_direction_new else R.string.login_dialog_content_direction

    /**
     * This is a color resource id, not a color value, so it has to be resolved through resources
     * before use.
     */
    val resultIconColor: Int
        get() = if (abEnabled) R.color.green_35C772 else R.color.pink
}
