/*
 * Constraint layout that, once its XML children exist, hides the secondItem block on devices older
 * than KitKat.
 */
package ru.cyvatix.screen.profile.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cyvatix.base.R

class UserNotRegisteredView
@JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // Runs after inflation so the child can be found; on KitKat or newer nothing changes.
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            findViewById<LinearLayout>(R.id.secondItem).visibility = View.GONE
        }
    }
}
