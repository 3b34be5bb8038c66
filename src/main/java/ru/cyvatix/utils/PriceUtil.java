/*
 * Converts stored prices into the app's chosen currency using repository rates. It formats them
 * with a currency symbol, optional per-passenger averaging and optional large-number suffixes. The
 * formatting paths end in the five-argument formatPrice, which builds a locale currency formatter
 * carrying the repository's symbol. Currency and the per-passenger setting are read from app
 * preferences on each call.
 */
package ru.cyvatix.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;

public class PriceUtil {

    public static double roundPriceToCents(double price) {
        // Rounds half up to two decimals: 12.346 becomes 1234.6, rounds to 1235, and returns
        // 12.35.
        return Math.round(price * 100.) / 100.;
    }

    public static String formatPriceWithCurrency(long price, Passengers passengers) {
        return formatPriceWithCurrency(price, passengers.getPassengersCount());
    }


    public static String formatPriceWithCurrency(long price, int passengersCount) {
        return formatPriceWithCurrency((double) price, passengersCount, null);
    }

    public static String formatPriceWithCurrency(long price, int passengersCount, String emptyPriceText) {
        return formatPriceWithCurrency((double) price, passengersCount, emptyPriceText);
    }

    public static String formatPriceWithCurrency(double price, int passengersCount, String emptyPriceText) {
        // A zero price shows emptyPriceText only when one is given; otherwise zero is formatted
        // like any other price.
        if (price == 0 && emptyPriceText != null) {
            return emptyPriceText;
        }
        // Averaged prices are floored after division: 10,001 for 2 passengers gives 5000 before
        // formatPrice converts the currency.
        return needShowAvgPrice(passengersCount) ? formatPrice(Math.floor(price / passengersCount), null) : formatPrice(Math.floor(price), null);
    }

    public static String formatPriceWithCurrencyAndTrimK(double price, int passengersCount, List<String> suffixes) {
        return needShowAvgPrice(passengersCount) ? formatPrice(Math.floor(price / passengersCount), suffixes) : formatPrice(Math.floor(price), suffixes);
    }

    public static long getPriceInAppCurrency(long price) {
        return getPriceInCurrency(price, CyvatixDependencies.Companion.get().appPreferences().getCurrency().get());
    }

    public static long getPriceInCurrency(long price, String currency) {
        final Double rate = CyvatixDependencies.Companion.get().currencyRatesRepository().getRateForCurrency(currency);
        return getPrice(price, currency, rate);
    }

    public static boolean needShowAvgPrice(Passengers passengers) {
        return needShowAvgPrice(passengers.getAdults() + passengers.getChildren() + passengers.getInfants());
    }

    /**
     * Отображение "Средней цены за одного пассажира" ВКЛЮЧЕНО если:
     * > 1 пассажира
     * && в настройках выставлено отображение "Цены за всех пассажиров"
     */
    public static boolean needShowAvgPrice(int passengersCount) {
        final boolean hasSeveralPassengers = passengersCount > 1;
        // The preference is read only when there is more than one passenger.
        final boolean shouldShowInTotal = hasSeveralPassengers && CyvatixDependencies.Companion.get().appPreferences().getTotalPricePerPassenger().get();

        return hasSeveralPassengers && shouldShowInTotal;
    }

    public static Long convertPriceToUsd(Long priceFrom) {
        // Divides by the usd rate and rounds to the nearest whole unit.
        return Math.round(priceFrom / CyvatixDependencies.Companion.get().currencyRatesRepository().getRateForCurrency("usd"));
    }

    public static Long convertPriceToUsd(Double priceFrom, String from) {
        // Multiplies by the source currency's rate and truncates toward zero before the usd
        // division: 100 at rate 2 gives 200, then 200 at a usd rate of 50 gives 4.
        final Double priceUsd = Double.valueOf(priceFrom * CyvatixDependencies.Companion.get().currencyRatesRepository().getRateForCurrency(from));

        return convertPriceToUsd(priceUsd.longValue());
    }

