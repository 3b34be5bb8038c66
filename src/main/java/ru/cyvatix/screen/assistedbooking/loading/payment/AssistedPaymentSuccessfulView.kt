/*
 * Hosts the successful-payment screen in a scroll view and serves as the view side of its
 * presenter. On inflate it creates the presenter and injects it through the hosting
 * AssistedBookingActivity's loading component. It also wires the hotel promo's search button to
 * that presenter. setUpView is the data entry point: it bolds the email inside the confirmation
 * text, hands proposalSign to the presenter and asks it to fill the promo, then fills the ticket
 * view. The presenter calls back through the interface methods to show or hide the promo, toggle
 * its spinner and raise an error toast.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.ixdelia.fonts.TypefaceSpan
import com.ixdelia.maps.model.LatLng
import com.ixdelia.ui.utils.getString
import ru.cyvatix.base.R
import ru.cyvatix.mvp.view.MvpScrollView
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView.PaymentSuccessTicketModel
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.HotelsPromoView
import ru.cyvatix.utils.AndroidUtils

class AssistedPaymentSuccessfulView(
    context: Context,
    attrs: AttributeSet
) : MvpScrollView<AssistedPaymentViewInterface, AssistedPaymentSuccessfulPresenter>(context, attrs),
    AssistedPaymentViewInterface {

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The presenter is set before injection, since injection fills this same instance. If the
        // context is not an AssistedBookingActivity, injection is skipped and the presenter's
        // lateinit fields stay unset.
        setPresenter(createPresenter())

        (context as? AssistedBookingActivity)?.loadingComponent?.inject(presenter)

        // Only tablets show the plane image.
        if (AndroidUtils.isTablet(context)) {
            adaptToTablet()
        }

        findViewById<HotelsPromoView>(R.id.vHotelsPromo).onSearchButtonClick {
            presenter.onHotelsSearchClick()
        }
    }

    fun adaptToTablet() {
        findViewById<AppCompatImageView>(R.id.ivPlane).visibility = VISIBLE
    }

    override fun createPresenter() = AssistedPaymentSuccessfulPresenter()

    override fun setUpHotelsView(coordinates: LatLng?, cityName: String?) {
        // The promo appears only when both coordinates and city name are known. If either is null
        // it is set to GONE, so it takes no layout space.
        if (coordinates != null && cityName != null) {
            findViewById<HotelsPromoView>(R.id.vHotelsPromo).visibility = View.VISIBLE
            findViewById<HotelsPromoView>(R.id.vHotelsPromo).setUp(coordinates, cityName)
        } else {
            findViewById<HotelsPromoView>(R.id.vHotelsPromo).visibility = View.GONE
        }
    }

    override fun showHotelsSearchProgress(show: Boolean) {
        findViewById<HotelsPromoView>(R.id.vHotelsPromo).showProgress(show)
    }

    override fun showHotelsSearchError() {
        Toasts.Hotels.showHotelsSearchStartError(context)
    }

    fun setUpView(viewModel: PaymentSuccessTicketModel, email: String) {
        val text = this.getString(R.string.payment_success_email, email)
        findViewById<TextView>(R.id.tvEmail).text = createFontSpan(email, text)

        // This must come before the next two calls, which read proposalSign through the presenter.
        presenter.proposalSign = viewModel.proposalSign

        presenter.setUpHotelsPromoView()
        // Marks the screen as filled, so a later detach sends the purchase event.
        presenter.onViewDisplayed()

        findViewById<PaymentSuccessTicketView>(R.id.ticketView).setData(viewModel)
    }

    // Makes the given part of the text bold
    fun createFontSpan(part: String, text: String): SpannableString {
        val spannable = SpannableString(text)
        val robotoBoldTypeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_bold), Typeface.NORMAL)
        // Only the first match of part is bolded. For example, email "a@b" in "Sent to a@b" gives
        // start 8 and end 11.
        val start = text.indexOf(part)
        val end = start + part.length
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from turning bold.
        spannable.setSpan(
            TypefaceSpan(robotoBoldTypeface),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
