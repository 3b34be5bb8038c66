/*
 * Hosts a date-picker calendar screen that shows flight-style depart and return dates, passing
 * user input to a CalendarPickerPresenter and drawing whatever the presenter pushes back through
 * CalendarPickerMvpView. In onCreate it builds the Dagger component, installs the presenter and
 * copies the launch arguments into it. Once the view exists it wires the listeners and asks the
 * presenter to start, and the presenter then calls loadCalendar and setUpView. The integer
 * calendarType, read from the arguments, decides which buttons, headers and selection mode appear
 * on both phone and tablet layouts.
 */
package ru.cyvatix.screen.calendar.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.util.Date

import kotlinx.android.synthetic.main.calendar_picker_fragment.*

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.calendar.dependency.CalendarPickerComponent
import ru.cyvatix.screen.calendar.dependency.DaggerCalendarPickerComponent
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class CalendarPickerFragment : BaseMvpFragment<CalendarPickerMvpView, CalendarPickerPresenter>(), CalendarPickerMvpView {
    private lateinit var component: CalendarPickerComponent
    private lateinit var departDateTextView: TextView
    private lateinit var returnDateTextView: TextView
    /**
     * Stays 0 until loadArgs reads "extra_calendar_type", and it is read again by initView and the
     * header setup methods.
     */
    private var calendarType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this fragment instance, and with it the component and presenter, across
        // configuration changes instead of rebuilding them.
        retainInstance = true

        // Order matters: the component must exist before it can supply the presenter, and loadArgs
        // pushes values into that presenter.
        createComponent()
        setPresenter(component.getCalendarPickerPresenter())
        loadArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup? {
        return inflater.inflate(R.layout.calendar_picker_fragment, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the phone date text views must be set up before the presenter starts,
        // because its callbacks such as setUpView write to the lateinit text views.
        initView()
        presenter.onViewInitialized()
    }

    fun initView() {
        calendarPickerView.setOnDateSelectedListener { date -> presenter.dateSelected(date) }
        btnAdditionalSecond.setOnClickListener {
            // A tap is forwarded only when the helper reports no recent click.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.secondButtonClicked()
            }
        }

        btnAdditionalFirst.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.firstButtonClicked()
            }
        }

        // Type 6 relabels both extra buttons and strips the icon from the second button's label.
        if (calendarType == 6) {
            btnAdditionalFirst.setText(R.string.no_matter_when)
            tvSecondAdditionalButton.setText(R.string.without_return_ticket)
            tvSecondAdditionalButton.setCompoundDrawables(null, null, null, null)
        }

        if (isPhone) {
            setUpPhoneHeaderView()
        }
    }

    override fun loadCalendar(
        calendarType: Int,
        firstCalendarDate: Date,
        lastCalendarDate: Date,
        date: Date?,
        selectedDates: List<Date>,
        returnEnabled: Boolean,
        isRange: Boolean,
        isAdditionalEnabled: Boolean,
        priceInfo: CalendarPricesModel,
        isFirstDayToShow: Boolean,
        daysToShow: Int,
        reservedFlag: Boolean,
        scrollToSelection: Boolean
    ) {

        // The second button stays only if the range shows its first day, or if additional actions
        // are enabled; for example isRange=true, isFirstDayToShow=false, isAdditionalEnabled=false
        // hides it.
        if ((!isFirstDayToShow || !isRange) && !isAdditionalEnabled) {
            btnAdditionalSecond.visibility = View.GONE
        }

        calendarPickerView.init(
            firstCalendarDate,
            lastCalendarDate,
            isRange,
            false,
            isFirstDayToShow,
            daysToShow
        )

        // Set after init; type 3 lets single dates be toggled freely, and every other type picks a
        // range.
        calendarPickerView.selectionMode =
            if (calendarType == 3) CalendarPickerView.SelectionMode.MULTIPLE else CalendarPickerView.SelectionMode.RANGE

        selectDates(selectedDates)
        highlightDates(priceInfo)

        // Scrolls to the given date when there is one. Otherwise, if no return date is expected,
        // it scrolls to the start of the calendar. Both cases happen only when scrollToSelection
        // is set.
        if (date != null && scrollToSelection) {
            goToSelectedDate(date)
        } else if (!returnEnabled && scrollToSelection) {
            goToSelectedDate(
                firstCalendarDate
            )
        }

        // Only types 1 and 4 show the first extra button.
        if (calendarType != 1 && calendarType != 4) {
            hideAdditionalButton()
        } else {
            showAdditionalButton()
        }

        // Runs after the scrolls above, so for type 4 the first selected date wins, whatever
        // scrollToSelection is.
        if (calendarType == 4 && selectedDates.isNotEmpty()) {
            goToSelectedDate(selectedDates[0])
        }
    }

    fun createComponent() {
        val builder = DaggerCalendarPickerComponent.builder()
        builder.appComponent(appComponent())
        builder.fragmentModule(FragmentModule(this))
        component = builder.build()
    }

    @SuppressLint("WrongConstant")
    fun loadArgs() {

        // With no arguments nothing reaches the presenter and calendarType stays 0; the keys must
        // match those written by newInstance.
        arguments?.let {
            calendarType = it.getInt("extra_calendar_type")

            presenter.apply {
                setCalendarType(this@CalendarPickerFragment.calendarType)
                setRequestCode(it.getString("extra_request_code"))
                setAddBtnText(it.getInt("extra_additional_button_string_id"))
                setMinDateString(it.getString("extra_min_available_date"))
                setSelectedDates(it.getStringArrayList("extra_selected_dates"))
                setCurrentDate(it.getString("extra_current_date"))
                setReturnEnabled(it.getBoolean("extra_return_enabled"))
                setWithMinPrices(it.getBoolean("extra_with_min_prices"))
                setReturnDate(it.getString("extra_return_date_to_show"))
            }
        }
    }

    /**
     * Hides and translates additionalButton when GONE.
     */
    fun hideAdditionalButton() {
        btnAdditionalFirst.visibility = View.GONE
        btnAdditionalFirst.translationY =
            resources.getDimension(R.dimen.without_return_button_translation)
    }

    /**
     * Shows the additional button and animates its translation to 0
     */
    fun showAdditionalButton() {
        // Animates from the offset set by hideAdditionalButton (or the current one) back to 0, and
        // makes the button visible as the animation starts.
        ObjectAnimator.ofFloat(btnAdditionalFirst, View.TRANSLATION_Y, btnAdditionalFirst.translationY, 0f).start()
        btnAdditionalFirst.visibility = View.VISIBLE
    }

    /**
     * Returns the instance already injected in onCreate rather than creating a new one.
     */
    override fun createPresenter(): CalendarPickerPresenter {
        return presenter
    }

    override fun setUpView(selectedIndex: Int, departDate: String?, returnDate: String?, isReturnDatEselected: Boolean,
                           date: Date?, titleResId: Int, additionalBtnTextResId: Int) {
        setSelectedDateTextView(selectedIndex)

        if (isTablet) {
            setUpTabletDatesTextView(departDate, returnDate, isReturnDatEselected, titleResId)
        } else {
            setUpPhoneDatesTextViews(departDate, returnDate, isReturnDatEselected)
        }

        setHeaderTitle(titleResId)

        // -1, the newInstance default, keeps the button text from the layout.
        if (additionalBtnTextResId != -1) {
            btnAdditionalFirst.setText(additionalBtnTextResId)
        }
    }

    /**
     * With no tablet header in the layout nothing happens, not even setTitle.
     */
    fun setUpTabletDatesTextView(departDate: String?, returnDate: String?, isReturnDateSelected: Boolean, title: Int) {
        val headerView = tabletHeaderView
        if (headerView != null) {
            headerView.setDepartDateString(departDate)
            // Type 1 with no return date yet shows a placeholder return label.
            if (calendarType == 1 && !isReturnDateSelected) {
                headerView.setReturnDateString(getString(R.string.dates_view_return))
            }
            if (calendarType == 0 && !isReturnDateSelected
                || calendarType == 4
            ) {
                headerView.setDatesVisible(false)
            }
            if (isReturnDateSelected) {
                headerView.setReturnDateString(returnDate)
            }
            // This sets the final visibility: type 1 always shows the dates, type 0 shows them
            // only once a return date is chosen, and every other type hides them.
            headerView.setDatesVisible(calendarType == 0 && isReturnDateSelected || calendarType == 1)
            setTitle(title)
        }
    }

    fun setUpPhoneDatesTextViews(departDate: String?, returnDate: String?, isReturnDateSelected: Boolean) {
        departDateTextView.text = departDate
        // Type 1 with no return date yet shows a placeholder return label.
        if (calendarType == 1 && !isReturnDateSelected) {
            returnDateTextView.text = getString(R.string.dates_view_return)
        }
        // Type 0 without a return date, and type 4, hide both phone date labels.
        if (calendarType == 0 && !isReturnDateSelected
            || calendarType == 4
        ) {
            departDateTextView.visibility = View.GONE
            returnDateTextView.visibility = View.GONE
        }
        if (isReturnDateSelected) {
            returnDateTextView.text = returnDate
        }
        // Highlights the depart label for type 0 and the return label for type 1.
        if (calendarType == 0) {
            departDateTextView.isSelected = true
        } else if (calendarType == 1) {
            returnDateTextView.isSelected = true
        }
    }

    override fun setReturnDateString(dateString: String) {
        // Either view may be absent in the current layout, so whichever exists is updated.
        tabletHeaderView?.setReturnDateString(dateString)
        tvReturnDate?.text = dateString
    }

    override fun setDepartDateString(dateString: String) {
        tabletHeaderView?.setDepartDateString(dateString)
        tvDepartDate?.text = dateString
    }

    override fun selectDates(selectedDates: List<Date>) {
        // Clearing first makes each call replace the selection instead of adding to it.
        calendarPickerView.clearOldSelections()
        for (date in selectedDates) {
            calendarPickerView.selectDate(date)
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun setSelectedDateTextView(selectedIndex: Int) {
        val headerView = tabletHeaderView
        if (headerView != null) {
            headerView.selectDateTextView(selectedIndex)
        }
        val departDateView = tvDepartDate
        val returnDateView = tvReturnDate
        if (departDateView != null && returnDateView != null) {
            // Index 0 marks the depart label, and any other index marks the return label; nothing
            // changes unless both labels exist.
            when (selectedIndex) {
                0 -> {
                    departDateView.isSelected = true
                    returnDateView.isSelected = false
                }
                else -> {
                    departDateView.isSelected = false
                    returnDateView.isSelected = true
                }
            }
        }
    }

    override fun highlightDates(calendarPriceData: CalendarPricesModel) {
        calendarPickerView.setPriceData(calendarPriceData)
    }

    override fun clearCalendarPrices() {
        calendarPickerView.clearPrices()
    }

    override fun setHeaderTitle(headerTitleResId: Int) {
        setTitle(headerTitleResId)
    }

    override fun updateCalendar() {
        calendarPickerView.update()

    }

    fun goToSelectedDate(date: Date?) {
        if (date != null) {
            calendarPickerView.scrollToDate(date)
        } else {
            // With no date, the calendar scrolls to the current moment.
            calendarPickerView.scrollToDate(Date())
        }
    }

    fun setUpPhoneHeaderView() {
        // The legend is hidden for types other than 0 and 1, but its text views are still looked
        // up so the later phone setup can write to them.
        if (calendarType != 0
            && calendarType != 1
        ) {
            legendView.visibility = View.GONE
        }

        departDateTextView = legendView.findViewById(R.id.tvDepartDate)
        returnDateTextView = legendView.findViewById(R.id.tvReturnDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds the argument Bundle read back by loadArgs. Several defaults chain: selectedDates
         * falls back to highlightedDates, emptyValueTextResId to withoutReturnTicketTextRes, and
         * mustSelectTwoDates to isMultiway, so newInstance(isMultiway = true) stores true under
         * "extra_return_enabled". withoutReturnTicketEnabled is stored under
         * "extra_with_min_prices".
         */
        fun newInstance(
            calendarType: Int = 0,
            minAvailableDate: String? = null,
            selectedDate: String? = null,
            isMultiway: Boolean = false,
            withoutReturnTicketEnabled: Boolean = false,
            returnDate: String? = null,
            highlightedDates: List<String> = emptyList(),
            requestKey: String? = null,
            withoutReturnTicketTextRes: Int = -1,
            selectedDates: List<String> = highlightedDates,
            emptyValueTextResId: Int = withoutReturnTicketTextRes,
            selectClosestDefaultDate: Boolean = false,
            mustSelectTwoDates: Boolean = isMultiway
        ): CalendarPickerFragment {
            val args = Bundle()
            val fragment = CalendarPickerFragment()
            args.putInt("extra_calendar_type", calendarType)
            args.putString("extra_min_available_date", minAvailableDate)
            args.putString("extra_current_date", selectedDate)
            args.putBoolean("extra_return_enabled", mustSelectTwoDates)
            args.putBoolean("extra_with_min_prices", withoutReturnTicketEnabled)
            args.putString("extra_return_date_to_show", returnDate)
            // The list is wrapped in an ArrayList because Bundle stores string lists only in that
            // type.
            args.putStringArrayList("extra_selected_dates", ArrayList(selectedDates))
            args.putString("extra_request_code", requestKey)
            args.putInt("extra_additional_button_string_id", emptyValueTextResId)

            fragment.arguments = args
            return fragment
        }
    }
}
