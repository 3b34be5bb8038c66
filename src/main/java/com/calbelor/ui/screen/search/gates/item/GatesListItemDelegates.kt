/*
 * Adapter delegates supply the gate list's two row kinds: gate rows for GateViewModel items and
 * one progress header for the Unit item. GateItemDelegate builds one spinner drawable and one
 * endless shimmer animator, starts both in its constructor, and hands the same instances to every
 * row it creates.
 */
package com.calbelor.ui.screen.search.gates.item

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable

class GatesListItemDelegates {

    class GateItemDelegate(context: Context) : BaseAdapterDelegate<GateViewModel, GateItemView>() {

        /**
         * The tinted spinner starts once here and is shared by all rows.
         */
        private val progressDrawable = IndeterminateCircularProgressDrawable(context).apply {
            setTint(ContextCompat.getColor(context, R.color.gray_BDBDBD))
            start()
        }

        /**
         * Ticks 0 to 1 every 1200 ms, restarting indefinitely, for every row's shimmer
         * placeholder.
         */
        private val shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1200L
            start()
        }

        override fun isForViewType(item: Any): Boolean = item is GateViewModel

        override fun createView(parent: ViewGroup): GateItemView = GateItemView.create(parent, progressDrawable, shimmerAnimator)
    }

    class HeaderDelegate : BaseAdapterDelegate<Unit, ProgressHeaderView>() {

        /**
         * Matches only the Unit object, which marks where the header goes.
         */
        override fun isForViewType(item: Any): Boolean = item == Unit

        override fun createView(parent: ViewGroup): ProgressHeaderView = ProgressHeaderView.create(parent)
    }
}
