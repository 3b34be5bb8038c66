package com.calbelor.api.model

import org.threeten.bp.LocalDateTime

/**
 * State of the user's activity report: none asked for, being prepared, or ready to download.
 */
sealed class GdprState {

    object Initial : GdprState()

    data class Progress(val date: LocalDateTime) : GdprState()

    data class Result(val fileId: String, val date: LocalDateTime) : GdprState()
}
