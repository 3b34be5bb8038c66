/*
 * Shows text messages as Android toasts built from string resources, with a named helper for each
 * message in the app. Every helper routes to one of three builders. The plain show gives a default
 * short toast. The formatting show takes a duration and format arguments. showInCenter gives a
 * short toast placed at the centre of the screen. Each builder stores the toast it has just shown
 * in lastToast.
 */
package com.calbelor.ui

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

object Toasts {
    fun showCalendarInvalidRange(context: Context) = show(context, R.string.hl_calendar_invalid_range)
    fun showErrorFindLocation(context: Context) = show(context, R.string.hl_error_find_location)
    fun showDeeplinkError(context: Context) = show(context, R.string.hl_error_deeplink_loading)
    fun showHotelAddedToFavorites(context: Context) = show(context, R.string.hl_hotel_added_to_favorites_toast)
    fun showGdprError(context: Context) = show(context, R.string.hl_profile_gdpr_error)

    /**
     * Holds the most recent toast from any builder. Each new toast replaces it, and it stays null
     * until the first toast is shown.
     */
    private var lastToast: Toast? = null

    fun show(context: Context, @StringRes stringRes: Int) {
        // The application context is used so that the toast holds no reference to the calling
        // activity, which may be destroyed while the toast is still on screen.
        Toast.makeText(context.applicationContext, context.getString(stringRes), Toast.LENGTH_SHORT)
            .also { it.show() }
            .also { lastToast = it }
    }

    /**
     * formatArgs are spread into getString to fill the resource's placeholders. The filter helpers
     * pass one string each and show the toast with the long duration.
     */
    fun show(context: Context, @StringRes stringRes: Int, duration: Int, vararg formatArgs: Any) {
        Toast.makeText(context.applicationContext, context.getString(stringRes, *formatArgs), duration)
            .also { it.show() }
            .also { lastToast = it }
    }

    fun showInCenter(context: Context, @StringRes stringRes: Int) {
        val toast = Toast.makeText(context.applicationContext, context.getString(stringRes), Toast.LENGTH_SHORT)
        // Zero offsets put the toast exactly at the centre of the screen instead of at the default
        // position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        lastToast = toast
    }

    fun showHotelLinkCopiedToClipboardToast(context: Context) =
        show(context, R.string.hl_hotel_link_copied_to_clipboard)

    fun showHotelAddressCopiedToClipboardToast(context: Context) =
        show(context, R.string.hl_address_copied_to_clipboard)

    fun showErrorWhileSharing(context: Context) = show(context, R.string.hl_error_toast_while_sharing)

    fun showAllOffersLiveMessage(context: Context) = showInCenter(context, R.string.hl_all_offers_live_message)
    fun showUnableBookOfferMessage(context: Context) = showInCenter(context, R.string.hl_book_offer_initial_message)
    fun showDeeplinkResolveError(context: Context) = show(context, R.string.hl_deeplink_resolve_error)
    fun showUncompletedSearchErrorFilters(context: Context) = showInCenter(context, R.string.hl_error_uncompleted_search_filters)
    fun showUncompletedSearchErrorMap(context: Context) = showInCenter(context, R.string.hl_error_uncompleted_search_map)
    fun showBrowserFeedbackThankYou(context: Context) = showInCenter(context, R.string.hl_booking_help_thank_you)
    fun showUncompletedSearchErrorSorting(context: Context) = show(context, R.string.hl_error_uncompleted_search_sorting)

    fun showFilterAdjustmentNoHotelsExpensive(context: Context, price: String) =
        show(context, R.string.hl_filter_adjustment_no_hotels_expensive, Toast.LENGTH_LONG, price)

    fun showFilterAdjustmentNoHotelsCheaper(context: Context, price: String) =
        show(context, R.string.hl_filter_adjustment_no_hotels_cheaper, Toast.LENGTH_LONG, price)

    fun showFilterAdjustmentNoHotels(context: Context) =
        show(context, R.string.hl_filter_adjustment_no_hotels, Toast.LENGTH_LONG)

    fun showFilterAdjustmentNoHotelsCloser(context: Context, distance: String) =
        show(context, R.string.hl_filter_adjustment_no_hotels_closer, Toast.LENGTH_LONG, distance)

    fun showFilterAdjustmentNoHotelsWithHigherRating(context: Context, rating: String) =
        show(context, R.string.hl_filter_adjustment_no_hotels_with_higher_rating, Toast.LENGTH_LONG, rating)

    /**
     * This goes through the formatting builder only to pass a duration, and here it passes the
     * same short duration that the plain show uses.
     */
    fun showNetworkError(context: Context) = show(context, R.string.hl_error_message_network, Toast.LENGTH_SHORT)

    fun showUserLocationUnavailable(context: Context) = show(context, R.string.hl_user_location_unavailable)
}
