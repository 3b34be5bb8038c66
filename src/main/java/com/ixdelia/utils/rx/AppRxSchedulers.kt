/*
 * Supplies the app's RxJava schedulers. ui() uses one asynchronous main-looper scheduler, and io()
 * and computation() hand back RxJava's shared pools. The init block makes RxAndroid's mainThread()
 * return that same scheduler once this object is first touched.
 */
package com.ixdelia.utils.rx

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AppRxSchedulers : RxSchedulers {

    private val asyncMainThreadScheduler = run {
        val mainLooper = Looper.getMainLooper()
        // Passing true posts messages as asynchronous, so sync barriers that hold back the main
        // queue until a frame do not delay them.
        AndroidSchedulers.from(mainLooper, true)
    }

    init {
        // Make RxAndroid to return `asyncMainThreadScheduler` for AndroidSchedulers.mainThread()
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { asyncMainThreadScheduler }
        RxAndroidPlugins.setMainThreadSchedulerHandler { asyncMainThreadScheduler }
    }

    override fun ui(): Scheduler = asyncMainThreadScheduler

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()
}
