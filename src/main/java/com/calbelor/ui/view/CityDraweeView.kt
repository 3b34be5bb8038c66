/*
 * Loads a city's image with Fresco from a URL sized to the view, and swaps in a new controller
 * that renders progressively.
 */
package com.calbelor.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider

class CityDraweeView(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    /**
     * The work is posted, so width and height are read when the runnable runs rather than at call
     * time.
     */
    fun bindTo(cityId: Int) = post {
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(ImageUrlProvider.cityImage(cityId, width, height)))
            .setProgressiveRenderingEnabled(true)
            .build()
        val newController = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(controller)
            .build()
        setController(newController)
    }
}
