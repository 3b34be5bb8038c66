/*
 * Inflates one onboarding page into itself and fills it from an OnboardingItemViewModel: the
 * new-badge, the styled header and message, and one OnboardingPictureView per picture model.
 */
package ru.cyvatix.screen.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import ru.cyvatix.base.R

class OnboardingItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_onboarding_item, this, true)
    }

    fun setData(data: OnboardingItemViewModel) {
        // Invisible rather than gone, so the badge keeps its space when hidden.
        findViewById<TextView>(R.id.tvNewBadge).isInvisible = !data.showNewBadge
        findViewById<TextView>(R.id.tvHeader).text = data.header
        findViewById<TextView>(R.id.tvMessage).text = data.message
        // Picture views are appended and existing children are not removed, so each call adds
        // another set.
        data.pictures.forEach { pictureData ->
            findViewById<LinearLayout>(R.id.llImagesContainer).addView(makePictureView(pictureData))
        }
    }

    fun makePictureView(pictureViewModel: OnboardingPictureViewModel): OnboardingPictureView {
        return OnboardingPictureView(context).apply {
            setData(pictureViewModel)
        }
    }

}
