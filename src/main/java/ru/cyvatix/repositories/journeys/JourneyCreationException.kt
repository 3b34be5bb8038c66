/*
 * Throwable carrying an HTTP status code, request and response header text, a URL and an optional
 * cause.
 */
package ru.cyvatix.repositories.journeys

class JourneyCreationException(
        val statusCode: Int,
        val requestHeaders: String,
        val responseHeaders: String,
        val url: String,
        cause: Throwable? = null
) : Throwable(cause)
