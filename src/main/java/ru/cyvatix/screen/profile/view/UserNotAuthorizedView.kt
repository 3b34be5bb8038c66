/*
 * LinearLayout subtype that adds no members, so it behaves exactly like a LinearLayout.
 */
package ru.cyvatix.screen.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class UserNotAuthorizedView
@JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
