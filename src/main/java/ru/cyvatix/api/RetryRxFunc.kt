package ru.cyvatix.api

import rx.functions.Func2

/**
 * RetryRx2Func for RxJava 1 retry: waits timeoutInMls before each of up to retryCount retries.
 */
class RetryRxFunc(timeoutInMls: Int, retryCount: Int) : Func2<Int, Throwable, Boolean> {

    private val retry = RetryRx2Func(timeoutInMls, retryCount)

    override fun call(retryNumber: Int, throwable: Throwable): Boolean = retry.test(retryNumber, throwable)
}
