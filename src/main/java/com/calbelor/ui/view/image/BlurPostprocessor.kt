/*
 * A Fresco postprocessor that draws the source into a bitmap scaled down by scaleRatio. It
 * box-blurs that smaller bitmap in place and returns it. Blurring the smaller bitmap keeps the
 * blur cheap, and the radius is scaled down to match.
 */
package com.calbelor.ui.view.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor

class BlurPostprocessor(
    private val iterations: Int = 1,
    private val blurRadius: Int = 20,
    private val scaleRatio: Int = 4
): BasePostprocessor() {

    private val mPaint: Paint = Paint()

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        System.nanoTime().let { startTime ->
            val destBitmapReference = bitmapFactory.createBitmap(sourceBitmap.width / scaleRatio, sourceBitmap.height / scaleRatio)
            try {
                val bitmap = destBitmapReference.get()
                Canvas(bitmap).drawBitmap(sourceBitmap, null, Rect(0, 0, bitmap.width, bitmap.height), mPaint)
                IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, iterations, blurRadius / scaleRatio)
                // The clone goes to the caller, and finally then closes the local reference, so
                // the bitmap stays alive only through the returned reference.
                return checkNotNull(CloseableReference.cloneOrNull(destBitmapReference))
            } finally {
                CloseableReference.closeSafely(destBitmapReference)
            }
        }
    }

    override fun getPostprocessorCacheKey(): SimpleCacheKey {
        // The key includes all three parameters, so different blur settings never share cached
        // results.
        return SimpleCacheKey("native.blur.$iterations.$blurRadius.$scaleRatio")
    }

}
