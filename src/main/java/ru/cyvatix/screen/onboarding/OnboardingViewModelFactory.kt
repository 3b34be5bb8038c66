/*
 * Builds the five onboarding pages as OnboardingItemViewModel objects from the string, color and
 * drawable resources reached through the held Context. createPagesList calls the page builders in
 * a fixed order, so list index 0 holds page 1 and index 4 holds page 5. The titles of pages 1 and
 * 5 and the message of page 4 are formatted with the app label read from the package manager. Page
 * 1 also highlights two substrings of its title with background colour spans, and isTablet adds
 * one extra picture to pages 2 and 4.
 */
package ru.cyvatix.screen.onboarding

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R

class OnboardingViewModelFactory(
    private val context: Context,
    private val isTablet: Boolean
) {

    /**
     * Each call creates new view models and reads the resources again, so nothing is cached
     * between calls.
     */
    fun createPagesList() = listOf(
        createPage1(),
        createPage2(),
        createPage3(),
        createPage4(),
        createPage5()
    )

    fun createPage1(): OnboardingItemViewModel {
        val title = context.getString(
            R.string.onboarding_header_slide1,
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )
        // A SpannableString is needed so that setSpan can attach colour ranges to the already
        // formatted title.
        val titleSpannable = SpannableString(title)
        // The highlight string must occur in the formatted title for every locale. indexOf finds
        // only its first occurrence; for example, a title "Find tickets and hotels" with the
        // highlight "tickets" gets a span from 5 to 12.
        val highlight1 = context.getString(R.string.onboarding_span_tickets)
        titleSpannable.setSpan(
            BackgroundColorSpan(ContextCompat.getColor(context, R.color.lightBlue)),
            titleSpannable.indexOf(highlight1),
            titleSpannable.indexOf(highlight1) + highlight1.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same rule holds for the second highlight, which uses a different background colour.
        val highlight2 = context.getString(R.string.onboarding_span_hotels)
        titleSpannable.setSpan(
            BackgroundColorSpan(ContextCompat.getColor(context, R.color.red_20op)),
            titleSpannable.indexOf(highlight2),
            titleSpannable.indexOf(highlight2) + highlight2.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val subtitle = context.getString(R.string.onboarding_message_slide1)
        val subtitleSpannable = SpannableString(subtitle)

        // The second picture carries its own tint colour and showNewBadge, while the first uses
        // the defaults.
        return OnboardingItemViewModel(
            false,
            titleSpannable,
            subtitleSpannable,
            listOf(
                OnboardingPictureViewModel(R.drawable.ic_plane_diag),
                OnboardingPictureViewModel(R.drawable.nav_hotels, R.color.red, showNewBadge = true)
            )
        )
    }

    /**
     * listOfNotNull drops the null tablet entry, so phones get three pictures and tablets get
     * four, with ic_finance shown twice.
     */
    fun createPage2(): OnboardingItemViewModel {
        return OnboardingItemViewModel(
            false,
            SpannableString(context.getString(R.string.onboarding_header_slide2)),
            SpannableString(context.getString(R.string.onboarding_message_slide2)),
            listOfNotNull(
                OnboardingPictureViewModel(R.drawable.ic_instant_mix),
                OnboardingPictureViewModel(R.drawable.ic_calendar),
                OnboardingPictureViewModel(R.drawable.ic_finance),
                if (isTablet) OnboardingPictureViewModel(R.drawable.ic_finance) else null
            )
        )
    }

    fun createPage3(): OnboardingItemViewModel {
        return OnboardingItemViewModel(
            false,
            SpannableString(context.getString(R.string.onboarding_header_slide3)),
            SpannableString(context.getString(R.string.onboarding_message_slide3)),
            listOf(
                OnboardingPictureViewModel(R.drawable.nav_subscriptions),
                OnboardingPictureViewModel(R.drawable.ic_res_fav, R.color.red)
            )
        )
    }

    /**
     * This is the only page built with true as its first argument. All of its pictures are flagged
     * isPhoto.
     */
    fun createPage4(): OnboardingItemViewModel {
        return OnboardingItemViewModel(
            true,
            SpannableString(context.getString(R.string.onboarding_header_slide4)),
            SpannableString(
                context.getString(
                    R.string.onboarding_message_slide4,
                    context.packageManager.getApplicationLabel(context.applicationInfo)
                        .toString()
                )
            ),
            listOfNotNull(
                OnboardingPictureViewModel(R.drawable.img_discover_slide_1, isPhoto = true),
                OnboardingPictureViewModel(R.drawable.img_discover_slide_2, isPhoto = true),
                OnboardingPictureViewModel(R.drawable.img_discover_slide_3, isPhoto = true),
                if (isTablet) {
                    // The fourth discover image is added only on tablets, giving three photos on
                    // phones and four on tablets.
                    OnboardingPictureViewModel(
                        R.drawable.img_discover_slide_4,
                        isPhoto = true
                    )
                } else null
            )
        )
    }

    /**
     * The title is formatted with the app label, as on page 1, but it gets no highlight spans.
     */
    fun createPage5(): OnboardingItemViewModel {
        val title = context.getString(
            R.string.onboarding_header_slide5,
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )
        return OnboardingItemViewModel(
            false,
            SpannableString(title),
            SpannableString(context.getString(R.string.onboarding_message_slide5)),
            listOf(
                OnboardingPictureViewModel(R.drawable.ic_passport),
                OnboardingPictureViewModel(R.drawable.ic_ticket)
            )
        )
    }

}
