/*
 * Binds a StopOversCountFilter to a single-thumb, discrete range bar. setData subscribes to the
 * filter, and each emission, handled on the main thread, calls fillView to redraw the bounds, the
 * selection and the label. Dragging only updates the label; releasing writes the new range into
 * filter.params. setData disposes the previous subscription first, and dispose stops updates when
 * the view is unbound.
 */
package ru.cyvatix.screen.filters.ui.stopoversize

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import timber.log.Timber

/**
 * The most stopovers a ticket may have: one thumb over the counts the results hold, in whole
 * steps.
 */
class StopOverSizeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.StopOverSizeFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTitle(resources.getString(R.string.filters_title_stopover_size))
        setSingleThumb(true)
        setDiscrete(true)
        setOnRangeChangedListener(this)
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, start: Double, end: Double) {
        // The bar's doubles are truncated by toInt, so 2.0 becomes 2; nothing is written while no
        // data is bound.
        data?.filter?.params = StopOversCountFilter.Params(start.toInt(), end.toInt())
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, start: Double, end: Double) {
        // While dragging, only the label follows the thumb; the filter stays unchanged until the
        // values-changed callback.
        setText(end.toInt())
    }

    fun setData(data: FiltersListItem.StopOverSizeFilterItem) {
        // Disposing first ends the previous filter's subscription, so a rebound view does not also
        // react to the old filter.
        dispose()
        this.data = data
        disposable = data.filter.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillView() }, Timber::e)
    }

    fun dispose() {
        // With data cleared, later callbacks from the bar and any pending fillView do nothing.
        data = null
        disposable.dispose()
    }

    private fun fillView() {
        val filter = data?.filter ?: return
        // The whole view is enabled only in the AVAILABLE state.
        isEnabled = filter.getState() == Filter.State.AVAILABLE
        setChanged(filter.isEnabled())
        filter.initialParams?.let { setBoundaryRange(it.start, it.endInclusive) }
        filter.params?.let {
            setSelectedRange(it.start, it.endInclusive)
            // The label shows the upper end, which is the single thumb's value.
            setText(it.endInclusive)
        }
    }

    private fun setText(stopOvers: Int) {
        setValuesText(resources.getString(R.string.filters_label_stopovers_up_to, stopOvers))
    }
}
