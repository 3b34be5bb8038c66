/*
 * Publishes a dynamic launcher shortcut, with its label and icon taken from resources. Its intent
 * reopens the calling activity's own class with LAST_SEARCH_ACTION set.
 */
package ru.cyvatix.utils

import android.app.Activity
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import ru.cyvatix.base.R

/**
 * The launcher shortcut that repeats the last search. LaunchIntentHolder reads its action.
 */
object ShortcutsUtils {

    const val LAST_SEARCH_ACTION = "ru.cyvatix.action.LAST_SEARCH"
    /**
     * A fixed id means repeated calls replace the same shortcut instead of adding new ones.
     */
    private const val LAST_SEARCH_ID = "last_search"

    @JvmStatic
    fun addLastSearchShortcut(activity: Activity) {
        val intent = Intent(activity, activity.javaClass).setAction(LAST_SEARCH_ACTION)
        val shortcut = ShortcutInfoCompat.Builder(activity, LAST_SEARCH_ID)
            .setShortLabel(activity.getString(R.string.shortcut_last_search))
            .setIcon(IconCompat.createWithResource(activity, R.drawable.ic_shortcut_last_search))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.addDynamicShortcuts(activity, listOf(shortcut))
    }
}
