/*
 * Holds the title, message and button text resource ids of a one-button dialog, with its click
 * listener.
 */
package com.calbelor.ui.dialog

import android.view.View

import androidx.annotation.StringRes

data class OneButtonDialogContent(
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val btn: Int,
    val clickListener: View.OnClickListener
)
