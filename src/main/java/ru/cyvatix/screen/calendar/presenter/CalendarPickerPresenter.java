/*
 * Drives the calendar date picker: it sets up the view from the interactor's dates, turns each
 * tapped date into a stored selection, and moves between departure, return and range calendars or
 * closes the picker. Bus handlers, registered in attachView and removed in detachView, react to
 * date-header taps, return toggling, connectivity changes and month price requests. Every month
 * load writes into the one shared calendarPricesModel, and activeSubscriptionsCount tracks loads
 * in flight so dates are highlighted once the last one ends. setCalendarType and setWithMinPrices
 * must run before attachView and onViewInitialized, which read their values.
 */
package ru.cyvatix.screen.calendar.presenter;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.CalendarDepartDateClickedEvent;
import ru.cyvatix.otto_events.CalendarReturnDateClickedEvent;
import ru.cyvatix.otto_events.CalendarReturnDateEnabledClickedEvent;
import ru.cyvatix.otto_events.InternetAvailabilityChangedEvent;
import ru.cyvatix.otto_events.MonthPricesLoadEvent;
import ru.cyvatix.otto_events.search.CalendarPickerAdditionalButtonClickedEvent;
import ru.cyvatix.otto_events.search.CalendarPickerSecondButtonClickedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.calendar.router.CalendarPickerRouter;
import ru.cyvatix.screen.calendar.view.CalendarPickerMvpView;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.utils.DateUtils;

public class CalendarPickerPresenter extends BasePresenter<CalendarPickerMvpView> {

    /**
     * Single price store handed to the view through loadCalendar and filled by every month load;
     * it is cleared in place, never replaced, so the view's reference stays the same.
     */
    public final CalendarPricesModel calendarPricesModel = new CalendarPricesModel();
    public final CalendarPickerRouter router;
    public final CalendarPickerInteractor interactor;
    public final BusProvider eventBus;
    public CalendarPickerStatisticsInteractor statsInteractor;
    public SearchFormValidatorState searchFormValidatorState;

    /**
     * Number of month price loads started but not yet finished or failed; highlighting waits for
     * it to reach zero.
     */
    public AtomicInteger activeSubscriptionsCount = new AtomicInteger(0);

    /**
     * Holds pending month loads so switchCalendar can dispose them; a disposed load no longer
     * calls back, which keeps the count reset there consistent.
     */
    private final CompositeDisposable monthPriceLoads = new CompositeDisposable();

    public boolean withMinPrices = false;
    public int calendarType;
    public boolean anywhereEnabled = false;
    public int additionalBtnStringId;

    public String requestCode;

    public CalendarPickerPresenter(
            CalendarPickerRouter router,
            CalendarPickerInteractor interactor,
            CalendarPickerStatisticsInteractor statsInteractor,
            BusProvider eventBus,
            SearchFormValidatorState searchFormValidatorState) {
        this.router = router;
        this.interactor = interactor;
        this.statsInteractor = statsInteractor;
        this.eventBus = eventBus;
        this.searchFormValidatorState = searchFormValidatorState;
    }

