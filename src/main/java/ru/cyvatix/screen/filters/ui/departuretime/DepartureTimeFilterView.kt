/*
 * A FrameLayout for choosing a departure-time window, measured in minutes after midnight, with a
 * range bar or with morning, day and evening preset buttons. setData subscribes to the filter's
 * observe() stream, and each emission runs fillView. fillView sets the bar's limits from
 * initialParams and then shows the current params. Dragging the bar writes new params into the
 * filter. Button taps go through selectTimeRange, which reports the interval to Listener and then
 * writes params. dispose drops both the item and its subscription.
 */
package ru.cyvatix.screen.filters.ui.departuretime

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ixdelia.filters.base.Filter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import kotlinx.android.synthetic.main.view_filter_departure_time.view.*

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.ui.views.RangeBar
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks

import timber.log.Timber

class DepartureTimeFilterView(context: Context, set: AttributeSet? = null) : FrameLayout(context, set), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.DepartureTimeFilterItem? = null
    var disposable: Disposable = Disposables.empty()

    /**
     * The last max shown by showFilterValues, which uses it to pick the order of the range bar
     * setters.
     */
    var currentMax: Double = 0.toDouble()
    var currentMin: Double = 0.toDouble()

    /**
     * Presets in minutes after midnight, e.g. 18 * 60 = 1080 to 1440; calculateDayTimeParams
     * replaces morning, evening and allDay once the filter's limits are known.
     */
    var evening: DepartureTimeFilter.Params = DepartureTimeFilter.Params(18 * 60, 24 * 60)
    var morning: DepartureTimeFilter.Params = DepartureTimeFilter.Params(0 * 60, 12 * 60)
    var day: DepartureTimeFilter.Params = DepartureTimeFilter.Params(12 * 60, 18 * 60)
    var allDay: DepartureTimeFilter.Params = DepartureTimeFilter.Params(0, 24 * 60)

    var listener: Listener? = null

    interface Listener {
        fun departureIntervalSelected(segment: Int, interval: String?)
    }

    /**
     * Used by setText for both ends of the range; its zone is fixed to UTC rather than the device
     * zone.
     */
    val timeFormat = DateUtils.getDefaultTimeFormat(context).apply {
        timeZone = TimeZone.getTimeZone("Etc/UTC")
    }

    init {
        inflate(context, R.layout.view_filter_departure_time, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rangeBar.setOnRangeSeekBarChangeListener(this)

        // Tapping a button that is already selected passes allDay, which selectTimeRange treats as
        // clearing the choice.
        btnMorning.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                selectTimeRange(if (btnMorning.isSelected) allDay else morning)
            }
        }

        btnDay.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                selectTimeRange(if (btnDay.isSelected) allDay else day)
            }
        }

        btnEvening.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                selectTimeRange(if (btnEvening.isSelected) allDay else evening)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvValues.isEnabled = enabled
        tvTitle.isEnabled = enabled
        rangeBar.isEnabled = enabled
        btnMorning.isEnabled = enabled
        btnDay.isEnabled = enabled
        btnEvening.isEnabled = enabled
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double,
                                             maxValue: Double) {
        // Writes the range into the filter as whole minutes, while onRangeSeekBarTracking only
        // updates the label.
        data?.filter?.params = DepartureTimeFilter.Params(minValue.toInt(), maxValue.toInt())
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        setText(minValue.toInt(), maxValue.toInt())
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    fun setData(data: FiltersListItem.DepartureTimeFilterItem) {
        // Drops any earlier item's subscription, so a reused view does not redraw for a stale
        // filter.
        dispose()
        this.data = data
        // fillView touches views, so results are delivered on the main thread; stream errors are
        // only logged.
        disposable = data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fillView() }, { e -> Timber.e(e) })
    }

    fun fillView() {
        data?.filter?.let { filter ->
            isEnabled = filter.getState() == Filter.State.AVAILABLE
            tvValues.isEnabled = filter.isEnabled()

            // The limits are set first because they also recompute the presets that selectButtons
            // compares against in showFilterValues.
            filter.initialParams?.let { setBoundaryRange(it) }
            filter.params?.let { showFilterValues(it) }
        }
    }

    fun selectTimeRange(params: DepartureTimeFilter.Params) {
        tvValues.isEnabled = true
        // Params matching none of the presets only get written to the filter, with no button
        // change and no listener call.
        if (params == morning) {
            selectMorningBtn()
            data?.let { listener?.departureIntervalSelected(it.segment, "morning") }
        } else if (params == day) {
            selectDayBtn()
            data?.let { listener?.departureIntervalSelected(it.segment, "day") }
        } else if (params == evening) {
            selectEveningBtn()
            data?.let { listener?.departureIntervalSelected(it.segment, "evening") }
        } else if (params == allDay) {
            // Returns before writing params because reset() has already reset the filter and
            // redrawn the view.
            reset()
            data?.let { listener?.departureIntervalSelected(it.segment, null) }
            return
        }

        data?.filter?.params = params
    }

    fun selectMorningBtn() {
        btnMorning.isSelected = true
        btnDay.isSelected = false
        btnEvening.isSelected = false
    }

    fun selectDayBtn() {
        btnMorning.isSelected = false
        btnDay.isSelected = true
        btnEvening.isSelected = false
    }

    fun selectEveningBtn() {
        btnMorning.isSelected = false
        btnDay.isSelected = false
        btnEvening.isSelected = true
    }

    fun deselectAllButtons() {
        btnMorning.isSelected = false
        btnDay.isSelected = false
        btnEvening.isSelected = false
    }

    fun showFilterValues(params: DepartureTimeFilter.Params) {
        val newMin = params.start.toDouble()
        val newMax = params.endInclusive.toDouble()

        // The setter order keeps min from passing max in between. For 1080–1440 to 0–720, min 0 is
        // set first and then max 720; for 0–720 to 1080–1440, max 1440 is set first and then min
        // 1080.
        if (currentMax > newMax) {
            rangeBar.selectedMinValue = newMin
            rangeBar.selectedMaxValue = newMax
        } else {
            rangeBar.selectedMaxValue = newMax
            rangeBar.selectedMinValue = newMin
        }

        currentMax = newMax
        currentMin = newMin

        selectButtons(params)
        setText(params.start, params.endInclusive)
    }

    fun selectButtons(params: DepartureTimeFilter.Params) {
        // Morning matches any start at or before its own, with an end of exactly 720. Evening
        // needs a start of exactly 1080 and an end at or past its own. Day must equal the preset
        // exactly.
        if (params.start <= morning.start && params.endInclusive == morning.endInclusive) {
            selectMorningBtn()
        } else if (params.start == evening.start && params.endInclusive >= evening.endInclusive) {
            selectEveningBtn()
        } else if (params == day) {
            selectDayBtn()
        } else {
            deselectAllButtons()
        }
    }

    fun reset() {
        data?.filter?.let {
            it.reset()
            // Falls back to allDay when the filter has no params after reset.
            showFilterValues(it.params ?: allDay)
        }
        deselectAllButtons()
        tvValues.isEnabled = false
    }

    fun setText(min: Int, max: Int) {
        // Splits minutes into hours and minutes, e.g. 1110 gives 18 and 30.
        val minTimeString = timeFormat.format(DateUtils.getAmPmTime(min / 60, min % 60))
        val maxTimeString = timeFormat.format(DateUtils.getAmPmTime(max / 60, max % 60))

        tvValues.text = resources.getString(R.string.filters_format_time_range, minTimeString, maxTimeString)

        setTalkBackDescription()
    }

    private fun setBoundaryRange(params: DepartureTimeFilter.Params) {
        rangeBar.setRangeValues(params.start.toDouble(), params.endInclusive.toDouble())
        setDisabledButtons(params.start, params.endInclusive)

        calculateDayTimeParams(params)
    }

    fun setTalkBackDescription() {
        // The description joins the title and the current range label.
        rangeBar.contentDescription = resources.getString(R.string.talk_back_seekbar, tvTitle.text.toString() + " " + tvValues.text.toString())
    }

    fun calculateDayTimeParams(params: DepartureTimeFilter.Params) {
        // The inner edges stay at 720 and 1080 and the outer edges follow the limits. For example,
        // limits of 300–1380 give morning 300–720, evening 1080–1380 and allDay 300–1380, while
        // day stays at 720–1080.
        morning = DepartureTimeFilter.Params(params.start, 12 * 60)
        evening = DepartureTimeFilter.Params(18 * 60, params.endInclusive)
        allDay = DepartureTimeFilter.Params(params.start, params.endInclusive)
    }

    fun setDisabledButtons(min: Int, max: Int) {
        // A button is enabled only when the view is enabled and the button's interval overlaps the
        // limits.
        btnMorning.isEnabled = isEnabled && min <= 12 * 60 && max >= 0
        btnDay.isEnabled = isEnabled && min <= 18 * 60 && max >= 12 * 60
        btnEvening.isEnabled = isEnabled && min <= 24 * 60 && max >= 18 * 60

        // A single available interval gets no button of its own
        if (!btnDay.isEnabled && !btnEvening.isEnabled) {
            btnMorning.isEnabled = false
        }
        if (!btnMorning.isEnabled && !btnEvening.isEnabled) {
            btnDay.isEnabled = false
        }
        if (!btnDay.isEnabled && !btnMorning.isEnabled) {
            btnEvening.isEnabled = false
        }
    }

    companion object
}
