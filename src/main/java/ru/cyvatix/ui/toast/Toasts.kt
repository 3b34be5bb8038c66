/*
 * Shows short toasts from string resources, grouped into nested objects by screen or feature.
 * Every helper sends its call to show. show builds the text through NetworkErrorStringComposer
 * from the resource and an optional throwable, then displays it on the application context. A null
 * context, or a null application context, shows nothing.
 */
package ru.cyvatix.ui.toast

import android.content.Context
import android.widget.Toast
import ru.cyvatix.base.R
import ru.cyvatix.network.NetworkErrorStringComposer

/**
 * Silences the warning for the small inline helpers, which only send their call to show.
 */
@Suppress("NOTHING_TO_INLINE", "KDocMissingDocumentation")
object Toasts {

	/**
	 * Uses the application context so the toast does not hold on to the caller's activity. The
	 * throwable defaults to null for messages that have no error.
	 */
	fun show(context: Context?, stringRes: Int, throwable: Throwable? = null) {
		context?.applicationContext?.let {
			Toast.makeText(it, NetworkErrorStringComposer.getErrorMessage(it, stringRes, throwable), Toast.LENGTH_SHORT).show()
		}
	}

	/**
	 * Login messages are plain functions, not inline ones.
	 */
	object Login {
		fun showLoginWasCancelled(context: Context?) = show(context, R.string.toast_login_was_cancelled)

		fun showLoginSuccess(context: Context?) = show(context, R.string.toast_login_successfull)
	}

	/**
	 * Has its own showTicketsDatesPassed, which uses a different resource from the one in
	 * Subscriptions.
	 */
	object Search {
		inline fun showSearchDatesPassed(context: Context?) = show(context, R.string.favorites_toast_searching_passed_dates)

		fun showSubscriptionNotAvailableForBusinessClass(context: Context?) =
			show(context, R.string.toast_error_subscribing_not_available_for_business_class)

		/**
		 * Uses toast_search_dates_passed, while Subscriptions.showTicketsDatesPassed uses
		 * favorites_toast_date_passed.
		 */
		inline fun showTicketsDatesPassed(context: Context?) = show(context, R.string.toast_search_dates_passed)

		inline fun showAgencyAdapterServerError(context: Context?) = show(context, R.string.toast_server_error)

		inline fun showInfantsNumberExceeded(context: Context?) = show(context, R.string.search_toast_infants_regulations)
	}

	/**
	 * Most helpers here that take a throwable require it to be non-null. showError also accepts
	 * null.
	 */
	object Subscriptions {
		inline fun showToggleNotificationError(context: Context?, throwable: Throwable) =
			show(context, R.string.toggle_notif_error, throwable)

		inline fun showRemovingError(context: Context?, throwable: Throwable) =
			show(context, R.string.toast_faves_remove_error, throwable)

		inline fun showTicketAddedError(context: Context?, throwable: Throwable) =
			show(context, R.string.toast_faves_add_error, throwable)

		inline fun showTicketsDatesPassed(context: Context?) = show(context, R.string.favorites_toast_date_passed)

		/**
		 * Uses directions_loading_error for the subscriptions loading failure.
		 */
		inline fun showLoadingError(context: Context?, throwable: Throwable) =
			show(context, R.string.directions_loading_error, throwable)

		inline fun showTicketsDisappeared(context: Context?) = show(context, R.string.favorites_toast_ticket_missed)

		inline fun showTicketsUpdating(context: Context?) = show(context, R.string.favorites_toast_prices_updating)

		inline fun showDirectionDatePassed(context: Context?) = show(context, R.string.direction_date_passed)

		inline fun showAnotherDirectionUpdating(context: Context?) =
			show(context, R.string.another_direction_is_updationg)

		/**
		 * Shares the toast_subscription_error resource with Discover.showGeneralError.
		 */
		inline fun showError(context: Context?, throwable: Throwable?) =
			show(context, R.string.toast_subscription_error, throwable)
	}

