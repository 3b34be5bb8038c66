/*
 * OkHttp interceptor that redirects a request only while MockHostParams.shouldMockHost is set. A
 * request is redirected when MockUrlFinder matches its URL against a key of
 * MockHostParams.hostsMap. The mapped host and port replace the originals, the scheme becomes
 * plain http, and path and query are kept. Unmatched requests, and every request when mocking is
 * off, pass on unchanged.
 */
package ru.cyvatix.networkmock

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MockHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = if (MockHostParams.shouldMockHost) {
            val request = chain.request()
            mockUrlIfNecessary(request)
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }

    private fun mockUrlIfNecessary(request: Request): Request {
        val requestUrl = request.url()
        val mocked = MockUrlFinder.findMockedUrl(requestUrl, MockHostParams.hostsMap)

        return if (mocked != null) {
            val newUrl = mockHost(requestUrl, mocked)
            val newRequest = request.newBuilder()
            newRequest.url(newUrl)
            return newRequest.build()
        } else {
            request
        }
    }

    // mockedHost is expected in "host:port" form
    private fun mockHost(url: HttpUrl, mockedHost: String): HttpUrl {
        val split = mockedHost.split(":")
        val host = split[0]
        val port = split[1]
        val newUrl = url.newBuilder()
        newUrl.host(host)
        newUrl.port(port.toInt())
        newUrl.scheme("http")
        return newUrl.build()
    }
}
