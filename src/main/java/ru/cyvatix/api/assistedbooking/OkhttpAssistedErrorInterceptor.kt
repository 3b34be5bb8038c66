/*
 * An OkHttp interceptor that passes each call through unchanged and reports failures to
 * statistics. Thrown exceptions are logged, reported unless their class is exactly IOException,
 * and rethrown. Completed calls with a non-2xx status are logged and reported, and the response is
 * still returned to the caller. Each report sends an AssistedStatisticsEvent.Error with the
 * request, the network type and the carrier.
 */
package ru.cyvatix.api.assistedbooking

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.cyvatix.api.OkhttpErrorInterceptor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

import timber.log.Timber

class OkhttpAssistedErrorInterceptor(
    private val asAppStatistics: AsAppStatistics,
    private val deviceDataProvider: DeviceDataProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response

        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            Timber.tag(OkhttpErrorInterceptor::class.java.simpleName).e(e)
            // The exact-class check skips only a plain IOException; subclasses such as
            // SocketTimeoutException are still reported.
            if (e.javaClass != IOException::class.java) {
                sendNetworkErrorEvent(request, e, null)
            }
            throw e
        }

        // isSuccessful covers codes 200 to 299, so a 404 is reported yet returned normally.
        if (!response.isSuccessful) {
            Timber.tag(OkhttpErrorInterceptor::class.java.simpleName).e(
                "intercepted error: url: " + request.url() + "  code: " + response.code() + " message: " + response.message()
            )
            sendNetworkErrorEvent(request, null, response)
        }
        return response
    }

    private fun sendNetworkErrorEvent(
        request: Request,
        e: Exception?,
        response: Response?
    ) {
        // The two call sites pass either an exception or a response, never both, and the request
        // is always set.
        val data = NetworkErrorStatisticsData().apply {
            e?.let { setException(it) }
            response?.let { setResponse(it) }
            setRequest(request)
            connectionType = deviceDataProvider.networkType
            carrier = deviceDataProvider.carrier
        }
        asAppStatistics.sendEvent(AssistedStatisticsEvent.Error(data))
    }
}
