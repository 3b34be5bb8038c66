/*
 * Gives helpers that branch on API level: one removes a global layout listener, the others build
 * rounded button backgrounds. From Lollipop on, the button background is a RippleDrawable. On
 * older versions it is a StateListDrawable that shows the pressed-color shape. Both paths draw
 * rounded-rectangle ShapeDrawables made by createRoundedCornersDrawable.
 */
package ru.cyvatix.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

object ViewCompatUtils {

    fun removeOnGlobalLayoutListener(view: View, onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
        // removeGlobalOnLayoutListener is the older method name, used below API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        } else {
            view.viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * The ripple's mask layer keeps the ripple inside the rounded corners. pressedColor is only
     * used below Lollipop.
     */
    fun createButtonDrawable(color: Int, pressedColor: Int, rippleColor: Int, cornerRadius: Float): Drawable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    createRoundedCornersDrawable(color, cornerRadius),
                    createRoundedCornersDrawable(rippleColor, cornerRadius)
            ) else createStateListDrawable(
                    createRoundedCornersDrawable(color, cornerRadius),
                    createRoundedCornersDrawable(pressedColor, cornerRadius)
            )

    fun createRoundedCornersDrawable(color: Int, cornerRadius: Float): Drawable {
        // RoundRectShape takes eight radii, an x and a y for each corner, so filling all eight
        // with cornerRadius rounds all four corners the same. The null inset and inner radii give
        // a solid shape.
        val shapeDrawable = ShapeDrawable(RoundRectShape(FloatArray(8) {
            cornerRadius
        }, null, null))
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    fun createStateListDrawable(default: Drawable, pressed: Drawable): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), pressed)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_activated), pressed)
        // StateListDrawable uses the first state set that matches, so the empty catch-all set has
        // to be added last. Pressed, focused and activated all show the pressed drawable.
        stateListDrawable.addState(intArrayOf(), default)
        return stateListDrawable
    }
}
