/*
 * Lets callers obtain UI, I/O and computation schedulers without naming concrete RxJava
 * schedulers.
 */
package com.ixdelia.utils.rx

import io.reactivex.Scheduler

interface RxSchedulers {
    fun ui(): Scheduler
    fun io(): Scheduler
    fun computation(): Scheduler
}
