/*
 * Collects details of a failed network call from an OkHttp request, response and exception. Url,
 * headers, error code and exception fields can only be filled through the three setters, while
 * carrier and connection type are assigned directly. Each setter fills only its own fields, so any
 * of them may be skipped.
 */
package ru.cyvatix.statistics.data

import okhttp3.Request
import okhttp3.Response

import ru.cyvatix.network.NetworkConnectionType

class NetworkErrorStatisticsData {

    var url: String? = null
        private set
    var errorCode: Int? = null
        private set
    var deviceHeaders: String? = null
        private set
    var serverHeaders: String? = null
        private set
    var carrier: String? = null
    var connectionType: NetworkConnectionType? = null
    var exceptionName: String? = null
        private set
    var exceptionMessage: String? = null
        private set

    /**
     * Header names and values are kept as one string from OkHttp's Headers.toString.
     */
    fun setRequest(request: Request) {
        deviceHeaders = request.headers().toString()
        url = request.url().toString()
    }

    /**
     * Uses the simple class name, which is empty for an anonymous exception class; the message may
     * be null.
     */
    fun setException(exception: Exception) {
        exceptionName = exception.javaClass.simpleName
        exceptionMessage = exception.message
    }

    /**
     * Records the status code whatever its value.
     */
    fun setResponse(response: Response) {
        errorCode = response.code()
        serverHeaders = response.headers().toString()
    }

}
