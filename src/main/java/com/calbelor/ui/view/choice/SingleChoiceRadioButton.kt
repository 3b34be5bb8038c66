/*
 * A selectable row that inflates its own layout into itself and mirrors one checked flag onto a
 * title and a radio button inside it. Attributes set the title and may swap the inflated layout,
 * which must contain views with the ids title, radioBtn and clickable. A tap on the clickable view
 * checks the row and passes this row's view id to the callback.
 */
package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import com.calbelor.ui.view.R
import com.ixdelia.utils.MonkeySafeClickListener

import kotlin.properties.Delegates

open class SingleChoiceRadioButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var titleText: String
    private var layoutId = R.layout.hl_view_sort_choice_radio_button

    var onItemCheckedListener: (Int) -> Unit = {}

    /**
     * Every assignment, even of the same value, is pushed to both child views, so the layout must
     * already be inflated.
     */
    var isChecked: Boolean by Delegates.observable(false) { _, _, isChecked: Boolean ->
        findViewById<TextView>(R.id.title).isSelected = isChecked
        findViewById<AppCompatRadioButton>(R.id.radioBtn).isChecked = isChecked
    }

    init {
        val styleable = R.styleable.SingleChoiceRadioButton
        val typedArray = getContext().theme.obtainStyledAttributes(attrs, styleable, 0, 0)

        titleText = typedArray.getText(R.styleable.SingleChoiceRadioButton_titleText).toString()
        // Read before inflating below, since it picks which layout is inflated.
        layoutId = typedArray.getResourceId(R.styleable.SingleChoiceRadioButton_layoutId, layoutId)
        typedArray.recycle()
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            layoutId,
            this,
            true
        )
    }

    fun setText(text: CharSequence) {
        findViewById<TextView>(R.id.title).text = text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.title).text = titleText
        findViewById<View>(R.id.clickable).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Sets the row checked on every tap, even a repeat one; filtering out repeats is
                // left to the listener.
                this@SingleChoiceRadioButton.isChecked = true
                onItemCheckedListener(id)
            }
        })
    }
}
