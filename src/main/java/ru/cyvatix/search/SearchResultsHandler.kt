/*
 * Posts a system notification when a flight or hotel search finishes while the app is in the
 * background, and sends a matching statistics event. Flight results arrive through a direct call
 * to onTicketResults. Hotel results arrive through a subscription to the SDK search stream, which
 * is set up at construction unless the app type is SDK. Both paths end in showNotification, which
 * records the new notification id in preferences and builds a notification that opens MainActivity
 * with a launch-type extra.
 */
package ru.cyvatix.search

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.base.R
import ru.cyvatix.extensions.isAppOnBackground
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.NotificationUtils
import timber.log.Timber

class SearchResultsHandler(
    appBuildInfo: AppBuildInfo,
    val app: Application,
    val appPreferences: AppPreferences,
    val asAppStatistics: AsAppStatistics,
    val searchDataRepository: SearchDataRepository,
) {

    /**
     * Fetched once when the handler is constructed and used for the hotel search subscription.
     */
    val hlSearchRepository: SearchRepository = CalbelorSdkComponent.get().searchRepository()

    init {
        // In the SDK build type nothing subscribes, so hotel notifications only happen if
        // onHotelsResult is called directly.
        if (appBuildInfo.appType != BuildInfo.AppType.SDK) {
            observeHotelsSearch()
        }
    }

    fun onTicketResults() {
        // While the app is in the foreground, neither a notification nor a statistics event is
        // produced.
        if (app.isAppOnBackground()) {
            showNotification(R.string.tickets_search_finished, 20)
            // The event is still sent with an empty id when there is no search data or no search
            // id.
            val searchId = searchDataRepository.searchData?.searchId ?: ""
            asAppStatistics.sendEvent(
                AsStatisticsEvent.NotificationSend("Search", "Search Finished", "Flights", searchId)
            )
        }
    }

    @SuppressLint("CheckResult")
    fun observeHotelsSearch() {
        // The returned subscription is discarded, so it stays active as long as the stream does;
        // an error is logged through Timber.
        hlSearchRepository.searchStream
            .ofType(Search.Results::class.java)
            .filter { it.isFinal }
            .subscribe({ onHotelsResult(it) }, Timber::e)
    }

    fun onHotelsResult(results: Search.Results) {
        if (app.isAppOnBackground()) {
            showNotification(R.string.hotels_search_finished, 21)
            asAppStatistics.sendEvent(
                AsStatisticsEvent.NotificationSend("Search", "Search Finished", "Hotels", results.searchInfo.searchId)
            )
        }
    }

    fun showNotification(@StringRes title: Int, launchType: Int) {
        val notificationId = NotificationUtils.retrieveNextNotificationId()
        // Records the id of the latest search-finished notification in preferences.
        appPreferences.searchFinishedNotificationId.set(notificationId)
        val resultIntent = Intent(app, MainActivity::class.java)
        resultIntent.putExtra("KEY_LAUNCH_TYPE", launchType)
        // The notification id is also the request code, so each notification gets its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras if a request code is reused.
        val pendingResultIntent = PendingIntent.getActivity(
            app, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val contentText = app.resources.getString(R.string.search_finished_notif_body)
        // On Android 8.0 and later, the notification is only shown if a channel with this id has
        // been created.
        val builder = NotificationCompat.Builder(app, "ru.cyvatix.channel.general").apply {
            setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(app.getString(title))
            setContentText(contentText)
            setDefaults(Notification.DEFAULT_ALL)
            setAutoCancel(true)
            // From Lollipop on, the accent colour is applied; older versions show the launcher
            // bitmap as the large icon instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setColor(ContextCompat.getColor(app, R.color.primary))
            } else {
                setLargeIcon(BitmapFactory.decodeResource(app.resources, R.mipmap.ic_launcher))
            }
            setContentIntent(pendingResultIntent)
        }

        NotificationUtils.notify(notificationId, builder.build())
    }
}
