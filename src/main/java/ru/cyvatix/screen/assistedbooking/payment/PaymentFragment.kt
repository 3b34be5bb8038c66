/*
 * Payment screen fragment. It shows the total, one tappable row per passenger and a card form, and
 * hands each user action to the PaymentPresenter from the activity's payment component. The
 * presenter drives the screen back through the PaymentView methods. setData fills the screen, and
 * showProgress and hideProgress wrap the payment. The outcome comes back as an error dialog, an
 * error panel or the success view. Presenter state is saved in onSaveInstanceState and restored in
 * onCreate, and successShown changes what back does.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulView
import ru.cyvatix.screen.assistedbooking.payment.ui.CreditCardView
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentProgressView
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView
import ru.cyvatix.ui.dialogs.assistedBooking.AssistedBookingPriceChangedDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * The booking's last step: the total, the passengers (each can be taken back to the form), the
 * card, then the outcome of the payment.
 */
class PaymentFragment : BaseMvpFragment<PaymentView, PaymentPresenter>(), PaymentView, BackPressable {

    /**
     * Set when showPaymentSuccess runs and never reset. Only after that does back tell the
     * presenter to close from the results.
     */
    private var successShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AssistedBookingActivity)?.paymentComponent?.presenter?.let { setPresenter(it) }
        // Restored in onCreate, before onViewCreated calls viewCreated, so the presenter has its
        // saved state when the view asks for data.
        savedInstanceState?.let { presenter.restoreState(it) }
    }

    override fun createPresenter(): PaymentPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.title_payment))
        val creditCard = view.findViewById<CreditCardView>(R.id.creditCardView)
        view.findViewById<View>(R.id.btnPay).setOnClickListener {
            // The presenter is called only when the card form reports its data valid; otherwise
            // the tap does nothing here.
            if (!Hacks.needToPreventDoubleClick() && creditCard.isDataValid()) presenter.onBuyClicked(creditCard.retrieveData())
        }
        view.findViewById<View>(R.id.tvAgreement).setOnClickListener { presenter.paymentAgreementClicked() }
        view.findViewById<View>(R.id.btnErrorClose).setOnClickListener {
            // The panel is hidden before the presenter is told; showErrorView makes it visible
            // again.
            view.findViewById<View>(R.id.llPaymentError).visibility = View.GONE
            presenter.errorViewClosed()
        }
        presenter.viewCreated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Presenter state goes into the bundle before the superclass saves its own.
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /** After a successful payment, back leaves the booking. */
    override fun onBackPressed(): Boolean {
        // Always returns false, so the back press is still handled the normal way after the
        // presenter is told.
        if (successShown) presenter.closeAssistedFromResults()
        return false
    }

    override fun setData(viewModel: PaymentViewModel) {
        // Does nothing when called before the view exists or after it is destroyed, unlike the
        // other view methods, which use requireView and throw.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvTotalPrice).text =
            getString(R.string.payment_total_amount, PriceUtil.formatPrice(viewModel.price, true, viewModel.currency, emptyList()))
        view.findViewById<CreditCardView>(R.id.creditCardView).setCardholderName(viewModel.cardholderName)
        val passengers = view.findViewById<LinearLayout>(R.id.llPassengers)
        // Rows are rebuilt on each call, so a repeated setData replaces the list instead of adding
        // to it.
        passengers.removeAllViews()
        // Each pair is a name and a document number. The row shows the name, a dot and the edit
        // label, and a tap sends that number to editDocument.
        viewModel.passengers.forEach { (name, documentNumber) ->
            passengers.addView(TextView(requireContext()).apply {
                text = "$name · ${getString(R.string.assisted_payment_edit)}"
                setOnClickListener { presenter.editDocument(documentNumber) }
            })
        }
    }

    override fun showProgress() {
        requireView().findViewById<PaymentProgressView>(R.id.progressView).apply {
            setText(getString(R.string.payment_processing))
            visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        requireView().findViewById<View>(R.id.progressView).visibility = View.GONE
    }

    override fun showPaymentError(message: String, title: Int) {
        // The dialog has only an OK button, which closes it and calls nothing else.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Resolves the message resource to a string and shows the same dialog as the method above.
     */
    override fun showPaymentError(message: Int, title: Int) = showPaymentError(getString(message), title)

    override fun showPaymentSuccess(ticketModel: PaymentSuccessTicketView.PaymentSuccessTicketModel, email: String) {
        successShown = true
        requireView().findViewById<AssistedPaymentSuccessfulView>(R.id.paymentSuccessView).apply {
            visibility = View.VISIBLE
            setUpView(ticketModel, email)
        }
    }

    /** The user pays the new price or leaves the booking. */
    override fun showPriceChangedDialog(delta: Double, currency: String) {
        // Continuing sends the card data read from the form at the moment of the tap. Closing
        // calls the presenter's dialog-specific close.
        createDialog(AssistedBookingPriceChangedDialog.create(delta, currency,
            { presenter.continueBuyButtonClicked(requireView().findViewById<CreditCardView>(R.id.creditCardView).retrieveData()) },
            { presenter.closeAssistedButtonClickedFromDialog() }))
    }

    override fun showErrorView() {
        requireView().findViewById<View>(R.id.llPaymentError).visibility = View.VISIBLE
    }

    /** What the payment screen shows: the total, each passenger with its document number, the card's holder. */
    data class PaymentViewModel(
        val price: Double,
        val currency: String,
        val passengers: List<Pair<String, String>>,
        val cardholderName: String
    )
}
