package com.calbelor.common.fresco

import android.app.ActivityManager
import android.content.Context
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams

/**
 * Fresco's decoded-image cache sized by the app's memory class: a quarter of it, at most 256
 * images, the whole of it evictable.
 */
class BitmapMemoryCacheParamsSupplier(context: Context) : Supplier<MemoryCacheParams> {

    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    override fun get(): MemoryCacheParams {
        val maxCacheSize = activityManager.memoryClass * 1024 * 1024 / 4
        return MemoryCacheParams(
            maxCacheSize,
            MAX_CACHE_ENTRIES,
            maxCacheSize,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
    }

    private companion object {
        const val MAX_CACHE_ENTRIES = 256
    }
}
