/*
 * Keeps an in-memory table of currencies keyed by lowercase code, built when the object is created
 * from localized name resources and hard-coded symbols. Each display name comes from
 * java.util.Currency when the platform has one, and otherwise from the app's resource string. The
 * user's chosen code lives in AppPreferences: detectCurrentCurrency fills it from the default
 * locale when it is empty, and getCurrentCurrency looks it up in the table. getSymbol returns the
 * symbol only when the default typeface can draw it, and otherwise returns a plain-text
 * alternative. reinitCurrencies empties and refills the table, so names and symbols are read again
 * from the current resources.
 */
package ru.cyvatix.repositories.currencies

import android.app.Application
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build

import androidx.core.graphics.PaintCompat

import java.util.Locale

import ru.cyvatix.BuildManager
import ru.cyvatix.core.R
import ru.cyvatix.misc.Currency
import ru.cyvatix.preferences.AppPreferences

import timber.log.Timber

/**
 * Both constructor properties are set before the init block runs, so initCurrencies can already
 * read string resources from application during construction.
 */
class CurrenciesRepository(val application: Application, val appPreferences: AppPreferences) {
    /**
     * Holds the lookup table, keyed by the exact code string passed to addCurrency. Every key here
     * is lowercase ASCII. Adding the same key twice keeps only the later entry. The map is mutable
     * and has no synchronization, and reinitCurrencies empties it and fills it again.
     */
    val currencies = HashMap<String, Currency>()

    /**
     * The currencies property is declared above this block, so it is initialized before the block
     * runs. If the block were moved above that declaration, addCurrency would run against a map
     * that has not been created yet.
     */
    init {
        initCurrencies()
    }

