/*
 * Persists GdprState under a main-key marker for Initial, Progress or Result. Progress and Result
 * also store a timestamp as epoch milliseconds under their own keys, and Result also stores a file
 * id. Both directions convert at UTC, so a LocalDateTime comes back unchanged apart from dropped
 * sub-millisecond precision.
 */
package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.GdprState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class GdprStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: GdprState
) : TypedValue<GdprState>(delegate, key, defaultValue) {

    override fun get(): GdprState {
        // A missing marker reads as Initial, whatever defaultValue was passed in.
        return when (val state = delegate.getString(key, ".AUTH_STATE_INITIAL")) {
            ".AUTH_STATE_INITIAL" -> {
                GdprState.Initial
            }
            ".AUTH_STATE_PROGRESS" -> {
                // A missing timestamp reads as 0, the epoch start.
                val dateInMilli = delegate.getLong(".AUTH_STATE_PROGRESS_DATE", 0)
                val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateInMilli), Clock.systemUTC().zone)
                GdprState.Progress(date)
            }
            ".AUTH_STATE_RESULT" -> {
                // A missing file id comes back as "".
                val fileId = delegate.getString(".AUTH_STATE_RESULT_FILE_ID", "")
                val dateInMilli = delegate.getLong(".AUTH_STATE_RESULT_DATE", 0)
                val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateInMilli), Clock.systemUTC().zone)
                GdprState.Result(fileId, date)
            }
            else -> throw IllegalArgumentException("Unknown auth state $state")
        }
    }

    override fun set(value: GdprState) {
        when (value) {
            is GdprState.Initial -> {
                // This only changes the marker. Any earlier timestamps and file id stay stored but
                // are not read.
                delegate.putString(key, ".AUTH_STATE_INITIAL")
            }
            is GdprState.Progress -> {
                delegate.putLong(".AUTH_STATE_PROGRESS_DATE", value.date.toInstant(ZoneOffset.UTC).toEpochMilli())
                // Each branch writes its data first and the marker last.
                delegate.putString(key, ".AUTH_STATE_PROGRESS")
            }
            is GdprState.Result -> {
                delegate.putString(".AUTH_STATE_RESULT_FILE_ID", value.fileId)
                delegate.putLong(".AUTH_STATE_RESULT_DATE", value.date.toInstant(ZoneOffset.UTC).toEpochMilli())
                delegate.putString(key, ".AUTH_STATE_RESULT")
            }
        }
    }
}
