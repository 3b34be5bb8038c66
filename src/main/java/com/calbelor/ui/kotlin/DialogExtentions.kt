/*
 * Builds a dialog from a DialogBuilder lambda, wraps it in an AlertDialogFragment and adds that
 * fragment immediately.
 */
package com.calbelor.ui.kotlin

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calbelor.ui.fragment.AlertDialogFragment
import timber.log.Timber

fun Fragment.showDialog(tag: String? = null, func: DialogBuilder.() -> Unit) {
    // Nothing is built when the fragment has no activity. Nothing is shown when it has no fragment
    // manager.
    activity?.let {
        DialogBuilder(AlertDialog.Builder(it))
            .apply(func).create()
            .run { AlertDialogFragment.create(this) }
            .also { fragment ->
                fragmentManager?.let { fragment.show(it, tag) }
            }
    }
}

fun DialogFragment.show(manager: FragmentManager, tag: String?) {
    val transaction = manager.beginTransaction()
        .add(this, tag)
    try {
        // Any exception from the immediate commit is only logged, so the dialog simply does not
        // appear.
        transaction.commitNowAllowingStateLoss()
    } catch (e: Exception) {
        Timber.d("Cant open dialog %s", this.javaClass.simpleName)
    }
}