    fun initCurrencies() {
        // Sets the text fallback for the ruble sign. It is the Latin "RUB" when
        // BuildManager.isIxdeLiaApp() returns true and a Cyrillic spelling otherwise. getSymbol
        // shows it only when the ₽ glyph cannot be drawn.
        val ruble = if (BuildManager.isIxdeLiaApp()) "RUB" else "РУБ"

        //@formatter:off
        addCurrency("aed", application.getString(R.string.currency_name_aed), "AED")
        // Each call passes a lowercase code, a fallback name from resources, and a preferred
        // symbol. Where no sign is used, the symbol is simply the uppercase code. The alternative
        // symbol defaults to the lowercase code itself. For example, "aud" is stored with symbol
        // "A$" and alternative "aud", so an unprintable "A$" would show as "aud".
        addCurrency("afn", application.getString(R.string.currency_name_afn), "AFN")
        addCurrency("all", application.getString(R.string.currency_name_all), "ALL")
        addCurrency("amd", application.getString(R.string.currency_name_amd), "AMD")
        addCurrency("ang", application.getString(R.string.currency_name_ang), "ANG")
        addCurrency("aoa", application.getString(R.string.currency_name_aoa), "AOA")
        addCurrency("ars", application.getString(R.string.currency_name_ars), "ARS")
        addCurrency("aud", application.getString(R.string.currency_name_aud), "A$")
        addCurrency("awg", application.getString(R.string.currency_name_awg), "AWG")
        addCurrency("azn", application.getString(R.string.currency_name_azn), "AZN")
        addCurrency("bam", application.getString(R.string.currency_name_bam), "BAM")
        addCurrency("bbd", application.getString(R.string.currency_name_bbd), "BBD")
        addCurrency("bdt", application.getString(R.string.currency_name_bdt), "BDT")
        addCurrency("bgn", application.getString(R.string.currency_name_bgn), "BGN")
        addCurrency("bhd", application.getString(R.string.currency_name_bhd), "BHD")
        addCurrency("bif", application.getString(R.string.currency_name_bif), "BIF")
        addCurrency("bmd", application.getString(R.string.currency_name_bmd), "BMD")
        addCurrency("bnd", application.getString(R.string.currency_name_bnd), "BND")
        addCurrency("bob", application.getString(R.string.currency_name_bob), "BOB")
        addCurrency("brl", application.getString(R.string.currency_name_brl), "R$")
        addCurrency("bsd", application.getString(R.string.currency_name_bsd), "BSD")
        addCurrency("btn", application.getString(R.string.currency_name_btn), "BTN")
        addCurrency("bwp", application.getString(R.string.currency_name_bwp), "BWP")
        addCurrency("byn", application.getString(R.string.currency_name_byn), "Br")
        addCurrency("bzd", application.getString(R.string.currency_name_bzd), "BZD")
        addCurrency("cad", application.getString(R.string.currency_name_cad), "C$")
        addCurrency("cdf", application.getString(R.string.currency_name_cdf), "CDF")
        addCurrency("chf", application.getString(R.string.currency_name_chf), "CHF")
        addCurrency("clp", application.getString(R.string.currency_name_clp), "CLP")
        addCurrency("cny", application.getString(R.string.currency_name_cny), "CN¥")
        addCurrency("cop", application.getString(R.string.currency_name_cop), "COP")
        addCurrency("crc", application.getString(R.string.currency_name_crc), "CRC")
        addCurrency("cuc", application.getString(R.string.currency_name_cuc), "CUC")
        addCurrency("cup", application.getString(R.string.currency_name_cup), "CUP")
        addCurrency("cve", application.getString(R.string.currency_name_cve), "CVE")
        addCurrency("czk", application.getString(R.string.currency_name_czk), "CZK")
        addCurrency("djf", application.getString(R.string.currency_name_djf), "DJF")
        addCurrency("dkk", application.getString(R.string.currency_name_dkk), "kr.")
        addCurrency("dop", application.getString(R.string.currency_name_dop), "DOP")
        addCurrency("dzd", application.getString(R.string.currency_name_dzd), "DZD")
        addCurrency("egp", application.getString(R.string.currency_name_egp), "EGP")
        addCurrency("ern", application.getString(R.string.currency_name_ern), "ERN")
        addCurrency("etb", application.getString(R.string.currency_name_etb), "ETB")
        addCurrency("eur", application.getString(R.string.currency_name_eur), "€")
        addCurrency("fjd", application.getString(R.string.currency_name_fjd), "FJD")
        addCurrency("fkp", application.getString(R.string.currency_name_fkp), "FKP")
        addCurrency("gbp", application.getString(R.string.currency_name_gbp), "£")
        addCurrency("gel", application.getString(R.string.currency_name_gel), "GEL")
        addCurrency("ghs", application.getString(R.string.currency_name_ghs), "GHS")
        addCurrency("gip", application.getString(R.string.currency_name_gip), "GIP")
        addCurrency("gmd", application.getString(R.string.currency_name_gmd), "GMD")
        addCurrency("gnf", application.getString(R.string.currency_name_gnf), "GNF")
        addCurrency("gtq", application.getString(R.string.currency_name_gtq), "GTQ")
        addCurrency("gyd", application.getString(R.string.currency_name_gyd), "GYD")
        addCurrency("hkd", application.getString(R.string.currency_name_hkd), "HK$")
        addCurrency("hnl", application.getString(R.string.currency_name_hnl), "HNL")
        addCurrency("hrk", application.getString(R.string.currency_name_hrk), "HRK")
        addCurrency("htg", application.getString(R.string.currency_name_htg), "HTG")
        addCurrency("huf", application.getString(R.string.currency_name_huf), "HUF")
        addCurrency("idr", application.getString(R.string.currency_name_idr), "Rp")
        addCurrency("ils", application.getString(R.string.currency_name_ils), "₪")
        addCurrency("inr", application.getString(R.string.currency_name_inr), "₹")
        addCurrency("iqd", application.getString(R.string.currency_name_iqd), "IQD")
        addCurrency("irr", application.getString(R.string.currency_name_irr), "IRR")
        addCurrency("isk", application.getString(R.string.currency_name_isk), "ISK")
        addCurrency("jmd", application.getString(R.string.currency_name_jmd), "JMD")
        addCurrency("jod", application.getString(R.string.currency_name_jod), "JOD")
        addCurrency("jpy", application.getString(R.string.currency_name_jpy), "¥")
        addCurrency("kes", application.getString(R.string.currency_name_kes), "KES")
        addCurrency("kgs", application.getString(R.string.currency_name_kgs), "KGS")
        addCurrency("khr", application.getString(R.string.currency_name_khr), "KHR")
        addCurrency("kmf", application.getString(R.string.currency_name_kmf), "KMF")
        addCurrency("kpw", application.getString(R.string.currency_name_kpw), "KPW")
        addCurrency("krw", application.getString(R.string.currency_name_krw), "₩")
        addCurrency("kwd", application.getString(R.string.currency_name_kwd), "KWD")
        addCurrency("kyd", application.getString(R.string.currency_name_kyd), "KYD")
        addCurrency("kzt", application.getString(R.string.currency_name_kzt), "KZT")
        addCurrency("lak", application.getString(R.string.currency_name_lak), "LAK")
        addCurrency("lbp", application.getString(R.string.currency_name_lbp), "LBP")
        addCurrency("lkr", application.getString(R.string.currency_name_lkr), "LKR")
        addCurrency("lrd", application.getString(R.string.currency_name_lrd), "LRD")
        addCurrency("lsl", application.getString(R.string.currency_name_lsl), "LSL")
        addCurrency("ltl", application.getString(R.string.currency_name_ltl), "LTL")
        addCurrency("lvl", application.getString(R.string.currency_name_lvl), "LVL")
        addCurrency("lyd", application.getString(R.string.currency_name_lyd), "LYD")
        addCurrency("mad", application.getString(R.string.currency_name_mad), "MAD")
        addCurrency("mdl", application.getString(R.string.currency_name_mdl), "MDL")
        addCurrency("mga", application.getString(R.string.currency_name_mga), "MGA")
        addCurrency("mkd", application.getString(R.string.currency_name_mkd), "MKD")
        addCurrency("mmk", application.getString(R.string.currency_name_mmk), "MMK")
        addCurrency("mnt", application.getString(R.string.currency_name_mnt), "MNT")
        addCurrency("mop", application.getString(R.string.currency_name_mop), "MOP$")
        addCurrency("mro", application.getString(R.string.currency_name_mro), "MRO")
        addCurrency("mur", application.getString(R.string.currency_name_mur), "MUR")
        addCurrency("mvr", application.getString(R.string.currency_name_mvr), "MVR")
        addCurrency("mwk", application.getString(R.string.currency_name_mwk), "MWK")
        // The backslash stops Kotlin from reading "$" as the start of a string template, so the
        // stored symbol is the literal text Mex$.
        addCurrency("mxn", application.getString(R.string.currency_name_mxn), "Mex\$")
        addCurrency("myr", application.getString(R.string.currency_name_myr), "RM")
        addCurrency("mzn", application.getString(R.string.currency_name_mzn), "MZN")
        addCurrency("nad", application.getString(R.string.currency_name_nad), "NAD")
        addCurrency("ngn", application.getString(R.string.currency_name_ngn), "NGN")
        addCurrency("nio", application.getString(R.string.currency_name_nio), "NIO")
        addCurrency("nok", application.getString(R.string.currency_name_nok), "kr")
        addCurrency("npr", application.getString(R.string.currency_name_npr), "NPR")
        addCurrency("nzd", application.getString(R.string.currency_name_nzd), "NZ$")
        addCurrency("omr", application.getString(R.string.currency_name_omr), "OMR")
        addCurrency("pab", application.getString(R.string.currency_name_pab), "PAB")
        addCurrency("pen", application.getString(R.string.currency_name_pen), "PEN")
        addCurrency("pgk", application.getString(R.string.currency_name_pgk), "PGK")
        addCurrency("php", application.getString(R.string.currency_name_php), "₱")
        addCurrency("pkr", application.getString(R.string.currency_name_pkr), "PKR")
        addCurrency("pln", application.getString(R.string.currency_name_pln), "zł")
        addCurrency("pyg", application.getString(R.string.currency_name_pyg), "PYG")
        addCurrency("qar", application.getString(R.string.currency_name_qar), "QAR")
        addCurrency("ron", application.getString(R.string.currency_name_ron), "RON")
        addCurrency("rsd", application.getString(R.string.currency_name_rsd), "RSD")
        // This is the only entry that passes an explicit alternative symbol. When "₽" cannot be
        // drawn, getSymbol returns the ruble value chosen above instead of the lowercase "rub".
        addCurrency("rub", application.getString(R.string.currency_name_rub), "₽", ruble)
        addCurrency("rwf", application.getString(R.string.currency_name_rwf), "RWF")
        addCurrency("sar", application.getString(R.string.currency_name_sar), "SR")
        addCurrency("sbd", application.getString(R.string.currency_name_sbd), "SBD")
        addCurrency("scr", application.getString(R.string.currency_name_scr), "SCR")
        addCurrency("sdg", application.getString(R.string.currency_name_sdg), "SDG")
        addCurrency("sek", application.getString(R.string.currency_name_sek), "kr")
        addCurrency("sgd", application.getString(R.string.currency_name_sgd), "S$")
        addCurrency("shp", application.getString(R.string.currency_name_shp), "SHP")
        addCurrency("sll", application.getString(R.string.currency_name_sll), "SLL")
        addCurrency("sos", application.getString(R.string.currency_name_sos), "SOS")
        addCurrency("srd", application.getString(R.string.currency_name_srd), "SRD")
        addCurrency("std", application.getString(R.string.currency_name_std), "STD")
        addCurrency("syp", application.getString(R.string.currency_name_syp), "SYP")
        addCurrency("szl", application.getString(R.string.currency_name_szl), "SZL")
        addCurrency("thb", application.getString(R.string.currency_name_thb), "฿")
        addCurrency("tjs", application.getString(R.string.currency_name_tjs), "TJS")
        addCurrency("tmt", application.getString(R.string.currency_name_tmt), "ТМТ")
        addCurrency("tnd", application.getString(R.string.currency_name_tnd), "TND")
        addCurrency("top", application.getString(R.string.currency_name_top), "TOP")
        addCurrency("try", application.getString(R.string.currency_name_try), "₺")
        addCurrency("ttd", application.getString(R.string.currency_name_ttd), "TTD")
        addCurrency("twd", application.getString(R.string.currency_name_twd), "NT$")
        addCurrency("tzs", application.getString(R.string.currency_name_tzs), "TZS")
        addCurrency("uah", application.getString(R.string.currency_name_uah), "₴")
        addCurrency("ugx", application.getString(R.string.currency_name_ugx), "UGX")
        addCurrency("usd", application.getString(R.string.currency_name_usd), "$")
        addCurrency("uyu", application.getString(R.string.currency_name_uyu), "UYU")
        addCurrency("uzs", application.getString(R.string.currency_name_uzs), "UZS")
        addCurrency("vef", application.getString(R.string.currency_name_vef), "VEF")
        addCurrency("vnd", application.getString(R.string.currency_name_vnd), "₫")
        addCurrency("vuv", application.getString(R.string.currency_name_vuv), "VUV")
        addCurrency("wst", application.getString(R.string.currency_name_wst), "WST")
        addCurrency("xaf", application.getString(R.string.currency_name_xaf), "FCFA")
        addCurrency("xcd", application.getString(R.string.currency_name_xcd), "EC$")
        addCurrency("xdr", application.getString(R.string.currency_name_xdr), "XDR")
        addCurrency("xof", application.getString(R.string.currency_name_xof), "CFA")
        addCurrency("xpf", application.getString(R.string.currency_name_xpf), "CFPF")
        addCurrency("yer", application.getString(R.string.currency_name_yer), "YER")
        addCurrency("zar", application.getString(R.string.currency_name_zar), "ZAR")
        addCurrency("zmw", application.getString(R.string.currency_name_zmw), "ZMW")
        //@formatter:on
    }

