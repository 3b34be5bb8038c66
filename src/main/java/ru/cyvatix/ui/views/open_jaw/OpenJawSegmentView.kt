package ru.cyvatix.ui.views.open_jaw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks

/**
 * One segment of a multi-city route: departure place, arrival place and date, each a block with a
 * top line (code, day and month) and a bottom line (name, year). A tap on a block reports the
 * block's type: 0 departure, 1 arrival, 2 date.
 */
class OpenJawSegmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnBlockClickListener {
        fun onBlockClick(view: OpenJawSegmentView, type: Int)
    }

    private var listener: OnBlockClickListener? = null
    private var clicksEnabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.open_jaw_segment, this, true)
        listOf(R.id.departureView, R.id.arrivalView, R.id.dateView).forEachIndexed { type, id ->
            findViewById<View>(id).setOnClickListener {
                if (clicksEnabled && !Hacks.needToPreventDoubleClick()) {
                    listener?.onBlockClick(this, type)
                }
            }
        }
    }

    fun setOnBlockClickListener(listener: OnBlockClickListener?) {
        this.listener = listener
    }

    fun disableClicks() {
        clicksEnabled = false
    }

    fun changeDepartureData(code: String?, name: String?, animate: Boolean) = changeData(R.id.departureView, code, name, animate)

    fun changeArrivalData(code: String?, name: String?, animate: Boolean) = changeData(R.id.arrivalView, code, name, animate)

    fun changeDateData(ddMM: String?, year: String?, animate: Boolean) = changeData(R.id.dateView, ddMM, year, animate)

    private fun changeData(blockId: Int, top: String?, bottom: String?, animate: Boolean) {
        val block = findViewById<View>(blockId)
        block.findViewById<TextView>(R.id.tvTop).text = top
        block.findViewById<TextView>(R.id.tvBottom).text = bottom
        if (animate) {
            block.alpha = 0f
            block.animate().alpha(1f).start()
        }
    }
}
