/*
 * Holds the calendar picker's state: the ordered selected dates, the first, current and return
 * dates, and a return flag. It turns minimum prices from MinPricesRepository into below-, at- and
 * above-average date groups inside a CalendarPricesModel. Search params are fetched once in the
 * constructor, and both month loaders resolve the first segment's origin and destination to city
 * codes. Network loads map into putToCalendarModel through Single.map, while preloadCalendarPrices
 * fills the same model synchronously from cache. SharedPreferences hold the FAQ flag and a shown
 * counter, which are updated during construction.
 */
package ru.cyvatix.screen.calendar.interactor;

import android.content.SharedPreferences;

import com.ixdelia.utils.BuildInfo;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import ru.cyvatix.api.min_prices.object.DatePrice;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.DateUtils;

public class CalendarPickerInteractor {

    /**
     * Index 0 is the departure date and later indices follow it. setDate keeps later non-null
     * entries no earlier than an edited one.
     */
    public final List<Date> selectedDates = new ArrayList<>();
    public boolean returnEnabled;
    public final SharedPreferences preferences;
    public final MinPricesRepository minPricesRepository;
    public Date firstCalendarDate;
    public Date currentDate;
    public Date returnDate;
    public final SearchParamsStorage searchParamsStorage;
    public final SearchParams searchParams;
    public final DeviceDataProvider deviceDataProvider;
    public final AppBuildInfo appBuildInfo;
    public boolean showMinPricesFaq = false;
    public final PlacesRepository placesRepository;

    public CalendarPickerInteractor(SharedPreferences preferences,
                                    MinPricesRepository minPricesRepository,
                                    SearchParamsStorage searchParamsStorage,
                                    PlacesRepository placesRepository,
                                    DeviceDataProvider deviceDataProvider,
                                    AppBuildInfo appBuildInfo) {
        this.preferences = preferences;
        this.minPricesRepository = minPricesRepository;
        this.searchParamsStorage = searchParamsStorage;
        this.placesRepository = placesRepository;
        // The loaders and getPassengersCount read this value fetched once here, whereas
        // canShowPriceCalendarButton asks storage again on every call.
        searchParams = searchParamsStorage.getSearchParams(SearchSource.SEARCH_FORM.getSearchParamsSource(), false);
        this.deviceDataProvider = deviceDataProvider;
        this.appBuildInfo = appBuildInfo;
        // The flag is read before incrementFaqShownCount runs. On the first construction it
        // therefore stays true here, even though the count reaching 1 immediately stores false for
        // every later instance.
        showMinPricesFaq = this.preferences.getBoolean("show_calendar_faq", true);
        incrementFaqShownCount();
    }

    public boolean needToShowFaq(boolean needToShow) {
        return needToShow && showMinPricesFaq;
    }

    public boolean canShowPriceCalendarButton() {
        SearchParams searchParams = searchParamsStorage.getSimpleSearchParams(SearchSource.SEARCH_FORM.getSearchParamsSource());
        // The price calendar button is allowed only for searches with no children or infants, trip
        // class "Y", and an app type other than SDK.
        return searchParams.getPassengers().getChildren() == 0
                && searchParams.getPassengers().getInfants() == 0
                && searchParams.getTripClass().equals("Y")
                && appBuildInfo.getAppType() != BuildInfo.AppType.SDK;
    }

    public void setFaqWasShown() {
        preferences.edit().putBoolean("show_calendar_faq", false).apply();
    }

    public List<Date> getSelectedDates() {
        return selectedDates;
    }

    /**
     * A null list just clears the selection. Null entries are skipped, so the indices here can
     * differ from those of the input list.
     */
    public void setSelectedDates(List<String> dates) {
        selectedDates.clear();
        if (dates != null) {
            for (String date : dates) {
                if (date != null) {
                    selectedDates.add(DateUtils.getDateFromServerFormat(date));
                }
            }
        }
    }

    /**
     * A position at or past the end appends rather than padding gaps. Otherwise the slot is
     * replaced and later dates before it are pulled forward; for example, [day 10, day 12] with
     * setDate(0, day 15) becomes [day 15, day 15].
     */
    public void setDate(int position, Date date) {
        if (position >= selectedDates.size()) {
            selectedDates.add(date);
        } else {
            selectedDates.set(position, date);
            for (int i = position + 1; i < selectedDates.size(); i++) {
                Date departDate = selectedDates.get(i);
                if (departDate != null && date.after(departDate)) {
                    selectedDates.set(i, date);
                }
            }
        }
    }

