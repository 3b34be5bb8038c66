package com.calbelor.api.error

import com.google.gson.JsonParseException
import com.google.protobuf.InvalidProtocolBufferException
import okhttp3.HttpUrl
import okhttp3.Request
import okio.Buffer
import retrofit2.HttpException
import java.io.IOException

/**
 * A failed API request: what went wrong, the request's url and body and, for an HTTP error, the
 * response's code and headers. exception is the original error.
 */
class ApiRequestError(
    val kind: Kind,
    val url: HttpUrl,
    val code: Int?,
    val headers: String?,
    val requestBody: String?,
    val exception: Throwable
) : RuntimeException(exception.message, exception) {

    enum class Kind {
        NETWORK,
        HTTP_UNAUTHORIZED,
        HTTP_UNAVAILABLE_FOR_LEGAL_REASONS,
        HTTP_GENERAL,
        CONVERSION,
        UNEXPECTED
    }

    companion object {

        /**
         * A body that can't be read as a protobuf or JSON message is a CONVERSION error even when
         * wrapped, as the protobuf converter wraps it; any other IOException is a NETWORK error.
         */
        fun create(request: Request, exception: Throwable): ApiRequestError {
            val http = exception as? HttpException
            val kind = when {
                http?.code() == 401 -> Kind.HTTP_UNAUTHORIZED
                http?.code() == 451 -> Kind.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS
                http != null -> Kind.HTTP_GENERAL
                isConversionError(exception) -> Kind.CONVERSION
                exception is IOException -> Kind.NETWORK
                else -> Kind.UNEXPECTED
            }
            return ApiRequestError(
                kind = kind,
                url = request.url(),
                code = http?.code(),
                headers = http?.response()?.headers()?.toString(),
                requestBody = request.body()?.let { body -> Buffer().also(body::writeTo).readUtf8() },
                exception = exception
            )
        }

        private fun isConversionError(exception: Throwable): Boolean =
            generateSequence(exception) { it.cause }
                .any { it is InvalidProtocolBufferException || it is JsonParseException }
    }
}
