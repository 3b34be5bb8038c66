/*
 * Asks the user to rate the app with five stars. Touching a star highlights the stars up to the
 * value in its tag. Releasing records the rating, opens either the store page or a feedback email,
 * and dismisses the dialog. Cancelling and the "remind later" button schedule the dialog to show
 * again, while "never ask again" disables it. The router, interactor and remote config are
 * injected in onCreate from a component built over the app component and a fragment module, and
 * that component is dropped in onDestroy.
 */
package ru.cyvatix.ui.dialogs.apprate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.searching.RateInteractor
import ru.cyvatix.ui.dialogs.apprate.di.DaggerRateDialogComponent
import ru.cyvatix.ui.dialogs.apprate.di.RateDialogComponent
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class RateDialog : AsAlertDialog(), View.OnTouchListener {

    @Inject
    internal lateinit var rateDialogRouter: RateDialogRouter
    @Inject
    internal lateinit var rateInteractor: RateInteractor
    @Inject
    internal lateinit var remoteConfigRepository: AsRemoteConfigRepository

    private var component: RateDialogComponent? = null
    private val stars = ArrayList<View>()
    private lateinit var ratingBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish in onCreate, before any button, cancel or touch handler reads
        // the injected fields.
        if (component == null) {
            component = createComponent()
        }
        component?.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The inflated layout is kept so initStars can find the star views in onViewCreated.
        ratingBar = inflater.inflate(R.layout.dialog_rate_app, container, false)
        setCustomView(ratingBar)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeaderImage(R.drawable.img_rate)
        setTitle(R.string.rate_title)
        setMessage(R.string.rate_text)
        setHeaderBgColor(R.color.d_blue_00BFFF)

        setNegativeBtnText(R.string.rate_never_ask_again)
        setPositiveBtnText(R.string.rate_remind_later)

        initStars(ratingBar)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        rateInteractor.scheduleRateDialogDisplay()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        rateInteractor.disableRateDialog()
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        rateInteractor.scheduleRateDialogDisplay()
    }

    private fun initStars(base: View) {
        stars.apply {
            add(base.findViewById<ImageView>(R.id.star1))
            add(base.findViewById<ImageView>(R.id.star2))
            add(base.findViewById<ImageView>(R.id.star3))
            add(base.findViewById<ImageView>(R.id.star4))
            add(base.findViewById<ImageView>(R.id.star5))
        }

        // This dialog is the touch listener for all five stars. Each star's tag must be null or a
        // string that parses as an Int.
        stars.forEach { it.setOnTouchListener(this) }
    }

    // Each star's tag holds the rating it stands for
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A null tag gives rating 0, so no star is selected.
        val rating = (view.tag as String?)?.toInt() ?: 0
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // For example, tag "3" selects stars 0, 1 and 2 and clears stars 3 and 4.
                for (i in 0 until stars.size)
                    (stars.get(i)).isSelected = i < rating
                // Returning true on ACTION_DOWN makes the star receive the later UP or CANCEL
                // event of the same gesture.
                return true
            }
            // After the rating is handled this falls through to return false.
            MotionEvent.ACTION_UP -> onRateButtonClick((view.tag as? String)?.toInt() ?: 0)
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears every highlight and sends no rating.
                stars.forEach { it.isSelected = false }
                return true
            }
        }

        return false
    }

    private fun onRateButtonClick(rating: Int) {
        rateInteractor.sendAppRate(rating)
        // Ratings 4 and 5 always open the store. Ratings 3 and below open the store only when the
        // remote config flag is set, and otherwise open feedback.
        if (remoteConfigRepository.isGoogleReviewBehavior || rating > 3) {
            rateDialogRouter.goToPlayMarket()
        } else {
            rateDialogRouter.goToFeedback(rating)
        }
        // Dismissing does not go through onCancel, so giving a rating does not schedule the dialog
        // again.
        dismiss()
    }

    private fun createComponent(): RateDialogComponent {
        return DaggerRateDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
    }
}
