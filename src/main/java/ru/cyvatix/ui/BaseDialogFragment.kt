package ru.cyvatix.ui

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs shown through DialogDelegate.
 */
open class BaseDialogFragment : DialogFragment()
