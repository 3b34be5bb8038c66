/*
 * Treats SSL failures, including HTTP 525 and 526 responses, as a signal to switch a host to its
 * static IP in AsDns. The current call still fails with its exception, and only later lookups of
 * that host use the forced IP.
 */
package ru.cyvatix.api

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response

class DnsBypassInterceptor(
    private val dns: AsDns
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        try {
            val response = chain.proceed(request)
            if (!response.isSuccessful) {
                // The response is closed before throwing so its body is released; the thrown
                // exception is then handled by the catch below like a real SSL failure.
                if (response.code() == 525) { response.close(); throw SSLHandshakeException("") }
                if (response.code() == 526) { response.close(); throw SSLException("") }
            }
            return response
        } catch (e: Exception) {
            val host = request.url().host()
            if (e.isSslError()) {
                if (dns.hasStaticIpForHost(host)) {
                    dns.useLocalDnsForHost(host)
                    dns.logResult(host, false, "ssl")
                }
            }
            throw e
        }
    }

    private fun Exception.isSslError() =
        this is SSLHandshakeException || this is SSLPeerUnverifiedException || this is SSLException
}
