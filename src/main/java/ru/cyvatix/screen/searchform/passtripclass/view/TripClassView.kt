/*
 * A radio-button view for choosing the trip class, where each of its two buttons reports a fixed
 * code. Click handlers are attached only when a listener is set, and setTripClass checks the
 * matching button from code.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks

class TripClassView : LinearLayout, BaseTripClassView {
    private var listener: BaseTripClassView.TripClassListener? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    // Trip class codes: "Y" is economy, "C" is business
    override fun setOnTripClassChangedListener(listener: BaseTripClassView.TripClassListener) {
        this.listener = listener
        // Clicks that Hacks.needToPreventDoubleClick flags are dropped without notifying the
        // listener.
        findViewById<RadioButton>(R.id.rbEconomy).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) this.listener?.onTripClassSelected("Y") }
        findViewById<RadioButton>(R.id.rbBusiness).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) this.listener?.onTripClassSelected("C") }
    }

    override fun setTripClass(tripClass: String) {
        // Any other code leaves the current selection unchanged. Checking a button from code does
        // not fire its click listener, so no callback is sent.
        when (tripClass) {
            "Y" -> findViewById<RadioButton>(R.id.rbEconomy).isChecked = true
            "C" -> findViewById<RadioButton>(R.id.rbBusiness).isChecked = true
        }
    }
}
