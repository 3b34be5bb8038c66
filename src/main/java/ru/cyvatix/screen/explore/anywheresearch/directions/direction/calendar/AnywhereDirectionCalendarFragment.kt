package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.fragment_anywhere_direction_calendar.*

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.factory.CalendarDayWithPriceItemFactory
import ru.cyvatix.ui.views.calendarv2.prices.DatePriceSource
import ru.cyvatix.utils.Hacks

/**
 * component must be set through create before onCreate runs. Reading the lateinit earlier throws
 * UninitializedPropertyAccessException. A fragment the system rebuilds after the process was
 * killed has none, so it removes itself.
 */
class AnywhereDirectionCalendarFragment : BaseMvpFragment<AnywhereDirectionCalendarView, DirectionCalendarPresenter>(), AnywhereDirectionCalendarView {

    lateinit var component: AnywhereDirectionCalendarComponent

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fragment instance, and so its presenter, is kept across configuration changes.
        retainInstance = true
        // Rebuilt after the process was killed: the direction and the interactor that create
        // handed over are gone and cannot be rebuilt from the saved state. The removal runs before
        // the view is made, so no presenter is asked for.
        if (!::component.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        // createPresenter returns this same instance, so it must be assigned here before the base
        // class asks for it.
        presenter = component.presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anywhere_direction_calendar, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        startSearchButton.setOnClickListener {
            // Clicks for which Hacks.needToPreventDoubleClick() is true are dropped, so a quick
            // repeat does not send a second search.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.viewActions.accept(AnywhereDirectionCalendarView.Action.OnSearchClicked)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter() = presenter as DirectionCalendarPresenter

    override fun initCalendar(calendarType: CalendarType, priceSource: DatePriceSource) {
        calendarView.init(
            calendarType = calendarType,
            calendarDayItemFactory = CalendarDayWithPriceItemFactory(priceSource = priceSource)
        )
    }

    override fun updateCalendar() {
        calendarView.update()
    }

    override fun setSearchEnabled(enabled: Boolean) {

        if (enabled) {
            buttonTextView.setTextColor(Color.WHITE)
        } else {
            // Disabled state uses the dimmed white resource instead of full white.
            buttonTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_pct_40))
        }

        // When the button is disabled, it also stops delivering clicks to the listener set above.
        startSearchButton.isEnabled = enabled
    }

    override fun setSearchButtonText(text: String) {
        buttonTextView.text = text
    }

    companion object {

        /**
         * This is the only place component is set.
         */
        fun create(component: AnywhereDirectionCalendarComponent): AnywhereDirectionCalendarFragment {
            val fragment = AnywhereDirectionCalendarFragment()
            fragment.component = component
            return fragment
        }
    }
}
