/*
 * Answers the hotel API's requests in-process, so tests run the production call adapter and
 * protobuf converter without a network. The OkHttp interceptor records each request and then
 * builds its answer from the per-path table that answer and fail fill. Failures that the call
 * adapter turns into ApiRequestError reach errors through the NetworkErrorHandler passed to
 * ApiErrorCallAdapterFactory. Tests set answers first, call api, then read requests and errors.
 */
package com.calbelor.api

import com.calbelor.api.error.ApiErrorCallAdapterFactory
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.error.NetworkErrorHandler
import com.google.protobuf.MessageLite
import com.ixdelia.utils.BuildInfo
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory

/**
 * The hotel API played by an interceptor: each path answers with the response set for it, 404
 * when none is. The Retrofit set-up is the network module's, without its interceptors.
 */
class FakeHotelApi(appType: BuildInfo.AppType = BuildInfo.AppType.CALBELOR) {

    val requests = mutableListOf<Request>()
    val errors = mutableListOf<ApiRequestError>()
    /**
     * Keyed by the encoded path alone, so query parameters never pick an answer; setting a path
     * again replaces its earlier answer.
     */
    private val answers = mutableMapOf<String, (Request) -> Response>()

    val api = CalbelorApi(
        Retrofit.Builder()
            .baseUrl("https://api.test/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                val request = chain.request()
                requests += request
                // The interceptor never calls chain.proceed, so nothing leaves the process.
                answers[request.url().encodedPath()]?.invoke(request) ?: respond(request, 404, ByteArray(0))
            }).build())
            .addCallAdapterFactory(ApiErrorCallAdapterFactory(RxJava2CallAdapterFactory.create(), object : NetworkErrorHandler {
                override fun handleApiError(error: ApiRequestError) {
                    errors += error
                }
            }))
            .addConverterFactory(ProtoConverterFactory.create())
            .build(),
        appType, "host", "token"
    )

    fun answer(path: String, message: MessageLite) = answer(path, 200, message.toByteArray())

    fun answer(path: String, code: Int, body: ByteArray) {
        answers[path] = { respond(it, code, body) }
    }

    fun fail(path: String, error: java.io.IOException) {
        // The exception is thrown from inside the interceptor, so the call fails as if the
        // connection had dropped.
        answers[path] = { throw error }
    }

    /**
     * OkHttp's Response.Builder refuses to build without a message, so an empty one is set.
     */
    private fun respond(request: Request, code: Int, body: ByteArray) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
        .body(ResponseBody.create(MediaType.parse("application/x-protobuf"), body))
        .build()
}
