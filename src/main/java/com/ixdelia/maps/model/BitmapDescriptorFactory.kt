package com.ixdelia.maps.model

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory as OriginalBitmapDescriptorFactory

/**
 * Each call wraps the Play services descriptor in this package's BitmapDescriptor type.
 */
object BitmapDescriptorFactory {

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(OriginalBitmapDescriptorFactory.fromBitmap(image))

    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(OriginalBitmapDescriptorFactory.fromResource(resourceId))
}
