/*
 * Shows and edits a stopover-duration range filter with a two-thumb range bar. setData subscribes
 * to the filter's observe() stream on the computation scheduler. On each emission, fillView runs
 * on the main thread and copies the filter's state, bounds and selection into the bar and label.
 * While the user drags, onRangeSeekBarTracking only updates the label; a committed change writes
 * new Params back into the filter. The data field and the subscription are shared state: dispose
 * drops data and ends the subscription, so any callback that runs afterwards finds data null and
 * does nothing.
 */
package ru.cyvatix.screen.filters.ui.stopoverdelay

import android.content.Context
import android.util.AttributeSet

import com.ixdelia.filters.base.Filter
import com.ixdelia.ui.utils.getString

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar

class StopOverDelayFilterView(context: Context, attrs: AttributeSet? = null) : RangeBarFilterView(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.StopOverDelayFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTitle(getString(R.string.filters_title_stopover_duration))
        setSingleThumb(false)
        setOnRangeChangedListener(this)
    }

    /**
     * The doubles are truncated to whole minutes, so 90.8 becomes 90. The changed flag then
     * follows the filter's isEnabled().
     */
    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
        val filter = data?.filter ?: return
        filter.params = StopOverDelayFilter.Params(minValue.toLong(), maxValue.toLong())
        setChanged(filter.isEnabled())
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        setText(minValue, maxValue)
    }

    /**
     * dispose must run before data is assigned because it nulls data. It also ends any
     * subscription left over from an earlier item when the view is rebound.
     */
    fun setData(data: FiltersListItem.StopOverDelayFilterItem) {
        dispose()
        this.data = data
        disposable = data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fillView() }, Timber::e)
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    /**
     * The view is enabled only when the filter's state is AVAILABLE. A null initialParams or
     * params leaves the bar's bounds or selection as they were. The label is set here directly
     * because tracking callbacks only fire while the user drags.
     */
    fun fillView() {
        val filter = data?.filter ?: return
        isEnabled = filter.getState() == Filter.State.AVAILABLE
        setChanged(filter.isEnabled())
        filter.initialParams?.let {
            setBoundaryRange(it.start, it.endInclusive)
        }
        filter.params?.let {
            setSelectedRange(it.start, it.endInclusive)
            setText(it.start.toDouble(), it.endInclusive.toDouble())
        }
    }

    // Values are in minutes; shown as hours and minutes
    fun setText(start: Double, end: Double) {
        // For example, 135 minutes gives 2 hours (135 / 60 = 2.25, truncated) and 15 minutes (135
        // % 60).
        val startText = getString(R.string.format_time_full, (start / 60).toInt(), (start % 60).toInt())
        val endText = getString(R.string.format_time_full, (end / 60).toInt(), (end % 60).toInt())
        setValuesText(getString(R.string.text_stop_over_delay, startText, endText))
    }
}
