package com.calbelor.api.error

/**
 * Told of every failed API request before the error reaches the caller.
 */
interface NetworkErrorHandler {

    fun handleApiError(error: ApiRequestError)
}
