package com.calbelor.sdk

/**
 * The SDK's public surface; CalbelorSdkComponent extends it to provide these objects.
 */
interface CalbelorSdkApi {

    fun searchPreferences(): SearchPreferences
    fun searchRepository(): SearchRepository
    fun currencyRepository(): CurrencyRepository
}
