/*
 * Shows one arrival-time filter as a range bar with text labels, where every value is a count of
 * minutes from the epoch, printed in UTC. setData subscribes to the filter's observe() stream off
 * the main thread, and each emission on the main thread runs fillView. fillView copies the
 * filter's enabled state, its initialParams as the bar's bounds and its params as the selection.
 * While the bar is dragged, only the labels are redrawn; the values-changed callback writes new
 * Params back into the bound filter. dispose drops both the item and the subscription, and setData
 * calls it first, so one view can be rebound to another item.
 */
package ru.cyvatix.screen.filters.ui.arrivaltime

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_filter_arrival_time.view.*
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.ui.views.RangeBar
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

class ArrivalTimeFilterView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    private val dateFormat: SimpleDateFormat
    private val timeFormat: SimpleDateFormat
    private var data: FiltersListItem.ArrivalTimeFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    init {
        inflate(context, R.layout.view_filter_arrival_time, this)
        // Both formatters use UTC, so a minute value prints as is, with no local offset: 1500
        // minutes is 90,000,000 ms, which prints as 02 Jan, 01:00.
        val timeZone = TimeZone.getTimeZone("Etc/UTC")
        dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault()).apply {
            setTimeZone(timeZone)
        }
        timeFormat = DateUtils.getDefaultTimeFormat(context).apply {
            setTimeZone(timeZone)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rangeBar.setOnRangeSeekBarChangeListener(this)
    }

    override fun onRangeSeekBarValuesChanged(
        bar: RangeBar,
        minValue: Double,
        maxValue: Double
    ) {
        // The doubles are truncated to whole minutes; if no item is bound, for example after
        // dispose, the safe calls make this a no-op.
        data?.filter?.params = ArrivalTimeFilter.Params(minValue.toInt(), maxValue.toInt())
    }

    override fun onRangeSeekBarTracking(
        bar: RangeBar,
        minValue: Double,
        maxValue: Double
    ) {
        // During tracking only the labels change; the filter's params stay as they were until the
        // values-changed callback fires.
        setText(minValue.toInt(), maxValue.toInt())
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    fun setData(data: FiltersListItem.ArrivalTimeFilterItem) {
        // Drops the previous subscription, so emissions from an earlier filter can no longer
        // redraw this view.
        dispose()
        this.data = data
        disposable = data.filter.observe()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    fillView()
                },
                Timber::e
            )
    }

    fun fillView() {
        data?.filter?.let { filter ->
            isEnabled = filter.getState() == Filter.State.AVAILABLE
            tvValues.isEnabled = filter.isEnabled()

            // Bounds are applied before the selection, and each step is skipped when its params
            // are null.
            filter.initialParams?.let(::setBoundaryRange)
            filter.params?.let(::showFilterValues)
        }
    }

    fun showFilterValues(
        params: ArrivalTimeFilter.Params
    ) {
        rangeBar.selectedMinValue = params.start.toDouble()
        rangeBar.selectedMaxValue = params.endInclusive.toDouble()
        setText(params.start, params.endInclusive)
    }

    fun setText(
        minValue: Int,
        maxValue: Int
    ) {
        val startDate = getFormattedDate(minValue)
        val endDate = getFormattedDate(maxValue)
        val startTime = timeFormat.format(startDate)
        val endTime = timeFormat.format(endDate)
        // whole days between the selected start and end, values are in minutes
        val deltaDay = (maxValue - minValue) / TimeUnit.DAYS.toMinutes(1)
        tvValues.text = resources.getString(R.string.filters_format_arrival_time_range, startTime, endTime, deltaDay)
        tvStartDay.text = dateFormat.format(startDate)
        tvEndDay.text = dateFormat.format(endDate)
        setTalkBackDescription()
    }

    /**
     * Turns minutes into a Date by converting to milliseconds, so 90 becomes 5,400,000 ms; nothing
     * is formatted here.
     */
    fun getFormattedDate(minValue: Int): Date =
        Date(TimeUnit.MINUTES.toMillis(minValue.toLong()))

    private fun setBoundaryRange(
        params: ArrivalTimeFilter.Params
    ) {
        rangeBar.setRangeValues(params.start.toDouble(), params.endInclusive.toDouble())
    }

    fun setTalkBackDescription() {
        // Reads the current title and values text, so it must run after tvValues is updated, as
        // setText does.
        rangeBar.contentDescription =
            resources.getString(R.string.talk_back_seekbar, "${tvTitle.text} ${tvValues.text}")
    }
}