    /**
     * Clearing first means the map afterwards holds only entries from this run. Each resource name
     * is fetched again with getString, and each Currency display name is looked up again in the
     * current default locale.
     */
    fun reinitCurrencies() {
        currencies.clear()
        initCurrencies()
    }

    /**
     * Returns null when the stored preference is a code with no entry in the map. A blank
     * preference also gives null until detectCurrentCurrency has filled it in.
     */
    fun getCurrentCurrency() = currencies[appPreferences.currency.get().toLowerCase()]

    /**
     * Writes a value only when the preference was never set or holds a blank string, so a code the
     * user already picked is never overwritten. For example, on a fresh install with default
     * locale en_US, the preference becomes "usd".
     */
    fun detectCurrentCurrency() {
        appPreferences.currency.also {
            if (!it.isSet() || it.get().isBlank()) {
                it.set(defaultLocaleCurrencyCode())
            }
        }
    }

    /**
     * Returns "usd" whenever the locale lookup gives null. This happens, for example, for a
     * language-only locale such as Locale("en"), which has no country to take a currency from.
     */
    fun defaultLocaleCurrencyCode(): String = getCurrencyCodeByLocale(Locale.getDefault()) ?: "usd"

    /**
     * java.util.Currency.getInstance throws for a locale whose country is missing or unsupported,
     * and it returns null for a country that has no currency, which makes .currencyCode throw.
     * runCatching turns every such failure into null. A success is lowercased with Locale.ROOT, so
     * "USD" becomes "usd" whatever the device language is.
     */
    fun getCurrencyCodeByLocale(locale: Locale) =
        runCatching { java.util.Currency.getInstance(locale).currencyCode.toLowerCase(Locale.ROOT) }.getOrNull()

