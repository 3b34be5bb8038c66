package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo

class CurrencySignFormatterImpl(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository,
) : CurrencySignFormatter {

    override fun getSign(currency: String, forceSourceSign: Boolean): String {
        val signCurrency = when {
            // The CALBELOR app type always shows the source currency's sign; other apps use the
            // profile currency unless forceSourceSign is set.
            buildInfo.appType == BuildInfo.AppType.CALBELOR || forceSourceSign -> {
                getSourceCurrencySign(currency)
            }
            else -> {
                getAppCurrencySign()
            }
        }
        // Only single-character signs are used, anything else falls back to "$"
        return signCurrency?.sign?.takeIf { it.length == 1 } ?: "$"
    }

    fun getSourceCurrencySign(sourceCurrency: String): Currency? {
        return currencyRepository.getCurrency(sourceCurrency)
    }

    fun getAppCurrencySign(): Currency? {
        // A profile code the repository doesn't know yields null, so the sign becomes "$".
        return currencyRepository.getCurrency(profilePreferences.currency.get())
    }
}
