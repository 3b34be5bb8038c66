/*
 * Builds an error message from a string resource and optionally appends a short description of a
 * throwable in parentheses. The instance method takes its context from the data provider's app.
 * The companion methods can be called directly with any context.
 */
package ru.cyvatix.network

import android.content.Context
import retrofit2.HttpException
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.source.DeviceDataProvider

class NetworkErrorStringComposer(private val dataProvider: DeviceDataProvider) {

    fun getErrorMessage(resourceId: Int, throwable: Throwable?): String {
        return getErrorMessage(dataProvider.app, resourceId, throwable)
    }

    companion object {
        /**
         * Returns an empty string when context is null. For example, resource text "Network error"
         * with an HttpException of status 404 gives "Network error (code 404)", and an IOException
         * gives "Network error (IOException)".
         */
        fun getErrorMessage(context: Context?, resourceId: Int, throwable: Throwable?): String {
            var errorString = ""
            if (context != null) {
                var genericErrorText: String? = context.getString(resourceId)

                if (throwable != null) {
                    genericErrorText += " (${getExceptionText(throwable)})"
                }

                genericErrorText?.let {
                    errorString = it
                }
            }
            return errorString
        }

        fun getExceptionText(throwable: Throwable): String {
            return when (throwable) {
                is HttpException -> "code ${throwable.code()}"
                is ServerException -> "code ${throwable.responseCode}"
                else -> throwable.javaClass.simpleName
            }
        }
    }
}
