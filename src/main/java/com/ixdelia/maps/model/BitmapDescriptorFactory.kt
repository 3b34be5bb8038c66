/*
 * Builds BitmapDescriptor wrappers around descriptors made by the Play services factory, either
 * from a bitmap or a resource id, or from a drawable rendered into a bitmap first.
 */
package com.ixdelia.maps.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptorFactory as OriginalBitmapDescriptorFactory

object BitmapDescriptorFactory {

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(OriginalBitmapDescriptorFactory.fromBitmap(image))

    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(OriginalBitmapDescriptorFactory.fromResource(resourceId))

    /**
     * Draws the drawable at its own size into a bitmap.
     */
    @JvmStatic
    fun fromVectorDrawable(context: Context, resourceId: Int): BitmapDescriptor {
        // Throws IllegalStateException if the resource yields no drawable.
        val drawable = checkNotNull(AppCompatResources.getDrawable(context, resourceId))
        // A drawable with no intrinsic size reports -1, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        // Bounds must match the bitmap, or the drawable draws at its previous bounds, which are
        // empty by default.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return fromBitmap(bitmap)
    }
}
