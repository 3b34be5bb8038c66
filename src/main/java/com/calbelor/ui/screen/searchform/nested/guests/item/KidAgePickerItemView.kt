/*
 * A list row that shows one kid's age and lets the user step it up or down. create inflates it and
 * stores the callback, onFinishInflate wires the buttons once, and bindTo swaps in the model and
 * refreshes the row. The view never changes the age itself: it reports the id and age ±1 to the
 * callback, and the new value appears only after bindTo runs again.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getQuantityString
import com.ixdelia.ui.utils.getString

class KidAgePickerItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    ItemView<GuestViewModel.KidAge> {

    private lateinit var callback: (kidId: Int, newAge: Int) -> Unit
    private lateinit var model: GuestViewModel.KidAge

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each click reads model when tapped, so a recycled row reports the kid it was last bound
        // to.
        findViewById<ImageButton>(R.id.increment).setOnClickListener { callback(model.id, model.age + 1) }
        findViewById<ImageButton>(R.id.decrement).setOnClickListener { callback(model.id, model.age - 1) }
    }

    override fun bindTo(model: GuestViewModel.KidAge) {
        this.model = model

        // The title is 1-based: the kid with id 0 is shown as number 1.
        findViewById<TextView>(R.id.kidTitle).text = context.getString(R.string.hl_guests_kid_id, model.id + 1)
        // Age 0 has its own string; otherwise, for example, age 3 is passed both as the plural
        // quantity and as the format argument.
        findViewById<TextView>(R.id.count).text = if (model.age == 0) {
            getString(R.string.hl_guests_age_zero)
        } else {
            getQuantityString(R.plurals.hl_guests_age, model.age, model.age)
        }
        // Age bounds are not checked here; the model's flags alone decide which buttons can be
        // tapped.
        findViewById<ImageButton>(R.id.increment).isEnabled = model.incrementEnabled
        findViewById<ImageButton>(R.id.decrement).isEnabled = model.decrementEnabled
    }

    companion object {
        fun create(
            parent: ViewGroup,
            callback: (kidId: Int, newAge: Int) -> Unit
        ): KidAgePickerItemView {
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_guests_age_picker_item,
                parent,
                false
            ) as KidAgePickerItemView)
                .apply {
                    this.callback = callback
                }
        }
    }
}
