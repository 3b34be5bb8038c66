package com.calbelor.api.model.mapper

import com.calbelor.api.model.GdprState
import com.calbelor.api.proto.ActivityReportContainer
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

object AccountReportMapper {

    const val STATUS_PROCESSING = "processing"
    const val STATUS_READY = "ready"

    /**
     * updatedAt is epoch seconds, read in UTC as GdprStateValue stores it. Any other status means
     * no report.
     */
    fun map(proto: ActivityReportContainer): GdprState {
        val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(proto.updatedAt), ZoneOffset.UTC)
        return when (proto.status) {
            STATUS_PROCESSING -> GdprState.Progress(date)
            STATUS_READY -> GdprState.Result(proto.fileId, date)
            else -> GdprState.Initial
        }
    }
}
