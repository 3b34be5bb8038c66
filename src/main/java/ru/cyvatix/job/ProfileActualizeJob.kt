/*
 * A background worker that refreshes profile data through the app component's updater, but only
 * when the device is online. Being offline still counts as success, and any exception is logged
 * and returned as failure.
 */
package ru.cyvatix.job

import android.content.Context

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import ru.cyvatix.di.AppComponent
import ru.cyvatix.utils.AndroidUtils

import timber.log.Timber

class ProfileActualizeJob(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result = try {
        if (AndroidUtils.isOnline(applicationContext)) {
            AppComponent.get().profileDataUpdater().actualizeData()
            Timber.v("Profile actualize Job finished successfully")
        }
        Result.success()
    } catch (e: Exception) {
        Timber.e(e, "Profile actualize Job finished with error")
        Result.failure()
    }
}
