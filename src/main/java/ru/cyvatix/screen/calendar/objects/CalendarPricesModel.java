/*
 * Holds per-month calendar price data: one average price and three date lists (below, above and
 * equal to the average) for each month, all keyed by the integer from
 * CalendarUtils.getMonthUniqueIndex(year, month). Setters and getters are synchronized on the
 * instance. The flattening getters merge every month's list into a single result. getCopy builds a
 * second model with the same contents, and equals compares two models field by field.
 */
package ru.cyvatix.screen.calendar.objects;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.utils.CalendarUtils;

public class CalendarPricesModel {

    /**
     * Maps a month key to its average price; a month with no entry reads as 0 through
     * getAveragePrice.
     */
    public final SparseIntArray averagePrices = new SparseIntArray();
    /**
     * Each month key maps to the list passed to the setter, stored as given rather than copied;
     * setting the same month again replaces it.
     */
    public final Map<Integer, List<Date>> datesBelowAveragePrice = new HashMap<>();
    public final Map<Integer, List<Date>> datesAboveAveragePrice = new HashMap<>();
    public final Map<Integer, List<Date>> datesEqualsAveragePrice = new HashMap<>();

    public synchronized int getAveragePrice(int year, int month) {
        return averagePrices.get(CalendarUtils.getMonthUniqueIndex(year, month), 0);
    }

    public synchronized List<Date> getAllDatesBelowAveragePrice() {
        return convertToDateList(datesBelowAveragePrice);
    }

    public synchronized List<Date> getAllDatesAboveAveragePrice() {
        return convertToDateList(datesAboveAveragePrice);
    }

    public synchronized List<Date> getAllDatesEqualsAveragePrice() {
        return convertToDateList(datesEqualsAveragePrice);
    }

    /**
     * Setting the same year and month again overwrites the previous price.
     */
    public synchronized void setAveragePrice(int year, int month, int averagePrice) {
        averagePrices.put(CalendarUtils.getMonthUniqueIndex(year, month), averagePrice);
    }

    public synchronized void setDatesBelowAveragePrice(int year, int month, List<Date> dates) {
        datesBelowAveragePrice.put(CalendarUtils.getMonthUniqueIndex(year, month), dates);
    }

    public synchronized void setDatesAboveAveragePrice(int year, int month, List<Date> dates) {
        datesAboveAveragePrice.put(CalendarUtils.getMonthUniqueIndex(year, month), dates);
    }

    public synchronized void setDatesEqualsAveragePrice(int year, int month, List<Date> dates) {
        datesEqualsAveragePrice.put(CalendarUtils.getMonthUniqueIndex(year, month), dates);
    }

    /**
     * Empties all four collections together, so no month keeps dates while its price is gone, or
     * the reverse.
     */
    public synchronized void clear() {
        averagePrices.clear();
        datesBelowAveragePrice.clear();
        datesAboveAveragePrice.clear();
        datesEqualsAveragePrice.clear();
    }

    /**
     * The three maps take the same Date list references through putAll, so the lists are shared
     * with this model, while average prices are copied entry by entry by index.
     */
    public CalendarPricesModel getCopy() {
        CalendarPricesModel model = new CalendarPricesModel();
        model.datesBelowAveragePrice.putAll(datesBelowAveragePrice);
        model.datesAboveAveragePrice.putAll(datesAboveAveragePrice);
        model.datesEqualsAveragePrice.putAll(datesEqualsAveragePrice);
        for (int i = 0; i < averagePrices.size(); i++) {
            model.averagePrices.put(averagePrices.keyAt(i), averagePrices.valueAt(i));
        }

        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarPricesModel)) return false;

        CalendarPricesModel model = (CalendarPricesModel) o;

        // Date maps compare with Map.equals, so a month matches only when both lists hold equal
        // dates in the same order.
        return averagePricesEquals(model.averagePrices)
                && datesBelowAveragePrice.equals(model.datesBelowAveragePrice)
                && datesAboveAveragePrice.equals(model.datesAboveAveragePrice)
                && datesEqualsAveragePrice.equals(model.datesEqualsAveragePrice);
    }

    /**
     * Checks the sizes first, then compares keys and values position by position.
     */
    public final boolean averagePricesEquals(SparseIntArray secondAveragePrices) {
        if (secondAveragePrices == null || secondAveragePrices.size() != averagePrices.size()) {
            return false;
        }

        // Comparing by position works because SparseIntArray keeps keys in ascending order, so
        // equal contents sit at equal indices; e.g. keys {3, 7} on both sides compare 3 with 3,
        // then 7 with 7.
        for (int i = 0; i < averagePrices.size(); i++) {
            if (secondAveragePrices.keyAt(i) != averagePrices.keyAt(i)
                    || secondAveragePrices.valueAt(i) != averagePrices.valueAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Concatenates every month's list into a new list; month order follows HashMap iteration, so
     * the result is not sorted by date.
     */
    public final List<Date> convertToDateList(Map<Integer, List<Date>> dateMap) {
        List<Date> result = new ArrayList<>();
        for (List<Date> dates : dateMap.values()) {
            result.addAll(dates);
        }
        return result;
    }
}
