/*
 * OkHttp interceptor that adds an "Appsflyer-Info" header naming the app's package and the
 * AppsFlyer device id to each request, but only once that id is available; intercept rebuilds the
 * request through addAppsflyerHeader, which takes the value format from composeAppsflyerHeader.
 */
package ru.cyvatix.api

import android.app.Application
import com.ixdelia.core.appsflyer.AppsFlyer
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AppsflyerHeaderInterceptor(private val app: Application, private val appsFlyer: AppsFlyer) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        request = addAppsflyerHeader(request, app)
        return chain.proceed(request)
    }

    private fun addAppsflyerHeader(request: Request, application: Application): Request {
        val builder = request.newBuilder()

        // While the UID is null the request is rebuilt with no extra header.
        appsFlyer.appsFlyerUID?.let { appsFlyerUid ->
            val packageName = application.packageName

            builder.addHeader(APPSFLYER_HEADER, composeAppsflyerHeader(appsFlyerUid, packageName))
        }

        return builder.build()
    }

    private fun composeAppsflyerHeader(appsFlyerUid: String, packageName: String): String {
        val appsPart = "$APPSFLYER_APP_ID=$packageName;"
        val deviceIdPart = "$APPSFLYER_DEVICE_ID=$appsFlyerUid;"
        // Example: package com.example and uid 123 give "app_id=com.example;device_id=123;", with
        // each part ending in a semicolon.
        return appsPart + deviceIdPart
    }

    companion object {
        const val APPSFLYER_HEADER = "Appsflyer-Info"
        const val APPSFLYER_APP_ID = "app_id"
        const val APPSFLYER_DEVICE_ID = "device_id"
    }
}
