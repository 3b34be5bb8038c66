/*
 * Watches the search stream and posts a system notification when a search reaches its final
 * results while the app is not in the foreground, then records an analytics event for it. init
 * builds the intent that reopens the activity and subscribes again. Each result that passes the
 * filters goes to notifySearchFinished. That method makes sure the channel exists, posts under a
 * fixed id, stores the referrer and type values, and sends the event.
 */
package com.calbelor.notifier

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calbelor.analytics.Constants
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.analytics.search.SearchAnalyticsEvent
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.strings.R
import com.calbelor.utils.AppForegroundStateProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Tells the user, with a notification, that a search finished while the app was in the
 * background. Tapping it brings back the activity given to init.
 */
class SearchResultsNotifier(
    private val application: Application,
    private val searchRepository: SearchRepository,
    private val appForegroundStateProvider: AppForegroundStateProvider,
    private val strings: StringProvider,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalytics: SearchAnalytics,
    private val searchAnalyticsData: SearchAnalyticsData
) {

    /**
     * Holds the subscription from the latest init. Only a later init disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Only the last activity given is reopened; calling init again replaces the subscription.
     */
    fun init(activity: Activity) {
        // SINGLE_TOP with CLEAR_TOP brings an existing instance of that activity to the front and
        // clears the activities above it, instead of stacking a new copy.
        val intent = Intent(application, activity.javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Without this, each extra init would leave an older subscription running and a single
        // search would be notified more than once.
        disposable?.dispose()
        // Only final results pass, and the check compares the search ids of consecutive final
        // results. So A, A, B gives two notifications and A, B, A gives three. The foreground
        // check runs on the UI scheduler, at delivery time. An error is only logged, and it ends
        // the subscription until init runs again.
        disposable = searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .filter { it.isFinal }
            .distinctUntilChanged { results -> results.searchInfo.searchId }
            .observeOn(rxSchedulers.ui())
            .filter { !appForegroundStateProvider.isInForeground }
            .subscribeBy(onError = Timber::w, onNext = { notifySearchFinished(intent) })
    }

    private fun notifySearchFinished(intent: Intent) {
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating one whose id already exists does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    strings.getString(R.string.hl_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // The small icon falls back to a platform icon when the application info reports no icon
        // (0). Request code 0 and the fixed id reuse one pending intent slot, and auto-cancel
        // removes the notification when it is tapped.
        val notification = NotificationCompat.Builder(application, CHANNEL_ID)
            .setSmallIcon(application.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(strings.getString(R.string.hl_hotels_search_finished))
            .setContentText(strings.getString(R.string.hl_search_finished_notif_body))
            .setContentIntent(PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // The fixed id means a newer notification replaces one still shown instead of stacking
        // beside it.
        manager.notify(NOTIFICATION_ID, notification)
        // The referrer and type are written to the shared analytics data just before the event is
        // sent.
        searchAnalyticsData.notificationReferrerValue.setData(Constants.NotificationReferrer.SEARCH)
        searchAnalyticsData.notificationTypeValue.setData(Constants.NotificationType.SEARCH_FINISHED)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.NotificationSend)
    }

    private companion object {
        /**
         * The id must stay stable: a changed id creates a new channel next to the old one on
         * devices that already have it.
         */
        const val CHANNEL_ID = "search_results"
        const val NOTIFICATION_ID = 1
    }
}