    @Override
    public void attachView(CalendarPickerMvpView view) {
        super.attachView(view);
        eventBus.register(this);

        if (withMinPrices) {
            interactor.preloadCalendarPrices(calendarPricesModel, calendarType);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before detaching so bus handlers, most of which call getView(), stop running
        // once the view is gone.
        eventBus.unregister(this);
        super.detachView(retainInstance);
    }

    public void onViewInitialized() {
        List<Date> selectedDates = interactor.getSelectedDates();
        getView().loadCalendar(
                calendarType,
                interactor.getFirstCalendarDate(),
                interactor.getLastCalendarDate(),
                interactor.getCurrentDate(),
                selectedDates,
                interactor.needToShowFaq(withMinPrices),
                withMinPrices && interactor.canShowPriceCalendarButton(),
                anywhereEnabled,
                calendarPricesModel,
                withMinPrices,
                interactor.getPassengersCount(),
                interactor.isReturnEnabled(),
                true);

        // Departure is the first selected date; return is the second one, or the interactor's
        // stored return date when fewer than two are selected.
        Date departureDate = selectedDates.isEmpty() ? null : selectedDates.get(0);
        Date returnDate = selectedDates.size() > 1 ? selectedDates.get(1) : interactor.getReturnDate();
        getView().setUpView(
                calendarType,
                convertDateToString(departureDate),
                convertDateToString(returnDate),
                interactor.isReturnEnabled(),
                interactor.getReturnDate(),
                getHeaderTitle(),
                additionalBtnStringId
        );
    }

    /**
     * A date from yesterday is applied only after the user confirms the alert; the callback allows
     * yesterday in the validator, then selects the date, and returns Unit.INSTANCE because the
     * router takes a Kotlin function.
     */
    public void dateSelected(Date date) {
        if (DateUtils.isYesterday(date)) {
            router.showYesterdayAlert(() -> {
                searchFormValidatorState.setYesterdayAllowed(true);
                onDateSelected(date);
                return Unit.INSTANCE;
            });
        } else {
            onDateSelected(date);
        }
    }

    public final void onDateSelected(Date date) {
        // Posts the selection first, then branches on calendarType: types 1 and 4 update the
        // return text and pass the date to interactor.setDate as slot 1 or 0, type 0 updates the
        // departure text and uses slot 0, and any other type, such as 5, only closes the picker.
        // The view's selection is redrawn in every case.
        eventBus.post(new CalendarPickerDateSelectedEvent(
                DateUtils.dateToServerDateFormat(date), calendarType, requestCode));
        if (calendarType == 1) {
            getView().setReturnDateString(convertDateToString(date));
            onDateSelected(1, date);
        } else if (calendarType == 4) {
            getView().setReturnDateString(convertDateToString(date));
            onDateSelected(0, date);
        } else if (calendarType == 0) {
            getView().setDepartDateString(convertDateToString(date));
            onDateSelected(0, date);
            // Runs after onDateSelected(0, date), which may already have switched to the return
            // calendar; it shows a return date only when two dates are selected.
            setUpReturnDate();
        } else {
            closeCalendar();
        }
        getView().selectDates(interactor.getSelectedDates());
    }

    /**
     * E.g. setCalendarType(6) gives anywhereEnabled true and calendarType 4, while
     * setCalendarType(1) gives false and 1.
     */
    public void setCalendarType(int type) {
        // Type 6 is the "anywhere" picker, shown as a range departure calendar (type 4)
        anywhereEnabled = type == 6;
        calendarType = type == 6 ? 4 : type;
    }

    public void setMinDateString(String time) {
        interactor.setFirstCalendarDate(time);
    }

    public void setSelectedDates(List<String> dates) {
        interactor.setSelectedDates(dates);
    }

    public void setWithMinPrices(boolean withMinPrices) {
        this.withMinPrices = withMinPrices;
    }

    public void switchCalendar(int calendarType, Date minDate) {
        // Pending loads are disposed before the count is zeroed, so no late callback can push it
        // below zero; the model is cleared so the new calendar starts with no prices.
        monthPriceLoads.clear();
        activeSubscriptionsCount.set(0);
        calendarPricesModel.clear();
        // Set before getHeaderTitle and loadCalendar so both use the new type.
        this.calendarType = calendarType;
        interactor.setFirstCalendarDate(minDate);
        getView().setSelectedDateTextView(this.calendarType);
        getView().setHeaderTitle(getHeaderTitle());
        getView().loadCalendar(
                this.calendarType,
                interactor.getFirstCalendarDate(),
                interactor.getLastCalendarDate(),
                interactor.getCurrentDate(),
                interactor.getSelectedDates(),
                interactor.needToShowFaq(withMinPrices),
                withMinPrices,
                anywhereEnabled,
                calendarPricesModel,
                withMinPrices,
                interactor.getPassengersCount(),
                interactor.isReturnEnabled(),
                false);
    }

    public void switchToReturnCalendar() {
        List<Date> selectedDates = interactor.getSelectedDates();
        // The next calendar starts at the departure date; with nothing selected, minDate is null.
        Date minDate = selectedDates.size() > 0 ? selectedDates.get(0) : null;
        switchCalendar(1, minDate);
    }

    public void switchToRangeEndCalendar() {
        List<Date> selectedDates = interactor.getSelectedDates();
        Date minDate = selectedDates.size() > 0 ? selectedDates.get(0) : null;
        switchCalendar(5, minDate);
    }

    public void closeCalendar() {
        router.closeCalendarPicker();
    }

    public void setReturnEnabled(boolean returnEnabled) {
        interactor.setReturnEnabled(returnEnabled);
    }

    public void secondButtonClicked() {
        if (!anywhereEnabled) {
            // Passes true when the current calendar is type 1, the return calendar.
            router.openPriceCalendar(calendarType == 1);
            statsInteractor.setPriceCalendarSource("datepicker");
        } else {
            closeCalendar();
            eventBus.post(new CalendarPickerSecondButtonClickedEvent());
        }
    }

    @Subscribe
    public void onCalendarDepartDateClickedEvent(CalendarDepartDateClickedEvent event) {
        switchCalendar(0, null);
    }

    @Subscribe
    public void onCalendarReturnDateClickedEvent(CalendarReturnDateClickedEvent event) {
        // Needs at least one selected date; with none, get(0) throws IndexOutOfBoundsException.
        switchCalendar(
                1, interactor.getSelectedDates().get(0));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMonthPricesLoadEvent(MonthPricesLoadEvent event) {
        // Counted before subscribing, so the count covers this load from the start; the load runs
        // on the io scheduler and reports on the main thread. Type 0 loads departure prices and
        // any other type loads return prices. E.g. three month events raise the count to 3, and
        // highlighting happens once, when the third result or error brings it back to 0.
        activeSubscriptionsCount.incrementAndGet();

        Disposable monthLoad = (calendarType == 0
                ? interactor.loadDepartPricesForMonth(calendarPricesModel, event.date)
                : interactor.loadReturnPricesForMonth(calendarPricesModel, event.date))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMonthPricesLoaded, this::onMonthPricesLoadError);
        monthPriceLoads.add(monthLoad);
        manageSubscription(monthLoad);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCalendarReturnDateEnabledClickedEvent(CalendarReturnDateEnabledClickedEvent event) {
        interactor.setReturnEnabled(event.enabled);
        if (event.enabled) {
            interactor.selectDate(interactor.getReturnDate());
        } else {
            interactor.removeReturnDate();
        }

        // On the departure calendar, prices are cleared and the selection is redrawn in place;
        // from any other calendar it switches back to departure, which also clears prices.
        if (calendarType == 0) {
            calendarPricesModel.clear();
            getView().clearCalendarPrices();
            getView().selectDates(interactor.getSelectedDates());
        } else {
            switchCalendar(0, null);
        }
    }

    @Subscribe
    public void onInternetAvailabilityChangedEvent(InternetAvailabilityChangedEvent event) {
        getView().updateCalendar();
    }

    public void firstButtonClicked() {
        closeCalendar();
        eventBus.post(new CalendarPickerAdditionalButtonClickedEvent(requestCode));
    }

    public void setCurrentDate(String currentDate) {
        interactor.setCurrentDate(currentDate);
    }

    public void setReturnDate(String returnDate) {
        interactor.setReturnDate(returnDate);
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setAddBtnText(int textRes) {
        additionalBtnStringId = textRes;
    }

    /**
     * Phone and tablet use different strings for departure (0) and return (1); every other type
     * falls back to cal_header_default_title on both.
     */
    public final int getHeaderTitle() {
        if (interactor.isPhone()) {
            return getPhoneHeaderTitle();
        } else {
            return getTabletHeaderTitle();
        }
    }

    /**
     * The model argument goes unused because every load writes into the shared
     * calendarPricesModel, which is what gets highlighted.
     */
    public final void onMonthPricesLoaded(CalendarPricesModel calendarPricesModel) {
        activeSubscriptionsCount.decrementAndGet();
        if (activeSubscriptionsCount.get() == 0) {
            getView().highlightDates(this.calendarPricesModel);
        }
    }

    /**
     * A failure releases its count. If it is the last load, everything loaded so far is
     * highlighted.
     */
    public final void onMonthPricesLoadError(Throwable throwable) {
        if (activeSubscriptionsCount.decrementAndGet() == 0) {
            getView().highlightDates(this.calendarPricesModel);
        }
    }

    public final void onDateSelected(int type, Date date) {
        interactor.setDate(type, date);
        // Type 4 always goes on to the range end calendar (type 5). Otherwise the picker closes
        // when return is disabled or a return date was just picked, and a departure pick with
        // return enabled opens the return calendar; any other type with return enabled does
        // nothing here.
        if (calendarType == 4) {
            switchToRangeEndCalendar();
        } else if (!interactor.isReturnEnabled() || calendarType == 1) {
            closeCalendar();
        } else if (calendarType == 0) {
            switchToReturnCalendar();
        }
    }

    public final String convertDateToString(Date date) {
        // Null passes through as null; dots are stripped after formatting with "d MMM, EE", so an
        // abbreviation such as "Jan." shows as "Jan".
        return date == null ? null : DateUtils
                .convertDateToString(date, "d MMM, EE")
                .replace(".", "");
    }

    public final void setUpReturnDate() {
        if (interactor.getSelectedDates().size() == 2) {
            getView().setReturnDateString(
                    convertDateToString(interactor.getSelectedDates().get(1)));
        }
    }

    public final int getTabletHeaderTitle() {
        if (calendarType == 0) {
            return R.string.cal_header_depart_title;
        } else if (calendarType == 1) {
            return R.string.cal_header_return_title;
        } else {
            return R.string.cal_header_default_title;
        }
    }

    public final int getPhoneHeaderTitle() {
        if (calendarType == 0) {
            return R.string.calendar_fragment_title_departure;
        } else if (calendarType == 1) {
            return R.string.calendar_fragment_title_return;
        } else {
            return R.string.cal_header_default_title;
        }
    }
}
