/*
 * Builds Fresco drawee hierarchies with a 300 ms fade. There are optional rotating-arc progress
 * images, color backgrounds and rounded corners. Its factory methods combine these options for
 * default images and room preview photos.
 */
package com.calbelor.ui.view.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.facebook.drawee.drawable.AutoRotateDrawable
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.calbelor.ui.view.R

object ImageHierarchyFactory {

    @JvmStatic
    fun createDefault(context: Context): GenericDraweeHierarchy {
        // The default hierarchy shows the loading spinner over the item background color.
        return create(context, true, R.color.hl_sr_item_bkg)
    }

    /**
     * This hierarchy has rounded corners only, with no progress image or background.
     */
    fun createRoomPreviewPhoto(context: Context, cornersRadius: Float): GenericDraweeHierarchy {
        return GenericDraweeHierarchyBuilder(context.resources)
            .setFadeDuration(300)
            .setRoundingParams(RoundingParams.fromCornersRadius(cornersRadius))
            .build()
    }

    /**
     * This is the placeholder variant: a background color and rounded corners, but no spinner.
     */
    fun createRoomPreviewPlaceholderPhoto(context: Context, cornersRadius: Float): GenericDraweeHierarchy =
        create(context, false, R.color.hl_sr_item_bkg).apply {
            roundingParams = RoundingParams.fromCornersRadius(cornersRadius)
        }

    fun create(
        ctx: Context,
        withLoading: Boolean,
        backColor: Int?
    ): GenericDraweeHierarchy {
        val builder = GenericDraweeHierarchyBuilder(ctx.resources)
            .setFadeDuration(300)

        if (withLoading) {
            builder.setProgressBarImage(createLoadDrawable(ctx))
        }

        // backColor is a color resource id, resolved here; null leaves the hierarchy without a
        // background.
        if (backColor != null) {
            builder.setBackground(ColorDrawable(ContextCompat.getColor(ctx, backColor)))
        }

        return builder.build()
    }

    fun createLoadDrawable(ctx: Context): Drawable {
        val loading = LoadingDrawable().apply {
            setSize(ctx.resources.getDimensionPixelSize(R.dimen.hl_sr_progress_size))
            setArcWidth(ctx.resources.getDimensionPixelOffset(R.dimen.hl_sr_arc_width))
            setBackColor(ContextCompat.getColor(ctx, R.color.black_pct_20))
        }
        // Wraps the arc in a drawable that keeps rotating it, with 1500 as the interval.
        return AutoRotateDrawable(loading, 1500)
    }

}
