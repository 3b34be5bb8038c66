/*
 * Computes pixel sizes for hotel photos from the activity's display size and orientation, using
 * fixed aspect ratios per usage. Screen width and height are read from the display on every
 * access, so they reflect the current rotation.
 */
package com.calbelor.ui.view.image

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import com.calbelor.ui.utils.Size
import com.calbelor.utils.AndroidUtils

class HotelPhotoSizeCalculator(val context: Activity) {

    /**
     * The given context must be an Activity or this cast throws.
     */
    constructor(context: Context) : this(context as Activity)

    private companion object {
        const val AspectRatioListItem = 2.46f
        const val AspectRatioCardItem = 1.78f
        const val AspectRatioSmallItem = 1.33f

        private const val WIDE_IMAGE_SCREEN_RATIO = 2
        private const val REGULAR_IMAGE_SCREEN_RATIO = 3
    }

    val screenWidth
        get() = Point().also(display::getSize).x

    val screenHeight
        get() = Point().also(display::getSize).y

    private val display: Display = context.windowManager.defaultDisplay

    fun calculateHotelScreenPhotoSize(): Size {
        if (AndroidUtils.isLandscape(context)) {
            return calculateHotelScreenPhotoSizeForWideScreens()
        }
        return calculatePagerImageSize()
    }

    fun calculatePagerImageSize(): Size {
        // In portrait this is the width; otherwise it is the height. With 1080 and the card ratio,
        // the result is 1080 x 606.
        val width = if (AndroidUtils.isPortrait(context)) screenWidth else screenHeight
        val ratio = if (AndroidUtils.isLong(context)) AspectRatioSmallItem else AspectRatioCardItem
        return Size(width, (width / ratio).toInt())
    }

    /**
     * Integer division happens first. A height of 1080 gives 1080 / 3 * 2 = 720, so the photo
     * takes two thirds of the screen height.
     */
    fun calculateHotelScreenPhotoSizeForWideScreens() =
        Size(screenWidth, screenHeight / REGULAR_IMAGE_SCREEN_RATIO * WIDE_IMAGE_SCREEN_RATIO)

    fun calculateGalleryImageSize(): Size {
        val points = screenWidth
        return Size(points, (points / AspectRatioCardItem).toInt())
    }

    fun calculateHotelPoiImageSize(): Size {
        val width = screenWidth
        return Size(width, (width / AspectRatioListItem).toInt())
    }
}
