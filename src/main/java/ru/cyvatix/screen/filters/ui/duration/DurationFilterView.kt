/*
 * Draws a single-thumb range bar for flight duration and ties it to the item's filter in both
 * directions. setData subscribes to the filter's observe stream on a computation thread and
 * redraws on the main thread through fillView. Finished drags write new Params into the filter.
 * Drags in progress only update the label. dispose clears both the item and the subscription, so
 * later slider callbacks and fillView do nothing.
 */
package ru.cyvatix.screen.filters.ui.duration

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.filters.base.Filter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import timber.log.Timber

class DurationFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs),
    RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.DurationFilterItem? = null
    /**
     * It starts as an empty disposable so that dispose() works before the first setData.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * The title, single-thumb mode and listener are applied again every time the view is attached
     * to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTitle(resources.getString(R.string.filters_title_flights_duration))
        setSingleThumb(true)
        setOnRangeChangedListener(this)
    }

    /**
     * Disposing first keeps at most one live subscription per view when it is rebound to another
     * item.
     */
    fun setData(data: FiltersListItem.DurationFilterItem) {
        dispose()
        this.data = data
        disposable = data.filter.observe()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fillView() },
                { Timber.e(it) }
            )
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    /**
     * Both values are truncated toward zero by toInt before being stored as minutes in the filter
     * params.
     */
    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
        data?.filter?.let {
            it.params = DurationFilter.Params(minValue.toInt(), maxValue.toInt())
        }
    }

    /**
     * Only the label changes while dragging. With a single thumb, maxValue is the shown value.
     */
    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        setText(maxValue.toInt())
    }

    /**
     * Nothing is redrawn until the filter has initialParams. The view is enabled only when the
     * state is AVAILABLE. The selection and label are set only when params is non-null.
     */
    fun fillView() {
        data?.filter?.let { filter ->
            filter.initialParams?.let {
                isEnabled = filter.getState() == Filter.State.AVAILABLE
                setChanged(filter.isEnabled())
                setBoundaryRange(it.start, it.endInclusive)
                filter.params?.let { params ->
                    setText(params.endInclusive)
                    setSelectedRange(params.start, params.endInclusive)
                }
            }
        }
    }

    /**
     * The value is split into hours and minutes. For example, 135 gives 2 and 15 for the format
     * string.
     */
    private fun setText(minutes: Int) {
        setValuesText(
            String.format(
                resources.getString(R.string.filters_label_hours_and_minutes),
                minutes / 60,
                minutes % 60
            )
        )
    }
}