    public static String formatConvertedPrice(long priceUsd, int passengersCount) {
        // Integer division drops the remainder when averaging, so 1001 for 2 passengers gives 500;
        // no rate conversion happens here.
        return formatPrice(
                needShowAvgPrice(passengersCount) ? priceUsd / passengersCount : priceUsd,
                true,
                CyvatixDependencies.Companion.get().appPreferences().getCurrency().get()
        );
    }

    public static String formatPrice(long price, boolean showSymbol, String currency) {
        return formatPrice(price, showSymbol, currency, null);
    }

    /* Внимание! Если при конвертации цены из usd в rub она округлится, то потом невозможно пересчитать usd -> rub.
     * Например, есть price = 50, курс usd = 72.5073, то rub = 3625 (т.к. 3625 = Math.round(50 * 72.5073)), а во вторую сторону:
     * usd = Math.round(3625 / 72.5073) = 50 (но реально usd = 49.999586000468066054459816458759 (если не округлять rub))
     */
    public static Long getPrice(long price, String currency, Double rateForCurrency) {
        return ((Double) getPrice((double) price, currency, rateForCurrency)).longValue();
    }

    public static double getPrice(double price, String currency, Double rateForCurrency) {
        // A missing rate or a rub currency, in any letter case, leaves the price unchanged;
        // otherwise 7250 at rate 72.5 becomes 100.
        if (rateForCurrency != null && !currency.equalsIgnoreCase("rub")) {
            return Math.round(price / rateForCurrency);
        } else {
            return price;
        }
    }


    public static String formatPrice(double price, boolean showSymbol, String currency, List<String> suffixes) {
        return formatPrice(price, showSymbol, currency, suffixes, 0);
    }

    public static String formatPrice(double price, List<String> suffixes) {
        String currency = CyvatixDependencies.Companion.get().appPreferences().getCurrency().get();
        final Double rateForCurrency = CyvatixDependencies.Companion.get().currencyRatesRepository().getRateForCurrency(currency);
        final double roundedPrice = getPrice(price, currency, rateForCurrency);
        return formatPrice(roundedPrice, true, currency, suffixes);
    }

    public static String formatPrice(double price, boolean showSymbol, String currency, List<String> suffixe, int fractionDigits) {
        final CurrenciesRepository currenciesRepo = CyvatixDependencies.Companion.get().currenciesRepository();
        final DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.getDefault());

        // The symbol is empty when showSymbol is false or the repository has none for the code,
        // leaving only digits and locale separators.
        String symbol = showSymbol && currenciesRepo.hasSymbolForCode(currency) ? currenciesRepo.getSymbol(currency) : "";

        DecimalFormatSymbols decimalFormatSymbols = df.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol(symbol);
        df.setDecimalFormatSymbols(decimalFormatSymbols);
        // fractionDigits is 0 through the four-argument overload, so those prices print as whole
        // numbers.
        df.setMaximumFractionDigits(fractionDigits);

        // Suffixes need at least two entries. From 1,000,000 the value is divided by 1000 and gets
        // suffixe[0]; from 1,000,000,000 it is divided by 1,000,000 and gets suffixe[1]. So
        // 2,500,000 prints as 2500 plus the first suffix.
        if (suffixe != null && suffixe.size() >= 2) {
            if (price >= 1000000000) {
                price /= 1000000.0d;
                // The new suffix goes before the formatter's own positive suffix, so any trailing
                // locale text stays at the end.
                df.setPositiveSuffix(suffixe.get(1) + df.getPositiveSuffix());
            } else if (price >= 1000000) {
                price /= 1000.0d;
                df.setPositiveSuffix(suffixe.get(0) + df.getPositiveSuffix());
            }
        }

        // Rounding to cents happens before format, which then applies its own fraction-digit
        // limit.
        price = roundPriceToCents(price);

        return df.format(price);
    }
}
