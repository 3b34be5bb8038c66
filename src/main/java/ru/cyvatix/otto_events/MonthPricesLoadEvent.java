/*
 * Immutable event holding the Date reference given at construction.
 */
package ru.cyvatix.otto_events;

import java.util.Date;

public class MonthPricesLoadEvent {

    public final Date date;

    public MonthPricesLoadEvent(Date date) {
        this.date = date;
    }
}
