/*
 * Holds direct-flight dates after conversion from the raw response.
 * DirectFlightsResponse.toDirectFlightsData fills it, and it sets each field only when the
 * matching part of the response is present.
 */
package ru.cyvatix.api.directflights;

import java.util.Date;
import java.util.List;

public class DirectFlightsData {

    /**
     * Sorted ascending when filled by DirectFlightsResponse. Left null when the response had no
     * depart_dates.
     */
    public List<Date> departDates;
    /**
     * Same as departDates, taken from return_dates.
     */
    public List<Date> returnDates;
    /**
     * Null when the response had no recommended combination or no depart date in it.
     */
    public Date recommendedDepartDate;
    public Date recommendedReturnDate;

    public List<Date> getDepartDates() {
        return departDates;
    }

    public void setDepartDates(List<Date> departDates) {
        this.departDates = departDates;
    }

    public List<Date> getReturnDates() {
        return returnDates;
    }

    public void setReturnDates(List<Date> returnDates) {
        this.returnDates = returnDates;
    }

    public Date getRecommendedDepartDate() {
        return recommendedDepartDate;
    }

    public void setRecommendedDepartDate(Date recommendedDepartDate) {
        this.recommendedDepartDate = recommendedDepartDate;
    }

    public Date getRecommendedReturnDate() {
        return recommendedReturnDate;
    }

    public void setRecommendedReturnDate(Date recommendedReturnDate) {
        this.recommendedReturnDate = recommendedReturnDate;
    }
}
