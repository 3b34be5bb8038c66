/*
 * Extension functions that map AnywhereSearchParams to price-map request parameters and build
 * display text from them. Both text builders choose a branch by what is set: months first, then
 * departure and return dates, and otherwise the "anytime" string. getSearchType follows the same
 * order and decides which path buildDateStringLong takes. monthsToSubscriptionsFormat turns month
 * dates into lowercase English month names.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.model

import android.content.res.Resources

import java.text.SimpleDateFormat
import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

import ru.cyvatix.api.price_map.params.PriceMapDirectionsParams
import ru.cyvatix.api.price_map.params.PriceMapPricesParams
import ru.cyvatix.base.R
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.utils.DateUtils

/**
 * isDirect is always false. Duration bounds are sent only for a round trip without a return date.
 * For example, isOneWay=false, returnDate=null and duration=(7,14) give min 7 and max 14.
 */
fun AnywhereSearchParams.toPriceMapPricesParams() = PriceMapPricesParams(
    originIata = originIata,
    isDirect = false,
    isOneWay = isOneWay,
    locale = LocaleUtil.getServerSupportedLocale(),
    minTripDurationInDays = if (returnDate == null && !isOneWay) duration?.first else null,
    maxTripDurationInDays = if (returnDate == null && !isOneWay) duration?.second else null,
    departDate = departureDate,
    returnDate = returnDate,
    months = months
)

/**
 * Only origin, trip type and locale are passed on; dates, months and duration are not.
 */
fun AnywhereSearchParams.toPriceMapDirectionsParams() = PriceMapDirectionsParams(
    originIata = originIata,
    isOneWay = isOneWay,
    locale = LocaleUtil.getServerSupportedLocale()
)

/**
 * The branch order matters: months win even when dates are also set.
 */
fun AnywhereSearchParams.buildDateTextString(resources: Resources): String = when {
    !months.isNullOrEmpty() ->
        months
            .size
            .let { n ->
                if (n == 1) {
                    // A single month is shown as its standalone month name ("LLLL") with the first
                    // letter capitalized.
                    DateUtils.convertDateFromTo(months.first(), "yyyy-MM-dd", "LLLL")
                        .replaceFirstChar(Char::titlecase)
                } else {
                    // For n=3 the count is passed both as the plural quantity and as the format
                    // argument.
                    resources.getQuantityString(R.plurals.n_months_template, n, n)
                }
            }

    departureDate == null && returnDate == null ->
        resources.getString(R.string.anytime)

    // departureDate is non-null here, because the branch above already took the case where both
    // dates are null.
    returnDate == null ->
        DateUtils.convertDateFromTo(departureDate, "yyyy-MM-dd", "d MMMM")

    else -> {
        val dateForm = DateUtils.convertFromServerToLocalDate(departureDate)
        val dateTo = DateUtils.convertFromServerToLocalDate(returnDate)
        if (dateForm.month == dateTo.month) {
            // Short month names can contain dots, which are removed before the name is put into
            // the template.
            val monthTemplate = dateForm.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            resources.getString(
                R.string.same_month_date_range,
                dateForm.dayOfMonth,
                dateTo.dayOfMonth,
                monthTemplate.replace(".", "")
            )
        } else {
            // Different months: both dates are shown as day.month, for example 28.02 and 03.03.
            val patternFormatter = DateTimeFormatter.ofPattern("dd.MM")
            resources.getString(
                R.string.range_template,
                dateForm.format(patternFormatter),
                dateTo.format(patternFormatter)
            )
        }
    }
}

fun AnywhereSearchParams.buildDateStringLong(resources: Resources): String {
    // exact_dates is returned only when months are empty and a departure date is set.
    if (getSearchType() == "exact_dates") {
        if (returnDate != null) {
            val dateForm = DateUtils.convertFromServerToLocalDate(departureDate)
            val dateTo = DateUtils.convertFromServerToLocalDate(returnDate)
            // This uses the full month name, unlike the short, dot-stripped name in
            // buildDateTextString.
            return if (dateForm.month == dateTo.month) {
                resources.getString(
                    R.string.same_month_date_range,
                    dateForm.dayOfMonth,
                    dateTo.dayOfMonth,
                    dateForm.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                )
            } else {
                val patternFormatter = DateTimeFormatter.ofPattern("dd.MM")
                resources.getString(
                    R.string.range_template,
                    dateForm.format(patternFormatter),
                    dateTo.format(patternFormatter)
                )
            }
        } else {
            val date = DateUtils.convertFromServerToLocalDate(departureDate)
            // Departure only: a two-digit day and the full month name.
            return DateTimeFormatter.ofPattern("dd MMMM").format(date)
        }
    } else {
        // This is reached for multiple_months or for a null type, and a null type can still have
        // an empty, non-null months list.
        val builder = StringBuilder()
        when {
            // Fewer than six months are listed by name, separated by commas; an empty list appends
            // nothing.
            months != null && months.size < 6 ->
                builder.append(
                    months.joinToString { month ->
                        DateUtils.convertDateFromTo(month, "yyyy-MM-dd", "LLLL")
                            .replaceFirstChar(Char::titlecase)
                    }
                )

            // Six or more months show only the count, so seven months use the plural template with
            // 7.
            months != null ->
                builder.append(
                    resources.getQuantityString(
                        R.plurals.n_months_template,
                        months.size,
                        months.size
                    )
                )

            else -> builder.append(resources.getString(R.string.anytime))
        }
        if (!isOneWay && duration != null) {
            // This check keeps a leading separator out when the month part is empty.
            if (builder.isNotEmpty()) {
                builder.append(" " + resources.getString(R.string.symbol_big_dot) + " ")
            }
            // The plural form is chosen by the upper bound: (7,14) picks the form for 14 and fills
            // in both numbers.
            builder.append(
                resources.getQuantityString(R.plurals.days_range, duration.second, duration.first, duration.second)
            )
        }
        return builder.toString()
    }
}

/**
 * Locale.US keeps the output the same whatever the device locale is; null months give an empty
 * list.
 */
fun AnywhereSearchParams.monthsToSubscriptionsFormat(): List<String> {
    val monthsList = months.orEmpty()
    return monthsList
        .map {
            DateUtils
                .convertDateFromTo(
                    it,
                    SimpleDateFormat("yyyy-MM-dd", Locale.US),
                    SimpleDateFormat("MMMM", Locale.US)
                )
                .lowercase(Locale.US)
        }
}

/**
 * Returns "multiple_months" when months are set, "exact_dates" when a departure date is set, otherwise null.
 */
fun AnywhereSearchParams.getSearchType(): String? {
    return when {
        // An empty months list counts as unset, so the departure date is checked next.
        months?.isNotEmpty() == true -> "multiple_months"
        departureDate != null -> "exact_dates"
        else -> null
    }
}
