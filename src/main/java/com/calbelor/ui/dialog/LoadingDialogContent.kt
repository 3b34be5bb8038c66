/*
 * Holds the string resource id of a loading dialog's message.
 */
package com.calbelor.ui.dialog

import androidx.annotation.StringRes

data class LoadingDialogContent(
    @StringRes val message: Int
)
