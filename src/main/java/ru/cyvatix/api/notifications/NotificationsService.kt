/*
 * Retrofit endpoints reporting that a push was delivered or opened, each a PATCH keyed by
 * notification id; Completable signals only success or error.
 */
package ru.cyvatix.api.notifications

import retrofit2.http.PATCH
import retrofit2.http.Path
import rx.Completable

interface NotificationsService {
    @PATCH("notifications/{notification_id}/deliver.json")
    fun sendPushEventDelivered(@Path("notification_id") notificationId: String): Completable

    @PATCH("notifications/{notification_id}/open.json")
    fun sendOpenPushEvent(@Path("notification_id") notificationId: String): Completable
}
