/*
 * Warms Fresco's disk cache with logo images for the first ten gate ids, so later screens can show
 * them without waiting on the network. Each URL is built from a gate id, the logo size read from
 * dimension resources and a gravity picked by layout direction. The URL is then handed to the
 * image pipeline with a subscriber that ignores both success and failure. A done flag makes every
 * call after the first return at once.
 */
package com.calbelor.gates

import android.content.res.Resources
import android.net.Uri

import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.ixdelia.utils.DeviceInfo

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class GatesLogosPrefetcher(resources: Resources, private val deviceInfo: DeviceInfo) {

    /**
     * Only the first ten entries are prefetched, so the order of this array decides which logos
     * are warmed.
     */
    private val mainGatesIds = arrayOf(
        2, 1, 37, 29, 55, 1005, 97, 1006, 92, 1007, 39, 1008, 1009, 1010, 1011, 1012, 1013,
        1014, 1015, 1016, 1017, 1018, 1019, 1020, 1021
    )
    private val gateLogoWidth: Int by lazy { resources.getDimensionPixelSize(R.dimen.hl_gate_logo_width) }
    private val gateLogoHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.hl_gate_logo_height) }
    /**
     * Created on the first prefetch; its single thread runs the subscriber callbacks, which do
     * nothing.
     */
    private val backgroundExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Set once every request has been issued, not once they finish, so a failed download is not
     * retried by a later call.
     */
    private var done: Boolean = false

    fun prefetchMainGatesLogos() {
        if (done) {
            return
        }

        val gateLogoUrls = mainGatesIds.take(10).map { gateId ->
            val gravity = if (deviceInfo.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
            ImageUrlProvider.gateLogoImage(gateId, gateLogoWidth, gateLogoHeight, gravity)
        }

        gateLogoUrls.forEach { gateLogoUrl ->
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gateLogoUrl))
                .setProgressiveRenderingEnabled(true)
                .build()
            // Only the encoded bytes go to disk, so the result type is Void and nothing is decoded
            // here.
            val dataSource: DataSource<Void> = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null)
            dataSource.subscribe(object : BaseDataSubscriber<Void>() {
                override fun onNewResultImpl(dataSource: DataSource<Void>) = Unit

                override fun onFailureImpl(dataSource: DataSource<Void>) = Unit
            }, backgroundExecutor)
        }

        done = true
    }
}
