/*
 * Builds a send intent for a feedback email inside a system chooser, appending a device block from
 * deviceInfo when asked. Both helpers catch exceptions and return an empty string, so a failure
 * there only drops that text.
 */
package com.calbelor.core.email.composer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build

import com.calbelor.core.email.R

import java.net.NetworkInterface
import java.util.Collections

import timber.log.Timber

class FeedbackEmailComposerImpl(
    val app: Application,
    val token: String
) : FeedbackEmailComposer {

    override fun prepareEmailIntent(
        chooserTitle: String,
        subject: String,
        email: String?,
        message: String?,
        includeDeviceInfo: Boolean
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "plain/text"
            // A null email falls back to the fixed address; EXTRA_EMAIL takes an array of
            // recipients.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email ?: "android@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)

            val emailBody = StringBuilder(message ?: "")
            if (includeDeviceInfo) {
                emailBody.append(deviceInfo(app))
            }

            val emailBodyString = emailBody.toString()
            // Blank bodies get no text extra, e.g. a null message with includeDeviceInfo false
            // gives "" and the mail opens with no body.
            if (emailBodyString.isNotBlank()) {
                putExtra(Intent.EXTRA_TEXT, emailBodyString)
            }
        }
        return Intent.createChooser(intent, chooserTitle)
    }

    fun deviceInfo(context: Context): String = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Three newlines set the device block apart from the message it is appended to.
        var builder = StringBuilder().append("\n\n\n")
        builder = builder.append(context.getString(R.string.hl_about_mail_info))
        builder = builder.append("\nDevice: ").append(Build.MODEL)
        builder = builder.append("\nAndroid version: ").append(Build.VERSION.RELEASE)
        builder = builder.append("\nApplication version: ").append(packageInfo.versionName)
        builder = builder.append("\nToken: ").append(token)
        builder = builder.append("\nIP: ").append(getIPAddresses()).append("\n\n")
        builder.toString()
    } catch (e: Exception) {
        // The exception is logged here, and the intent is still built without device details.
        Timber.e(e)
        ""
    }

    // Addresses of the first network interface only
    fun getIPAddresses(): String = try {
        // On an empty enumeration nextElement throws, so the result is empty; otherwise the list
        // prints in bracketed, comma-separated form.
        Collections.list(NetworkInterface.getNetworkInterfaces().nextElement().getInetAddresses())
            .toString()
    } catch (e: Exception) {
        ""
    }

    private companion object
}