    public void setFirstCalendarDate(String date) {
        if (date != null) {
            firstCalendarDate = DateUtils.getDateFromServerFormat(date);
            fixFirstCalendarDate();
        }
    }

    /**
     * Clamps a stored first date to the last calendar day; a null value is left untouched.
     */
    public final void fixFirstCalendarDate() {
        Date lastCalendarDate = getLastCalendarDate();
        if (firstCalendarDate != null && firstCalendarDate.after(lastCalendarDate)) {
            firstCalendarDate = lastCalendarDate;
        }
    }

    /**
     * Gives today plus one year minus one day, keeping the current time of day, so the calendar
     * spans just under a year.
     */
    public Date getLastCalendarDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    public Date getFirstCalendarDate() {
        // The fallback date is returned as is, whereas stored values have passed through
        // fixFirstCalendarDate.
        Date firstDate = DateUtils.getCurrentDateInGMTMinus11Timezone();
        if (firstCalendarDate != null) {
            firstDate = firstCalendarDate;
        }
        return firstDate;
    }

    public void setFirstCalendarDate(Date firstCalendarDate) {
        this.firstCalendarDate = firstCalendarDate;
        fixFirstCalendarDate();
    }

    public boolean isReturnEnabled() {
        return returnEnabled;
    }

    public void setReturnEnabled(boolean returnEnabled) {
        this.returnEnabled = returnEnabled;
    }

    public Single<CalendarPricesModel> loadDepartPricesForMonth(final CalendarPricesModel calendarPricesModel, final Date date) {
        // This needs at least one segment, since get(0) on an empty list throws. City codes are
        // resolved synchronously on the calling thread before the Single exists.
        Segment segment = searchParams.getSegments().get(0);
        String originCity = placesRepository.getCityCodeForIataSync(segment.getOrigin());
        String destinationCity = placesRepository.getCityCodeForIataSync(segment.getDestination());

        // The month to query comes from date. Results are grouped under period type 0, which
        // classifies each price by its departure date.
        return minPricesRepository.getDepartPricesForMonth(originCity, destinationCity, true, date, null)
                .map(new Function<List<DatePrice>, CalendarPricesModel>() {
                    @Override
                    public CalendarPricesModel apply(@NonNull List<DatePrice> datePrices) throws Exception {
                        return putToCalendarModel(calendarPricesModel, datePrices, date, 0);
                    }
                });
    }

    public Single<CalendarPricesModel> loadReturnPricesForMonth(final CalendarPricesModel calendarPricesModel, final Date return_date) {
        Segment segment = searchParams.getSegments().get(0);
        // The return query also needs the first segment's stored departure date, parsed from
        // server format.
        Date depart_date = DateUtils.getDateFromServerFormat(segment.getDate());
        String originCity = placesRepository.getCityCodeForIataSync(segment.getOrigin());
        String destinationCity = placesRepository.getCityCodeForIataSync(segment.getDestination());

        return minPricesRepository.getReturnPricesForMonth(originCity, destinationCity, false, depart_date, return_date)
                .map(new Function<List<DatePrice>, CalendarPricesModel>() {
                    @Override
                    public CalendarPricesModel apply(@NonNull List<DatePrice> datePrices) throws Exception {
                        // Period type 1 makes putToCalendarModel classify each price by its return
                        // date.
                        return putToCalendarModel(calendarPricesModel, datePrices, return_date, 1);
                    }
                });
    }

    /**
     * The first selected date picks the cached month. The model is left unchanged when nothing is
     * selected or the cache has no entry.
     */
    public void preloadCalendarPrices(final CalendarPricesModel calendarPricesModel, int calendarPeriodType) {
        if (selectedDates.isEmpty()) {
            return;
        }
        Date day = selectedDates.get(0);
        List<DatePrice> prices;
        // 0 is the departure period, anything else the return period
        if (calendarPeriodType == 0) {
            prices = minPricesRepository.getDepartPricesForMonthFromCache(day);
        } else {
            prices = minPricesRepository.getReturnPricesForMonthFromCache(day);
        }
        if (prices == null) {
            return;
        }
        putToCalendarModel(calendarPricesModel, prices, day, calendarPeriodType);
    }

    public Date getReturnDate() {
        return returnDate;
    }

