/*
 * Declares the network entry points other modules can obtain: the main API, URL shortener, account
 * API and deeplink decoder.
 */
package com.calbelor.api.di

import com.calbelor.api.AccountApi
import com.calbelor.api.DeeplinkDecoder
import com.calbelor.api.CalbelorApi
import com.calbelor.api.UrlShortener

interface NetworkApi {

    fun calbelorApi(): CalbelorApi

    fun urlShortener(): UrlShortener

    fun accountApi(): AccountApi

    fun deeplinkDecoder(): DeeplinkDecoder
}
