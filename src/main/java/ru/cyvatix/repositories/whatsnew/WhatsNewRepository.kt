/*
 * Builds "what's new" cards from paired string-array resources, and keeps a show counter in shared
 * preferences. Messages are formatted with the app name once, at construction, so getData only
 * pairs titles with messages by index.
 */
package ru.cyvatix.repositories.whatsnew

import android.app.Application
import android.content.SharedPreferences
import ru.cyvatix.core.R
import ru.cyvatix.repositories.waitinghints.WaitingHint
import ru.cyvatix.utils.AppBuildInfo

class WhatsNewRepository(
        private val application: Application,
        private val sharedPreferences: SharedPreferences,
        private val buildInfo: AppBuildInfo
) {

  private val headers = application.resources.getStringArray(R.array.whats_new_titles)
  private val messages: List<String> = application.resources.getStringArray(R.array.whats_new_messages).map {
    String.format(it, buildInfo.appName)
  }

  fun getData(): List<WaitingHint> {
    // Indices come from the titles array, so the messages array must have at least as many
    // entries.
    return (headers.indices).map {
      WaitingHint(headers[it], messages[it], true, true)
    }
  }

  fun needToShowWhatsNew(): Boolean {
    // Always false, whatever the stored counter holds.
    return false
  }

  fun setWatsNewWasShowed() {
    sharedPreferences.edit()
        .putInt(PREF_SHOWS_COUNT_V_3_3_0, sharedPreferences.getInt(PREF_SHOWS_COUNT_V_3_3_0, 0) + 1)
        .apply()
  }

  fun forceDisallowShowing() {
    // Writes a fixed count of 3, replacing whatever the counter held.
    sharedPreferences.edit()
        .putInt(PREF_SHOWS_COUNT_V_3_3_0, 3)
        .apply()
  }

  companion object {
    private const val PREF_SHOWS_COUNT_V_3_3_0 = "PREF_SHOWS_COUNT_V_3_3_0"
  }
}
