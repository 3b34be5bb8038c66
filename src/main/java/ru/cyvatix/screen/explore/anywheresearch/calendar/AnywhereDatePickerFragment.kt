/*
 * Date picker screen with two pager pages, months and exact dates, whose choices flow to a
 * presenter from the Dagger component and on to the caller's listener. Setup runs in a fixed
 * order: onCreate builds the component, onViewCreated builds the pager adapter before
 * super.onViewCreated, and createPresenter then wires the month view to the presenter. Tab changes
 * switch the presenter's picker type, and the Select button asks it to apply the dates.
 */
package ru.cyvatix.screen.explore.anywheresearch.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.ui.views.SlidingTabLayout
import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.CalendarV2View
import ru.cyvatix.ui.views.fixed_view.ViewPager
import ru.cyvatix.utils.Hacks

/**
 * Use AnywhereDatePickerFragment.create(...) instead of new.
 */
class AnywhereDatePickerFragment : BaseMvpFragment<AnywhereDatePickerView, AnywhereDatePickerPresenter>(), AnywhereDatePickerView {

    private lateinit var component: AnywhereDatePickerComponent
    /**
     * Only create() assigns this. A fragment re-created from its arguments alone leaves it unset,
     * and the presenter then gets no listener.
     */
    private lateinit var listener: AnywhereDatePickerListener
    private lateinit var anywhereDatesPagerAdapter: AnywhereDatesPagerAdapter

    /**
     * Reads component (set in onCreate), the pager adapter (set in onViewCreated) and listener
     * (set only by create()). Component and adapter must be set before this runs; the listener is
     * passed on only when it has been set.
     */
    override fun createPresenter(): AnywhereDatePickerPresenter {
        val presenter = component.getPresenter()
        val arguments = arguments
        if (arguments != null) {
            // A missing month list becomes an empty list. The two date strings go through as
            // stored, so either may be null.
            presenter.setSelectedMonths(arguments.getStringArrayList(ARG_SELECTED_MONTHS) ?: ArrayList())
            presenter.setDates(arguments.getString(ARG_DEPARTURE_DATE), arguments.getString(ARG_RETURN_DATE))
        }
        if (::listener.isInitialized) {
            presenter.setDatePickerListener(listener)
        }
        // Month taps go straight to the presenter, which is why the adapter must exist before this
        // runs.
        anywhereDatesPagerAdapter.monthView.listener = presenter
        return presenter
    }

    override fun initCalendar(range: CalendarType) {
        anywhereDatesPagerAdapter.calendarView.init(calendarType = range)
    }

    override fun initSelectedMonths(selectedMonths: Set<LocalDate>) {
        // The view gets its own mutable copy, so its edits do not change the set passed in.
        anywhereDatesPagerAdapter.monthView.selectedMonths = selectedMonths.toMutableSet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes also keeps the listener field, which
        // the arguments bundle cannot carry.
        retainInstance = true
        createComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anywhere_date_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before super.onViewCreated because createPresenter reads the adapter's month view.
        anywhereDatesPagerAdapter = AnywhereDatesPagerAdapter(requireView().findViewById<ViewPager>(R.id.viewPager))
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = anywhereDatesPagerAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabs).setOnPageChangeListener(object : ViewPager.OnPageChangedListenerAdapter {
            override fun onPageSelected(position: Int) {
                // Page 0 is the month view in the adapter, so it maps to MONTHS and any other page
                // maps to RANGE.
                presenter.setDatePickerType(if (position == 0) {
                    AnywhereDatePickerPresenter.DatePickerType.MONTHS
                } else {
                    AnywhereDatePickerPresenter.DatePickerType.RANGE
                })
            }
        })
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabs).apply {
            setCustomTabView(R.layout.anywhere_date_tab_view, R.id.tv_custom_tab_view)
            findViewById<SlidingTabLayout>(R.id.slidingTabs).setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.primary))
            setDistributeEvenly(true)
            setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
            // Starts the tab highlight on whatever page the pager already shows.
            setCurrentTabPosition(this.viewPager.currentItem)
            invalidate()
        }
        requireView().findViewById<ShadowButton>(R.id.btnSelect).setOnClickListener {
            // applyDates runs only when needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.applyDates()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createComponent() {
        component = DaggerAnywhereDatePickerComponent.builder()
                .appComponent(appComponent())
                .build()
    }

    /**
     * Both page views are inflated once, when the adapter is built, and then reused.
     * instantiateItem adds the same instance each time and destroyItem only detaches it, so a page
     * keeps its state when swiped away and back.
     */
    inner class AnywhereDatesPagerAdapter constructor(parentView: ViewGroup) : PagerAdapter() {
        val monthView: AnywhereMonthSelectionView = (parentView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.anywhere_calendar_months_view, parentView, false) as AnywhereMonthSelectionView
        val calendarView: CalendarV2View = (parentView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.anywhere_calendar_dates_picker_view, parentView, false) as CalendarV2View

        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page view is its own key object, since instantiateItem returns the view itself.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewGroup: ViewGroup = if (position == 0) {
                monthView
            } else {
                calendarView
            }
            container.addView(viewGroup)
            return viewGroup
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) monthView.resources.getString(R.string.months) else calendarView.resources.getString(R.string.exact_dates)
        }
    }

    /**
     * Supplied through create() and passed to the presenter. Either date in onDatesSelected may be
     * null.
     */
    interface AnywhereDatePickerListener {
        fun onMonthsSelected(months: Set<LocalDate>)

        fun onDatesSelected(departure: LocalDate?, returnDate: LocalDate?)
    }

    companion object {

        private const val ARG_SELECTED_MONTHS = "selectedMonths"
        private const val ARG_DEPARTURE_DATE = "departureDate"
        private const val ARG_RETURN_DATE = "returnDate"

        /**
         * Months and dates go into the arguments bundle, which survives re-creation. The listener
         * is only a field.
         */
        fun create(selectedMonths: List<String>, departDate: String?, returnDate: String?, listener: AnywhereDatePickerListener): AnywhereDatePickerFragment {
            val fragment = AnywhereDatePickerFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(ARG_SELECTED_MONTHS, ArrayList(selectedMonths))
            bundle.putString(ARG_DEPARTURE_DATE, departDate)
            bundle.putString(ARG_RETURN_DATE, returnDate)
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }
    }
}
