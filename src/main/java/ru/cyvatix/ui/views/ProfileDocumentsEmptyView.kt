package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The profile's help block shown while the user has no documents.
 */
class ProfileDocumentsEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
