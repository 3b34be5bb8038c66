package ru.cyvatix.repositories.buy

import android.annotation.SuppressLint

import io.reactivex.schedulers.Schedulers

import ru.cyvatix.api.mobileinfo.MobileInfoApi

import timber.log.Timber

/**
 * For each agency, the patterns of the pages that confirm a purchase on its site.
 */
class BuyRegexpsRepository(private val service: MobileInfoApi.Service) {

    @Volatile
    private var regexpsByGate: Map<String, List<Regex>> = emptyMap()

    /**
     * Loads the patterns in the background; a pattern that doesn't compile is left out.
     */
    @SuppressLint("CheckResult")
    fun fetchAndCacheData() {
        service.getBookingConfirmationInfo()
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                regexpsByGate = list.associate { buyRegexp ->
                    buyRegexp.gateId to buyRegexp.regexps.mapNotNull { pattern ->
                        runCatching { Regex(pattern) }.onFailure { Timber.w(it) }.getOrNull()
                    }
                }
            }, Timber::w)
    }

    /**
     * Empty for an agency without patterns, or before they are loaded.
     */
    fun getBuyRegexpsForGate(gateKey: String): List<Regex> = regexpsByGate[gateKey].orEmpty()
}
