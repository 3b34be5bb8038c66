/*
 * Shows a hotels onboarding screen with a header that has one highlighted phrase, a horizontally
 * snapping strip of three slide images and a skip button. Dependencies are injected in
 * onViewCreated before the header, recycler and click handler are set up, so statistics is ready
 * for the scroll listener and for back handling. The skip button calls the activity's back press.
 */
package ru.cyvatix.screen.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_hotels_onboarding.*
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.onboarding.di.DaggerOnboardingComponent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.Hacks

class HotelsOnboardingFragment : BaseFragment() {
    /**
     * Filled by the Dagger component in onViewCreated; reading it before then throws because it is
     * lateinit.
     */
    @Inject
    lateinit var statistics: OnboardingStatistics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_hotels_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DaggerOnboardingComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .inject(this)
        setUpHeader()
        setUpRecycler()
        skipButton.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Sends the hotels tutorial event each time it runs and still returns false.
     */
    override fun onBackPressed() = false.also { statistics.sendHotelsTutorialEvent() }

    private fun setUpHeader() {
        // highlightColor holds text, not a colour: the span covers where that text first occurs in
        // the header.
        val highlightColor = getString(R.string.onboarding_span_hotels)
        // The header string is formatted with the app's label taken from the package manager.
        val appName = getString(
            R.string.onboarding_hotels_header,
            requireContext().let { it.packageManager.getApplicationLabel(it.applicationInfo).toString() }
        )
        val spannable = SpannableString(appName)
        val bgSpan = BackgroundColorSpan(ContextCompat.getColor(checkNotNull(context), R.color.red_20op))
        // Span bounds come from the first match of highlightColor. For example, a match at index
        // 10 of length 6 colours positions 10 through 15.
        spannable.setSpan(
            bgSpan,
            spannable.indexOf(highlightColor),
            spannable.indexOf(highlightColor) + highlightColor.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvHeader.text = spannable
    }

    private fun setUpRecycler() {
        slidesRecycler.layoutManager = LinearLayoutManager(slidesRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        slidesRecycler.adapter = HotelsSlidesAdapter()
        slidesRecycler.setHasFixedSize(true)
        slidesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Forward horizontal or downward movement marks the tutorial as scrolled;
                // scrolling back alone does not.
                if (dx > 0 || dy > 0) {
                    statistics.hotelsTutorialScrolled = true
                }
            }
        })
        // On portrait tablets the padding depends on the recycler's measured width, so setup waits
        // for the first layout with a nonzero size.
        if (isTablet && !isLandscapeTablet) {
            slidesRecycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (slidesRecycler.measuredWidth > 0 && slidesRecycler.measuredHeight > 0) {
                        // The listener removes itself so the padding and snap helper are applied
                        // only once.
                        slidesRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val pageItemWidth = slidesRecycler.resources.getDimensionPixelSize(R.dimen.onboarding_hotels_page_width)
                        // Equal side padding centres one page, e.g. a 1000px recycler with 600px
                        // pages gets 200px on each side.
                        val padding = (slidesRecycler.measuredWidth - pageItemWidth) / 2
                        slidesRecycler.setPadding(padding, 0, padding, 0)
                        GravitySnapHelper(Gravity.START).attachToRecyclerView(slidesRecycler)
                    }
                }
            })
        } else {
            // Elsewhere the snap helper is attached at once, with no padding.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(slidesRecycler)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class HotelsSlidesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val images = listOf(
            R.drawable.img_hotels_onboarding_slide1,
            R.drawable.img_hotels_onboarding_slide2,
            R.drawable.img_hotels_onboarding_slide3
        )

        override fun getItemCount() = images.size
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each page is an image view built in code, as wide as the page dimension, with a
            // height that follows the image.
            val imageView = AppCompatImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                imageView.resources.getDimensionPixelSize(R.dimen.onboarding_hotels_page_width),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // An anonymous holder suffices because binding only sets the image on itemView.
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).setImageResource(images[position])
        }

    }
}
