/*
 * RxJava 2 retry predicate that allows a retry while the attempt number is at most retryCount. It
 * blocks the calling thread for timeoutInMls before each allowed retry, and stops retrying if that
 * sleep is interrupted.
 */
package ru.cyvatix.api

import io.reactivex.functions.BiPredicate

import timber.log.Timber

class RetryRx2Func(private val timeoutInMls: Int = DEFAULT_TIMEOUT_IN_MLS,
                   private val retryCount: Int = DEFAULT_RETRY_COUNT) : BiPredicate<Int, Throwable> {

    @Throws(Exception::class)
    override fun test(retry: Int, throwable: Throwable): Boolean {
        // With the defaults, attempts 1 to 3 sleep and return true, and attempt 4 returns false.
        if (retry > retryCount) {
            return false
        }
        try {
            Thread.sleep(timeoutInMls.toLong())
        } catch (e: InterruptedException) {
            Timber.tag("RetryRx2Func").e(e, "RetryRx2Func interrupted")
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt()
            return false
        }
        return true
    }

    companion object {
        const val ONE_RETRY = 1
        const val ONE_SECOND_TIMEOUT = 1000
        const val THREE_SECONDS_TIMEOUT = 3000
        const val DEFAULT_RETRY_COUNT = 3
        /**
         * This is 5000 ms.
         */
        const val DEFAULT_TIMEOUT_IN_MLS = ONE_SECOND_TIMEOUT * 5
    }
}
