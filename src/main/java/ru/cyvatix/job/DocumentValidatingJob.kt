/*
 * A background worker that warns the user when a stored personal document is close to expiring.
 * doWork loads every PersonalInfo record and passes the list to checkDocuments, which tries the
 * thresholds in CHECK_MONTHS for each record that has an expiration date. At the first threshold
 * the document falls inside, and only if the record's stored notifiedAboutExpirationAfterMonths is
 * still larger than that threshold, the threshold is written back to the database and then a
 * notification is posted. A DatabaseException from loading or saving ends the run with
 * Result.failure().
 */
package ru.cyvatix.job

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.Calendar

import ru.cyvatix.base.R
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PersonalInfoDatabaseModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.NotificationUtils

import timber.log.Timber

class DocumentValidatingJob(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    /**
     * Obtained once in init from the dependency container and used for both reading and saving
     * records.
     */
    private var database: PersonalInfoDatabaseModel

    init {
        val dependencies = CyvatixDependencies.get()
        val manager = dependencies.cyvatixDbManager()
        database = manager.personalInfoDatabaseModel
    }

    override fun doWork(): Result {
        return try {
            checkDocuments(loadPassengers())
            Timber.v("Documents validating Job finished successfully")
            Result.success()
        } catch (e: DatabaseException) {
            Timber.v("Documents validating Job finished with error")
            Result.failure()
        }
    }

    fun checkDocuments(passengers: List<PersonalInfo>) {
        for (passenger in passengers) {
            // Records without an expiration date are skipped; a date that cannot be parsed is
            // handled later in isDocumentExpired.
            passenger.expirationDate ?: continue
            loop@ for (month in CHECK_MONTHS) {
                // Example: the document expires in 6 months and the stored value is larger than 8,
                // so 3 and 4 fail and 8 matches; the stored value becomes 8. At 3.5 months left, 4
                // matches because 8 > 4. On later runs 3 and 4 are rejected by the stored-value
                // check and nothing repeats.
                if (isDocumentExpired(passenger, month) && passenger.notifiedAboutExpirationAfterMonths > month) {
                    passenger.notifiedAboutExpirationAfterMonths = month
                    // Saved before notifying, so if saving throws, no notification appears.
                    updateNotifiedDate(passenger)
                    showNotification(month, passenger.id)
                    break@loop
                }
            }
        }
    }

    fun showNotification(months: Int, personalInfoId: Int) {
        // The same id is the notification id and the PendingIntent request code, which keeps each
        // notification's intent separate.
        val notificationId = NotificationUtils.retrieveNextNotificationId()

        val context = applicationContext

        val intent = Intent(context, BaseActivity::class.java)
        intent.putExtra("KEY_LAUNCH_TYPE", 9)
        intent.putExtra("id", personalInfoId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Setting the intent's own URI as its data makes intents with different extras unequal, so
        // FLAG_UPDATE_CURRENT does not overwrite another notification's personalInfoId.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        val resultPendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The months value both picks the plural form and fills the message.
        val notificationMessage = context.resources.getQuantityString(R.plurals.doc_expired, months, months)

        val builder = NotificationCompat.Builder(context, "ru.cyvatix.channel.general")
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(notificationMessage)
        builder.setStyle(bigTextStyle)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(context.getString(R.string.doc_expired_title))
        builder.setContentText(notificationMessage)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setAutoCancel(true)
        // Newer versions get the accent colour; older versions get the launcher bitmap as the
        // large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.color = ContextCompat.getColor(context, R.color.primary)
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        }

        builder.setContentIntent(resultPendingIntent)
        NotificationUtils.notify(notificationId, builder.build())
    }

    fun isDocumentExpired(passenger: PersonalInfo, month: Int): Boolean {
        // Returns true when the date lies before now plus the given number of months, and also
        // when it has already passed; an unparseable date gives false.
        val date = DateUtils.parseDateString(passenger.expirationDate, "dd.MM.yyyy")
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, month)
            return date.before(calendar.time)
        }
        return false
    }

    fun updateNotifiedDate(passenger: PersonalInfo) {
        database.createOrUpdate(passenger)
    }

    fun loadPassengers(): List<PersonalInfo> {
        return database.all
    }

    companion object {
        /**
         * Ascending order, so the smallest matching window is chosen.
         */
        private val CHECK_MONTHS = intArrayOf(3, 4, 8)
    }
}
