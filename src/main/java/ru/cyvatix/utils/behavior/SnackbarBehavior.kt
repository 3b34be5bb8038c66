/*
 * Keeps a view clear of a Snackbar in a CoordinatorLayout. Any Snackbar layout counts as a
 * dependency. On every change the view is shifted up by the part of the Snackbar that is showing.
 * When the Snackbar is removed, the view animates back to rest.
 */
package ru.cyvatix.utils.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

import kotlin.math.min

class SnackbarBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // For example, a Snackbar of height 100 at translationY 0 gives -100. At translationY 100
        // or more it gives 0, so the view never moves below its rest position.
        val translationY = min(0f, dependency.translationY - dependency.height)
        child.translationY = translationY
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        child.animate().translationY(0f).setDuration(150).start()
        super.onDependentViewRemoved(parent, child, dependency)
    }
}
