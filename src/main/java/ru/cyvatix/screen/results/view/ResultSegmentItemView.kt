/*
 * Renders one flight segment row: the layout is inflated once at construction, and each setData
 * call fills in the duration, airport codes, time range, stop-over text and stop-over count title.
 * Stop-over text is a SpannableStringBuilder whose parts are colored one by one through
 * appendColoredText, using three colors resolved when the view is created. A stop-over is flagged
 * by comparing its WarningState values by their order, so a stop-over counts as flagged at
 * HIGH_IMPORTANCE or any state above it.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.StringUtils

class ResultSegmentItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Resolved once in the constructor, so every later setData call reuses the same color ints.
     */
    private val colorPrimary = ContextCompat.getColor(context, R.color.black_opacity_87)
    private val colorSecondary = ContextCompat.getColor(context, R.color.gray_ACACAC)
    private val colorWarning = ContextCompat.getColor(context, R.color.red_FF4056)

    init {
        // Adds the layout's children to this view, so the findViewById calls in setData need this
        // to have run first.
        inflate(context, R.layout.view_result_item_segment, this)
    }

    fun setData(viewModel: SegmentViewModel) {
        // Views are looked up again on every call instead of being cached.
        val tvSegmentDuration = findViewById<TextView>(R.id.tvSegmentDuration)
        // durationInMin is widened to Long for StringUtils, while stop-over durations go through
        // the local getDurationString instead.
        tvSegmentDuration.text = StringUtils.getDurationString(context, viewModel.durationInMin.toLong())

        val tvSegmentIatas = findViewById<TextView>(R.id.tvSegmentIatas)
        tvSegmentIatas.text = resources.getString(
            R.string.results_item_iatas,
            viewModel.departureIata,
            viewModel.arrivalIata
        )

        val tvSegmentTime = findViewById<TextView>(R.id.tvSegmentTime)
        tvSegmentTime.text = getTimeString(viewModel.departureTime, viewModel.arrivalTime)

        val tvSegmentStopOvers = findViewById<TextView>(R.id.tvSegmentStopOvers)
        tvSegmentStopOvers.text = getStopOversString(viewModel.stopOvers)

        val tvSegmentStopOversTitle = findViewById<TextView>(R.id.tvSegmentStopOversTitle)
        // The title depends only on the count, while the text above it depends on the stop-overs
        // themselves.
        tvSegmentStopOversTitle.text = getStopOversTitle(viewModel.stopOvers.size)
    }

    /**
     * Both millisecond values use the same default time format, then fill the two slots of the
     * results_item_dates template.
     */
    fun getTimeString(departureTime: Long, arrivalTime: Long): String {
        val defaultTimeFormat = DateUtils.getDefaultTimeFormat(context)
        val departureString = DateUtils.convertMillisToDate(departureTime, defaultTimeFormat)
        val arrivalString = DateUtils.convertMillisToDate(arrivalTime, defaultTimeFormat)
        return resources.getString(R.string.results_item_dates, departureString, arrivalString)
    }

    /**
     * Zero gets its own string. Any other count picks a plural form and is also passed as the
     * format argument, so 2 selects the form for 2 with "2" filled in.
     */
    fun getStopOversTitle(stopOversCount: Int): CharSequence {
        return if (stopOversCount == 0) {
            resources.getString(R.string.results_label_no_stop_overs)
        } else {
            resources.getQuantityString(R.plurals.results_label_stop_overs_num, stopOversCount, stopOversCount)
        }
    }

    /**
     * No stop-overs shows the direct label, exactly one shows its code plus its layover duration,
     * and two or more go to the list form.
     */
    fun getStopOversString(stopOvers: List<SegmentViewModel.StopOver>): CharSequence {
        return when {
            stopOvers.isEmpty() -> resources.getString(R.string.results_direct)
            stopOvers.size == 1 -> getSingleStopOverString(stopOvers.single())
            else -> getMultipleStopOversString(stopOvers)
        }
    }

    /**
     * Each color is chosen only when the state equals HIGH_IMPORTANCE exactly. Otherwise the code
     * stays primary and the duration stays secondary.
     */
    fun getSingleStopOverString(stopOver: SegmentViewModel.StopOver): CharSequence {
        val durationString = getDurationString(stopOver.durationInMin)

        val iataColor = if (stopOver.iataWarningState == SegmentViewModel.StopOver.WarningState.HIGH_IMPORTANCE) {
            colorWarning
        } else {
            colorPrimary
        }
        val durationColor = if (stopOver.durationWarningState == SegmentViewModel.StopOver.WarningState.HIGH_IMPORTANCE) {
            colorWarning
        } else {
            colorSecondary
        }

        return SpannableStringBuilder()
            .appendColoredText(stopOver.iata, iataColor)
            .append(" ")
            .appendColoredText(durationString, durationColor)
    }

    /**
     * Shows at most the first two codes, then an ellipsis if more remain. For stop-overs A, B and
     * C the result is "A, B, …", and for A and B it is "A, B".
     */
    fun getMultipleStopOversString(stopOvers: List<SegmentViewModel.StopOver>): CharSequence {
        val stringBuilder = SpannableStringBuilder()

        stopOvers.take(2)
            .forEachIndexed { index, stopOver ->
                val color = if (hasAnyWarning(stopOver, SegmentViewModel.StopOver.WarningState.HIGH_IMPORTANCE)) {
                    colorWarning
                } else {
                    colorPrimary
                }
                stringBuilder.appendColoredText(stopOver.iata, color)

                // Compares against the full list size, so with three or more stop-overs a comma
                // also follows the second code, ahead of the ellipsis.
                if (index < (stopOvers.size - 1)) {
                    stringBuilder.append(", ")
                }
            }
        if (stopOvers.size > 2) {
            // The ellipsis turns red if any hidden stop-over, from the third one on, has a
            // warning.
            val haveWarnings = stopOvers.drop(2)
                .any { stopOver -> hasAnyWarning(stopOver, SegmentViewModel.StopOver.WarningState.HIGH_IMPORTANCE) }

            stringBuilder.appendColoredText("…", if (haveWarnings) colorWarning else colorPrimary)
        }

        return stringBuilder
    }

    fun SpannableStringBuilder.appendColoredText(text: String, color: Int): SpannableStringBuilder {
        append(text)
        // After the append, the new text occupies the range from length minus text.length to
        // length. EXCLUSIVE_EXCLUSIVE stops text appended later from taking on this color.
        setSpan(ForegroundColorSpan(color), length - text.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun hasAnyWarning(stopOver: SegmentViewModel.StopOver,
                      state: SegmentViewModel.StopOver.WarningState): Boolean {
        // True when either state is at or above the threshold in the enum's order.
        return stopOver.iataWarningState >= state || stopOver.durationWarningState >= state
    }

    /**
     * For example, 1530 minutes gives 25 hours, 30 minutes and 1 day, which uses the hours format.
     * 3000 minutes gives 2 days and shows only the day count, dropping the 2 leftover hours. 45
     * minutes uses the minutes format.
     */
    fun getDurationString(durationInMin: Int): String {
        val totalHours = durationInMin / 60
        val minutes = durationInMin % 60
        val totalDays = totalHours / 24

        return when {
            // The day format starts only at two days, so 24 to 47 hours are still shown as hours
            // and minutes.
            totalDays >= 2 -> String.format(
                resources.getString(R.string.flight_duration_format_days),
                totalDays
            )
            totalHours > 0 -> String.format(
                resources.getString(R.string.flight_duration_format),
                totalHours,
                minutes
            )
            else -> String.format(
                resources.getString(R.string.flight_duration_format_minutes),
                minutes
            )
        }
    }
}
