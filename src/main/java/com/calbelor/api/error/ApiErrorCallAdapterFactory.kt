package com.calbelor.api.error

import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Wraps the adapters of another factory so that a failed Single call fails with an
 * ApiRequestError, which the errorHandler sees first. Other adapted types pass unchanged.
 */
class ApiErrorCallAdapterFactory(
    private val original: CallAdapter.Factory,
    private val errorHandler: NetworkErrorHandler
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {

            override fun responseType(): Type = adapter.responseType()

            override fun adapt(call: Call<Any>): Any {
                val adapted = adapter.adapt(call)
                return if (adapted is Single<*>) {
                    adapted.onErrorResumeNext { error: Throwable ->
                        val apiError = ApiRequestError.create(call.request(), error)
                        errorHandler.handleApiError(apiError)
                        Single.error(apiError)
                    }
                } else {
                    adapted
                }
            }
        }
    }
}