	/**
	 * Ticket and Hotels each hold one message.
	 */
	object Ticket {
		inline fun showTicketOutdated(context: Context?) = show(context, R.string.ticket_dates_passed)
	}

	object Hotels {
		inline fun showHotelsSearchStartError(context: Context?) = show(context, R.string.hotels_search_start_error)
	}

	/**
	 * Journey creation results, both errors and successes. showJourneyCreationError accepts a null
	 * throwable, while showGeneralError and showDirectionsError require one.
	 */
	object Discover {
		inline fun showJourneyCreationError(context: Context?, throwable: Throwable?) =
			show(context, R.string.journey_creation_error, throwable)

		inline fun showDuplicateJourneyError(context: Context?) =
			show(context, R.string.journey_creation_error_duplicate)

		inline fun showDatesError(context: Context?) =
			show(context, R.string.journey_creation_error_dates)

		inline fun showJourneyCreationDestinationsError(context: Context?) =
			show(context, R.string.journey_creation_error_destinations)

		inline fun showJourneyCreated(context: Context?) =
			show(context, R.string.journey_created)

		inline fun showJourneyUpdated(context: Context?) =
			show(context, R.string.journey_updated)

		/**
		 * Uses the same text as Subscriptions.showError but does not accept a null throwable.
		 */
		inline fun showGeneralError(context: Context?, throwable: Throwable) =
			show(context, R.string.toast_subscription_error, throwable)

		inline fun showDirectionsError(context: Context?, throwable: Throwable) =
			show(context, R.string.toast_journey_info_openning_error, throwable)

		inline fun showFeedbackSent(context: Context?) = show(context, R.string.text_feedback_sent)
	}

	/**
	 * Passenger messages are plain functions, like the Login ones.
	 */
	object Passenger {
		fun showPassengerRemovedError(context: Context?, throwable: Throwable) =
			show(context, R.string.remove_passenger_error, throwable)

		fun showPassengerAddedSuccessfully(context: Context?) = show(context, R.string.new_passenger_created)

		fun showPassengerAddedError(context: Context?, throwable: Throwable) =
			show(context, R.string.create_new_passenger_error, throwable)

		fun showNameIncorrect(context: Context?) = show(context, R.string.incorrect_name)

		fun showSurnameIncorrect(context: Context?) = show(context, R.string.incorrect_surname)
	}

	/**
	 * The helpers from here on sit directly on Toasts, not in a nested group.
	 */
	inline fun showUnknownError(context: Context?, throwable: Throwable) =
		show(context, R.string.label_error_unknown, throwable)

	inline fun showRemoveHistoryError(context: Context?) = show(context, R.string.history_remove_error)

	inline fun showNoInternet(context: Context?) = show(context, R.string.search_toast_no_internet_connection)

	inline fun showNoGoogleApp(context: Context?) = show(context, R.string.no_google_play_app)

	inline fun showAutofillAlert(context: Context?) = show(context, R.string.autofill_alert)

	inline fun showMrzRecognitionError(context: Context?) = show(context, R.string.mrz_error)

	inline fun showDepartDateAfterReturnError(context: Context?) = show(context, R.string.depart_after_return)

	inline fun showTicketNotFound(context: Context?) = show(context, R.string.ticket_not_found)

	inline fun showNoShareApps(context: Context?) = show(context, R.string.share_apps_not_available)

	inline fun showNoMailApp(context: Context?) = show(context, R.string.no_mail_app)

	inline fun showNoCallApp(context: Context?) = show(context, R.string.no_call_app)

	/**
	 * Accepts a null throwable, and then the text comes from the resource alone, just as for
	 * messages without an error.
	 */
	inline fun showErrorLoading(context: Context?, throwable: Throwable?) =
		show(context, R.string.airports_picker_label_loading_error, throwable)

	/**
	 * Uses search_toast_destinations_equality.
	 */
	inline fun showToastIatasTheSame(context: Context?) =
		show(context, R.string.search_toast_destinations_equality)
}
