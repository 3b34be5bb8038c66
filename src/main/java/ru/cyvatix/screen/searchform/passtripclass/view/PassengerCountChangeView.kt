/*
 * A compound widget that shows a passenger count between decrement and increment buttons. The
 * constructor reads the title and subtitle from XML attributes before inflating the layout, and
 * that order lets setUp bind them straight away. Button clicks go to a listener that is set later.
 * updateView pushes the count, the enabled state of each button and the spoken description from a
 * PassengerModel.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.passengers_count_change_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel

class PassengerCountChangeView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * This is captured once at construction, before any update, so each content description update
     * appends to the original text rather than to the previous count.
     */
    private val initialContentDescription: CharSequence? = contentDescription
    private var title: String? = null
    private var subtitle: String? = null
    private var listener: PassCountChangeListener? = null

    init {
        loadAttrs(context, attributeSet)
        setUp()
    }

    fun updateView(passengerModel: PassengerModel) {
        val passengerCount = passengerModel.count
        tvPassCount.text = passengerCount.toString()

        btnDecrement.setSelectorEnabled(passengerModel.decrementEnabled)
        btnIncrement.setSelectorEnabled(passengerModel.incrementEnabled)

        updateContentDescription(passengerCount)
    }

    fun setPassCountChangeListener(listener: PassCountChangeListener) {
        this.listener = listener
    }

    private fun setUp() {
        LayoutInflater.from(context).inflate(R.layout.passengers_count_change_view, this, true)

        tvPassTitle.text = title
        tvPassSubtitle.text = subtitle

        // The listener is read when the click happens, so clicks before setPassCountChangeListener
        // do nothing.
        btnDecrement.setOnClickListener { listener?.onDecrementClicked() }
        btnIncrement.setOnClickListener { listener?.onIncrementClicked() }
    }

    private fun loadAttrs(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PassengerCountChangeView)
        title = a.getString(R.styleable.PassengerCountChangeView_title)
        subtitle = a.getString(R.styleable.PassengerCountChangeView_sub_title)
        a.recycle()
    }

    private fun updateContentDescription(count: Int) {
        // For example, a count of 2 picks the plural form for 2 with 2 inserted into it, while a
        // count of 0 or below uses the not-selected string instead.
        val descriptionPassCount = if (count > 0)
            resources.getQuantityString(R.plurals.tb_passangers_count, count, count)
        else
            resources.getString(R.string.tb_not_selected)

        contentDescription = "$initialContentDescription. $descriptionPassCount"
    }

    interface PassCountChangeListener {
        fun onDecrementClicked()
        fun onIncrementClicked()
    }
}
