/*
 * Card showing the weekday filter for direction offers, inflated through create, which hands it
 * the shared action relay. The presenter's model is applied in bind, and each weekday toggle in
 * the picker goes back to the relay as an OnWeekdaysSelectedChanged action.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.view_anywhere_direction_offers_filters.view.*
import org.threeten.bp.DayOfWeek
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AnywhereDirectionOffersFiltersListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.DirectionOffersView
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.ui.views.weekdays.WeekDaysPickerView

class AnywhereDirectionOffersFiltersView constructor(context: Context, attrs: AttributeSet? = null) : CardView(
    context,
    attrs
) {

    /**
     * Set only in create, after inflation; it must be assigned before a weekday is tapped, since
     * the bound listener reads it then.
     */
    private lateinit var viewActions: PublishRelay<Any>

    fun bind(model: AnywhereDirectionOffersFiltersListItem) {
        // With two disabled weekdays, the label appears once five days are selected, because 7 - 2
        // = 5.
        tvDepartureDay.text = resources.getString(R.string.any_day)
        // "Any day" is shown only when every available weekday is selected
        tvDepartureDay.visibility =
            if (model.selectedWeekDays.size == 7 - model.disabledWeekDays.size) View.VISIBLE else View.GONE
        weekDaysPickerView.disabledDays = model.disabledWeekDays
        weekDaysPickerView.selectedDays = model.selectedWeekDays
        // Reassigned on every bind, so only the listener from the latest bind stays active.
        weekDaysPickerView.onDaySelected = { dayOfWeek: DayOfWeek, isSelected: Boolean ->
            viewActions.accept(
                DirectionOffersView.Action.OnWeekdaysSelectedChanged(
                    dayOfWeek,
                    isSelected
                )
            )
        }
    }

    companion object {

        fun create(parent: ViewGroup, viewActions: PublishRelay<Any>): AnywhereDirectionOffersFiltersView {
            val attachToRoot = false
            val view: AnywhereDirectionOffersFiltersView
            val resource = R.layout.view_anywhere_direction_offers_filters
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The parent supplies layout params, but the view is not attached here; the cast
            // requires the layout's root to be this class.
            view = inflater.inflate(resource, parent, attachToRoot) as AnywhereDirectionOffersFiltersView
            // The relay is injected after inflation because the inflater builds the view with only
            // a context and attributes.
            view.viewActions = viewActions
            return view
        }
    }
}
