/*
 * Builds a send intent for feedback email, wrapped in a chooser, along with a diagnostic footer.
 * prepareEmailIntent fills in the recipient, subject and body. If no recipient is given, it falls
 * back to the default feedback address. When addEmailServiceInfo is set, it tags the subject with
 * the default locale's country and appends emailServiceInfo to the body. The footer reads the
 * stored user id, the build info and the support token afresh on each access.
 */
package ru.cyvatix.utils.email

import android.content.Intent
import android.content.res.Resources
import android.os.Build

import com.calbelor.core.email.composer.FeedbackEmailComposer

import java.util.Locale

import ru.cyvatix.constants.Defaults
import ru.cyvatix.core.R
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class EmailIntentWrapper(deviceDataProvider: DeviceDataProvider,
                         private val appBuildInfo: AppBuildInfo,
                         private val profileStorage: ProfileStorage,
                         private val userPrefs: UserIdentificationPrefs) : FeedbackEmailComposer {

    private val resources: Resources = deviceDataProvider.resources

    override fun prepareEmailIntent(chooserTitle: String, subject: String, to: String?, defaultText: String?, addEmailServiceInfo: Boolean): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            type = "plain/text"
            // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to ?: Defaults.feedbackEmail))
            val st = subject.let {
                if (addEmailServiceInfo)
                    it + " (" + Locale.getDefault().country + ")"
                else
                    it
            }
            putExtra(Intent.EXTRA_SUBJECT, st)
            val txt = defaultText ?: ""
            val fullText = if (addEmailServiceInfo) {
                txt + emailServiceInfo
            } else {
                txt
            }
            // With no default text and no service info the body is empty, so EXTRA_TEXT is left
            // out.
            if (fullText.isNotBlank()) {
                putExtra(Intent.EXTRA_TEXT, fullText)
            }
        }.let {
            Intent.createChooser(it, chooserTitle)
        }
    }

    val emailServiceInfo: String
        get() {
            val userId = profileStorage.userId
            // Without a user id the footer ends with a single newline. With one, the user id line
            // and a blank line close it.
            var separator = "\n"
            if (!userId.isEmpty()) {
                separator = "Cyvatix User ID: $userId\n\n"
            }
            return (
                    "\n\n\n" + resources.getString(R.string.text_mail_info_message) + "\n" +
                            "Device: " + Build.MODEL + "\n" +
                            "Android version: " + Build.VERSION.RELEASE + "\n" +
                            "Application version: " + appBuildInfo.versionName + " " + "\n" +
                            "Support ID: " + userPrefs.getToken() + "\n" + separator
                    )
        }

}