    /**
     * A null argument keeps the previous return date.
     */
    public void setReturnDate(String date_to) {
        if (date_to == null) {
            return;
        }
        this.returnDate = DateUtils.getDateFromServerFormat(date_to);
    }

    /**
     * Appends without the ordering adjustment that setDate applies.
     */
    public void selectDate(Date date) {
        selectedDates.add(date);
    }

    public void removeReturnDate() {
        // Only a two-date selection loses its second entry; longer lists are left as they are.
        if (selectedDates.size() == 2) {
            selectedDates.remove(1);
        }
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String current_date) {
        if (current_date == null) {
            return;
        }
        this.currentDate = DateUtils.getDateFromServerFormat(current_date);
    }

    public final CalendarPricesModel putToCalendarModel(CalendarPricesModel calendarPricesModel,
                                                   List<DatePrice> datePrices,
                                                   Date date,
                                                   int calendarPeriodType) {
        // The month, 0-based as Calendar reports it, and the year of date key every value written
        // into the model.
        Calendar startDate = new GregorianCalendar();
        startDate.setTime(date);
        int month = startDate.get(Calendar.MONTH);
        int year = startDate.get(Calendar.YEAR);

        List<Date> datesLessThanAvg = new ArrayList<>();
        List<Date> datesMoreThanAvg = new ArrayList<>();
        List<Date> datesEqualsToAvg = new ArrayList<>();

        // An empty list yields an average of 0, so the model receives 0 and three empty lists.
        int averagePrice = calculateAveragePrice(datePrices);
        float datePriceEqualsDelta = getPriceEqualsDeltaByAveragePrice(averagePrice);
        calendarPricesModel.setAveragePrice(month, year, averagePrice);

        for (DatePrice datePrice : datePrices) {

            Date prices_date = calendarPeriodType == 1
                    ? datePrice.getReturnDate() : datePrice.getDepartDate();

            // The band is average ± average × delta, computed in float. For an average of 8000 the
            // delta is 0.07, giving 7440 to 8560: a price of 7400 lands below, 8000 equal and 8600
            // above.
            if (datePrice.getPrice() < (averagePrice - averagePrice * datePriceEqualsDelta)) {
                datesLessThanAvg.add(prices_date);
            } else if (datePrice.getPrice() > (averagePrice + averagePrice * datePriceEqualsDelta)) {
                datesMoreThanAvg.add(prices_date);
            } else {
                datesEqualsToAvg.add(prices_date);
            }
        }

        calendarPricesModel.setDatesBelowAveragePrice(month, year, datesLessThanAvg);
        calendarPricesModel.setDatesAboveAveragePrice(month, year, datesMoreThanAvg);
        calendarPricesModel.setDatesEqualsAveragePrice(month, year, datesEqualsToAvg);

        return calendarPricesModel;
    }

    /**
     * Larger averages get a narrower relative band, with inclusive upper bounds: 20000 uses 0.05
     * (±1000), while 20001 uses 0.03 (about ±600).
     */
    public final float getPriceEqualsDeltaByAveragePrice(int averagePrice) {
        if (averagePrice <= 10000) {
            return 0.07F;
        } else if (averagePrice <= 20000) {
            return 0.05F;
        } else if (averagePrice <= 40000) {
            return 0.03F;
        } else {
            return 0.01F;
        }
    }

    /**
     * This is an integer mean in which division truncates, so prices 100 and 101 give 100.
     */
    public final int calculateAveragePrice(List<DatePrice> datePrices) {
        int averagePrice = 0;
        if (datePrices.isEmpty()) {
            return averagePrice;
        }
        for (DatePrice datePrice : datePrices) {
            averagePrice += datePrice.getPrice();
        }
        averagePrice /= datePrices.size();
        return averagePrice;
    }

    public int getPassengersCount() {
        return searchParams.getPassengers().getPassengersCount();
    }

    /**
     * The counter is stored before the check, so only the call that raises it to 1 switches the
     * FAQ flag off.
     */
    public final void incrementFaqShownCount() {
        int faqShownCount = preferences.getInt("calendar_faq_shown_count", 0);
        preferences.edit().putInt("calendar_faq_shown_count", ++faqShownCount).apply();
        if (faqShownCount == 1) {
            setFaqWasShown();
        }
    }

    public boolean isPhone() {
        return deviceDataProvider.isPhone();
    }
}
