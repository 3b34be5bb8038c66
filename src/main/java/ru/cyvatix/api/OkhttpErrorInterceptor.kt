/*
 * OkHttp interceptor that passes every request on unchanged and turns failures into statistics
 * events. A thrown exception or a non-2xx response is logged with Timber. It is then reported to
 * one of two sinks, chosen by whether the URL contains the mobile intelligence chain prefix. Those
 * requests fill the shared miStatsData on mobileIntelligenceStatistics, and all others become a
 * NetworkError event for asAppStatistics. Exceptions are always rethrown and responses always
 * returned, so reporting never changes what the caller sees.
 */
package ru.cyvatix.api

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.MobileIntelligenceStatistics
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AsStatisticsEvent

import timber.log.Timber

class OkhttpErrorInterceptor(
    val asAppStatistics: AsAppStatistics,
    val mobileIntelligenceStatistics: MobileIntelligenceStatistics,
    val deviceDataProvider: DeviceDataProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            Timber.tag(OkhttpErrorInterceptor::class.java.simpleName).e(e)
            // Plain IOExceptions are not reported
            if (e::class.java != IOException::class.java) {
                if (isMobileIntelligenceRequest(request)) {
                    sendMobileIntelligenceErrorEvent(request, exception = e)
                } else {
                    sendNetworkErrorEvent(request, exception = e)
                }
            }
            // Rethrowing keeps the original failure visible to the caller; reporting is only a
            // side effect.
            throw e
        }
        // isSuccessful covers codes 200 to 299, so a 404 or a 500 is reported while the response
        // is still returned.
        if (response.isSuccessful.not()) {
            Timber.tag(OkhttpErrorInterceptor::class.java.simpleName)
                .e("intercepted error: url: ${request.url()} " + " code: ${response.code()} message: ${response.message()}")
            if (isMobileIntelligenceRequest(request)) {
                sendMobileIntelligenceErrorEvent(request, response = response)
            } else {
                sendNetworkErrorEvent(request, response = response)
            }
        }
        return response
    }

    /**
     * Each call builds a fresh data object, and each call site passes exactly one of exception or
     * response.
     */
    private fun sendNetworkErrorEvent(request: Request, exception: Exception? = null, response: Response? = null) {
        val data = NetworkErrorStatisticsData().apply {
            exception?.let { setException(it) }
            response?.let { setResponse(it) }
            setRequest(request)
            connectionType = deviceDataProvider.networkType
            carrier = deviceDataProvider.carrier
        }
        val event = AsStatisticsEvent.NetworkError(data)
        asAppStatistics.sendEvent(event)
    }

    private fun isMobileIntelligenceRequest(request: Request): Boolean {
        return request.url().toString().contains("https://mi-api.example/adaptors/chains/")
    }

    private fun sendMobileIntelligenceErrorEvent(request: Request, exception: Exception? = null, response: Response? = null) {
        // The shared stats object is reset before it is filled, so fields from an earlier failure
        // do not carry over. The order is clear, flag, fill, classify, send.
        mobileIntelligenceStatistics.clearStatsData()
        mobileIntelligenceStatistics.miStatsData.hasNetworkError = true

        val miStatsData = mobileIntelligenceStatistics.miStatsData.networkErrorStatisticsData
        with(miStatsData) {
            setRequest(request)
            response?.let { setResponse(it) }
            exception?.let { setException(it) }
            connectionType = deviceDataProvider.networkType
            carrier = deviceDataProvider.carrier
        }

        val path = request.url().toString()
        // There is no else branch, so a path matching neither pattern keeps whatever errorType
        // clearStatsData left.
        when {
            path.contains("smart_card_tracking_event") ||
                    path.contains("smart_cards_search") ->
                mobileIntelligenceStatistics.miStatsData.errorType = "Mobile Intelligence Cards"
            path.contains("direct_flights_dates_search") ->
                mobileIntelligenceStatistics.miStatsData.errorType = "Mobile Intelligence Direct Flights"
        }
        // The event takes no arguments; the details for this failure were written into miStatsData
        // beforehand.
        val event = AsStatisticsEvent.MobileIntelligence
        mobileIntelligenceStatistics.sendEvent(event)
    }

}
