/*
 * Extension helpers for Android views, fragments, resources and locales. The two visibility
 * helpers each fade their views with one AnimatorSet, and only views whose alpha or visibility
 * needs to change are animated. The snapshot pair saves and restores the state of SavableFragment
 * children by key, so a restore must see the same children in the same order as the save.
 */
package com.calbelor.utils.kotlin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.core.text.TextUtilsCompat
import androidx.fragment.app.Fragment
import com.google.android.instantapps.InstantApps
import com.ixdelia.navigation.SavableFragment
import java.util.Locale

/**
 * Passes an ACTION_VIEW intent for the app's own URI, request code 1 and no referrer, and returns
 * the library's result unchanged.
 */
fun Activity.showInstallPrompt(): Boolean {
    return InstantApps.showInstallPrompt(
        this,
        Intent(Intent.ACTION_VIEW, Uri.parse("calbelor:/instantapp")),
        1,
        null
    )
}

fun goneViewsWithAnimation(vararg views: View) {
    val set = AnimatorSet()
    views
        .filter { it.visibility == View.VISIBLE && it.alpha != 0f }
        .map {
            ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 0f)
        }
        .let { set.playTogether(it) }

    // Every passed view becomes GONE when the set ends, including views the filter skipped.
    set.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            views.forEach { it.visibility = View.GONE }
        }
    })

    set.start()
}

fun showViewsWithAnimation(vararg views: View) {
    val set = AnimatorSet()
    views
        .filter { it.visibility != View.VISIBLE || it.alpha < 1 }
        .apply {
            forEach {
                // Hidden views start from alpha 0 so they fade in instead of flashing at their old
                // alpha; views that are already visible fade from their current alpha.
                if (it.visibility != View.VISIBLE) {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                }
            }
        }
        .map {
            ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 1f)
        }
        .let { set.playTogether(it) }

    set.start()
}

fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any>): T {
    // Replaces any existing arguments; the same fragment is returned so calls can be chained.
    arguments = bundleOf(*args)
    return this
}

fun Context.getFloatDimension(@DimenRes resId: Int, resolveRefs: Boolean = true): Float {
    val valueHolder = TypedValue()
    resources.getValue(resId, valueHolder, resolveRefs)
    // Returns the raw value read as a float, with no density scaling.
    return valueHolder.float
}

fun Fragment.takeChildSnapshots(): Map<String, Any?> {
    val savables = childFragmentManager.fragments.filterIsInstance<SavableFragment>()
    // The key is the class name plus the child's index among savable children, so two children of
    // class A get the keys A0 and A1.
    return savables.mapIndexed { index, fragment ->
        "${fragment::class.java.name}$index" to fragment.takeSnapshot()
    }.toMap()
}

fun Fragment.restoreChildSnapshots(childSnapshots: Map<String, Any?>) {
    val savables = childFragmentManager.fragments.filterIsInstance<SavableFragment>()
    savables.mapIndexed { index, fragment ->
        fragment.setInitialSnapshot(childSnapshots["${fragment::class.java.name}$index"])
    }
}

fun Fragment.removeFragment(id: Int) {
    val existing = childFragmentManager.findFragmentById(id)
    if (existing != null) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(existing)
        // Does nothing when no child has this id; commit() runs the removal asynchronously.
        transaction.commit()
    }
}

fun Locale.isRtl() = TextUtilsCompat.getLayoutDirectionFromLocale(this) == View.LAYOUT_DIRECTION_RTL
