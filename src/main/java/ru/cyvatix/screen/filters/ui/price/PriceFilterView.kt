/*
 * Shows a single-thumb price slider row bound to a PriceFilterItem's filter. setData subscribes to
 * the filter's observe() stream, works on the computation scheduler and delivers on the main
 * thread, and each emission redraws the row through fillView from the filter's state, bounds and
 * params. While the thumb is dragged only the label changes; the final values are written back to
 * the filter as new Params. dispose clears the item and the subscription, and setData calls it
 * first so only one filter drives the view at a time.
 */
package ru.cyvatix.screen.filters.ui.price

import android.content.Context
import android.util.AttributeSet

import com.ixdelia.filters.base.Filter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import ru.cyvatix.utils.PriceUtil

import timber.log.Timber

class PriceFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(
    context, attrs
), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.PriceFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setup runs on every attach, so title, single-thumb mode, divider and listener are
        // applied again each time the row is attached.
        setTitle(resources.getString(R.string.filters_title_price))
        setSingleThumb(true)
        setBottomDividerVisible(true)
        setOnRangeChangedListener(this)
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, start: Double, end: Double) {
        // Doubles are truncated to Long, so 1999.9 becomes 1999. After dispose, data is null and
        // nothing is written.
        data?.filter?.params = PriceFilter.Params(start.toLong(), end.toLong())
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, start: Double, end: Double) {
        data?.let {
            // Only the label follows the thumb during a drag; the filter is untouched until
            // onRangeSeekBarValuesChanged.
            setText(end, it.passengersCount)
        }
    }

    fun setData(data: FiltersListItem.PriceFilterItem) {
        // Drops the previous subscription first, so an old filter's emissions cannot redraw this
        // row.
        dispose()
        this.data = data
        disposable =
            data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filter ->
                    fillView()
                }, { error ->
                    Timber.e(error)
                })
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    fun fillView() {
        data?.let { item ->
            val filter = item.filter
            // The row is disabled unless the filter state is AVAILABLE.
            isEnabled = filter.getState() == Filter.State.AVAILABLE
            setChanged(filter.isEnabled())
            // Slider bounds are set only when initialParams is non-null.
            filter.initialParams?.let {
                setBoundaryRange(it.start.toLong(), it.endInclusive.toLong())
            }
            filter.params?.let {
                // The label shows the upper end of the range, which is the value the single thumb
                // selects.
                setText(it.endInclusive.toDouble(), item.passengersCount)
                setSelectedRange(it.start.toLong(), it.endInclusive.toLong())
            }
        }
    }

    fun setText(price: Double, passengersCount: Int) {
        setValuesText(resources.getString(R.string.filters_label_price, PriceUtil.formatPriceWithCurrency(
            price.toLong(), passengersCount
        )))
    }
}
