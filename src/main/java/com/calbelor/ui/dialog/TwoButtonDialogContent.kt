/*
 * Holds the texts and click listeners for a two-button dialog. The message may come from a
 * resource id, plain text or neither, since both default to null.
 */
package com.calbelor.ui.dialog

import android.view.View

import androidx.annotation.StringRes

data class TwoButtonDialogContent(
    @StringRes val title: Int,
    @StringRes val message: Int? = null,
    @StringRes val firstBtnTxtId: Int,
    @StringRes val secondBtnTxtId: Int,
    val firstBtnClickListener: View.OnClickListener,
    val secondBtnClickListener: View.OnClickListener,
    val messageText: String? = null
)
