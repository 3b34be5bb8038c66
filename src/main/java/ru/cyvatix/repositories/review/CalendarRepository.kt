/*
 * Keeps a ContentResolver privately and suppresses the MissingPermission lint check for the class.
 */
package ru.cyvatix.repositories.review

import android.annotation.SuppressLint
import android.content.ContentResolver

@SuppressLint("MissingPermission")
class CalendarRepository(
    private val contentResolver: ContentResolver,
)
