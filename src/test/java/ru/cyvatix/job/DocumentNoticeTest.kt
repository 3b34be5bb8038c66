/*
 * Drives the document-expiry flow end to end. A passenger is stored with a document expiring in
 * two months. The unique DocumentValidatingJob work is then run directly through WorkManager, and
 * the notification it posts is followed through to the document screen. The order matters: the
 * passenger must be saved before the work runs, and the notice's intent must be sent before
 * MainActivity is started from Robolectric's next started activity, which in turn must start
 * DocumentCreationActivity.
 */
package ru.cyvatix.job

import android.app.NotificationManager
import android.widget.EditText
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.ui.activity.MainActivity

/**
 * The daily document work that the app's start enqueues notices a passenger's document about to
 * expire on the flight side's general channel, and the notice opens that document.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentNoticeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDocumentExpiringWithinThreeMonthsIsNoticedAndItsNoticeOpensTheDocument() {
        val dependencies = CyvatixDependencies.get()
        val passenger = PersonalInfo().apply {
            name = "Anna"
            surname = "Smith"
            // Two months from today in dd.MM.yyyy, inside the three-month window the test name
            // refers to.
            expirationDate = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.MONTH, 2) }.time)
            // Taken from the profile storage, so the passenger belongs to the current user.
            userId = dependencies.profileStorage().userId
        }
        dependencies.cyvatixDbManager().personalInfoDatabaseModel.createOrUpdate(passenger)

        // the enqueued work, run as its scheduler runs it
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DocumentValidatingJob::class.java.name).get().single()
        // startWork runs the enqueued request at once instead of waiting for its schedule.
        WorkManagerImpl.getInstance(app).startWork(work.id.toString())
        AppDriver.idle()

        val notifications = app.getSystemService(NotificationManager::class.java)
        // single() requires exactly one notification, so no other notice may have been posted.
        val notice = shadowOf(notifications).allNotifications.single()
        assertEquals(app.getString(R.string.doc_expired_title), shadowOf(notice).contentTitle)
        // The channel is found by the notification's channel id and compared by its visible name.
        assertEquals(app.getString(R.string.general_channel_name), notifications.getNotificationChannel(notice.channelId)?.name)

        // Sending the PendingIntent records the started activity in Robolectric, where
        // nextStartedActivity picks it up.
        notice.contentIntent.send()
        val main = AppDriver.start<MainActivity>(shadowOf(app).nextStartedActivity)
        // The document screen is expected as the next activity MainActivity starts.
        val document = AppDriver.start<DocumentCreationActivity>(shadowOf(main).nextStartedActivity)
        val surname = document.findViewById<EditText>(R.id.etSurname)
        // the document is read off the main thread
        FlightServer.runUntil(10) { surname.text.isNotEmpty() }
        // The stored surname appearing shows that the notice opened this passenger's document.
        assertEquals("Smith", surname.text.toString())
    }
}
