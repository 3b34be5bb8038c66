/*
 * Small Kotlin extensions that wrap Android view chores: showing and hiding the soft keyboard,
 * reading layout margins, tinting drawables and menu icons, turning clicks, touches and layouts
 * into Rx streams, and snapping a RecyclerView to an item. Each one delegates straight to a
 * platform, AndroidX or RxBinding call. Because they touch views, callers run them on the main
 * thread.
 */
package com.calbelor.ui.utils.kotlin

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.calbelor.ui.R
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.globalLayouts
import com.jakewharton.rxbinding3.view.touches
import com.ixdelia.utils.rx.AppRxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.showKeyboard() =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 1)

fun View.hideKeyboard() =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)

fun View.isRtl(): Boolean = context.resources.getBoolean(R.bool.is_rtl)

/**
 * throttleFirst lets the first click through and drops any others for the next 300 ms on the UI
 * scheduler. For example, taps at 0, 100 and 350 ms give two events.
 */
fun View.singleClicks(): Observable<Unit> = clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())

fun View.singleTouches(): Observable<MotionEvent> = touches()
        .throttleFirst(300, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())


/**
 * Completes on the first global layout callback after subscription, once the view has been
 * measured. If the stream ends with no layout, firstOrError turns that into an error.
 */
fun View.afterMeasured(): Completable = globalLayouts().firstOrError().ignoreElement()

fun View.addBottomPadding(padding: Int) = ViewUtils.addBottomPadding(this, padding)

/**
 * The cast needs layoutParams to be MarginLayoutParams. Any other type throws ClassCastException,
 * and so do the two margin sums below.
 */
val View.bottomMargin: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

val View.verticalMargins: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).run { topMargin + bottomMargin }

/**
 * marginStart and marginEnd follow layout direction, so the sum is the same in RTL and LTR.
 */
val View.horizontalMargins: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).run { marginStart + marginEnd }

fun Drawable.setTintCompat(color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this), color)
}

/**
 * Walks every item by index and tints only those that have an icon. Items without one are skipped.
 */
fun Menu.setTintCompat(color: Int) {
    for (i in 0 until size()) {
        val drawable = getItem(i).icon
        drawable?.setTintCompat(color)
    }
}

/**
 * Jumps to the item at once, then waits until after layout to measure how far it sits from its
 * snapped spot. It then smooth-scrolls by that amount so the SnapHelper's alignment is reached.
 */
fun RecyclerView.snapToPosition(position: Int, snapHelper: SnapHelper) {
    scrollToPosition(position)
    // Posting defers the work until the jump has been laid out, so findViewByPosition can return
    // the view. If the layout manager or the view is missing, the snap is skipped.
    post {
        val layoutManager = layoutManager ?: return@post
        val view = layoutManager.findViewByPosition(position) ?: return@post

        val snapDistance = snapHelper.calculateDistanceToFinalSnap(checkNotNull(this.layoutManager), view)
        if (snapDistance != null) {
            // A zero offset on both axes means the item is already aligned, so no scroll is
            // started.
            if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                smoothScrollBy(snapDistance[0], snapDistance[1])
            }
        }
    }
}

inline fun View.dpToPx(value: Int) = AndroidUtils.dpToPx(context, value)