    /**
     * The raw code becomes the map key, while the Currency object gets the cleaned code. The
     * display name is resolved through the String extension below, with the resource name as its
     * fallback.
     */
    fun addCurrency(code: String, name: String, symbol: String, alternativeSymbol: String = code) {
        // drop the combining dot above that locale-dependent lowercasing can leave after "i"
        val cleanCode = code.replace("i\u0307", "i")
        // Hands the resource name in as the fallback, so a currency the platform does not know
        // still gets a readable name.
        val displayName = code.getDisplayName(name)
        currencies.put(code, Currency(cleanCode, displayName, symbol, alternativeSymbol))
    }

    /**
     * From KitKat on, the name is the platform's display name in the default locale, with its
     * first letter lowercased by decapitalize. Before KitKat, the default is used directly. If the
     * chosen name equals the code ignoring case, the default is returned instead. For example, a
     * platform result of "USD" for "usd" yields the resource name.
     */
    fun String.getDisplayName(default: String) = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            java.util.Currency.getInstance(this).displayName.decapitalize()
        } else {
            default
        }.let { name -> if (name.equals(this, true)) default else name }
    } catch (e: IllegalArgumentException) {
        // Logs the rejected code as a warning and falls back to the resource name, so one unknown
        // code does not stop the rest of initCurrencies.
        Timber.w(e)
        default
    }

    /**
     * Checks only that the code is a key in the map, not whether its glyph can be drawn. The code
     * is lowercased with Locale.ROOT, so "USD" matches the "usd" entry.
     */
    fun hasSymbolForCode(code: String) = currencies.containsKey(code.toLowerCase(Locale.ROOT))

    /**
     * Looks up the entry case-insensitively and picks between its two symbols. For example, "EUR"
     * gives "€" when the typeface has that glyph. "rub" gives the ruble text when "₽" is missing.
     */
    fun getSymbol(appCurrency: String): String {
        val currency = currencies[appCurrency.toLowerCase(Locale.ROOT)]
        if (currency != null) {
            return if (isPrintable(currency.symbol))
                currency.symbol
            else
                currency.alternativeSymbol
        }
        // An unknown code comes back exactly as it was passed, with its original case. For
        // example, "XYZ" is returned as "XYZ".
        return appCurrency
    }

    /**
     * Builds a new Paint on every call, using the default typeface in style 0 (Typeface.NORMAL).
     * PaintCompat.hasGlyph then reports whether that typeface can render s. The answer decides
     * between the symbol and the alternative symbol in getSymbol.
     */
    fun isPrintable(s: String): Boolean {
        return PaintCompat.hasGlyph(Paint().apply { this@apply.typeface = Typeface.create(Typeface.DEFAULT, 0) }, s)
    }
}
