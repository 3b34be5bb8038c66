/*
 * Shows a footer row for the passenger form: a tappable frame that toggles a save-passengers
 * checkbox, a hint line, and an agreements sentence with two tappable phrases. The host first
 * calls setListeners to supply the callbacks, then calls setData to push the checkbox state and
 * whether saving is available. onFinishInflate wires the toggle and builds the clickable
 * agreements text once. All taps reach the host only through the stored callbacks, and those
 * callbacks are read at click time.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.content.Context
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.utils.Hacks

class AssistedBookingFirstStepPassengersFooterView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * These callbacks can only be assigned through setListeners and stay null until then, so taps
     * made earlier are silently ignored by the ?.invoke calls.
     */
    var termsOfUseClicked: (() -> Unit)? = null
        private set
    var privacyClicked: (() -> Unit)? = null
        private set
    var savedStateChanged: ((Boolean) -> Unit)? = null
        private set

    fun setListeners(termsOfUseClicked: () -> Unit, privacyClicked: () -> Unit, savedStateChanged: (Boolean) -> Unit) {
        this.termsOfUseClicked = termsOfUseClicked
        this.privacyClicked = privacyClicked
        this.savedStateChanged = savedStateChanged
    }

    fun setData(viewModel: AssistedPassengersFooterViewModel) {
        findViewById<AppCompatCheckBox>(R.id.cbSavePassengersData).isChecked = viewModel.saveDataChecked
        // When saving is unavailable, the frame is disabled so its click listener cannot toggle
        // the checkbox, it is drawn at 30% opacity, and the hint switches to the already-saved
        // text.
        if (viewModel.savePassengersEnabled) {
            findViewById<FrameLayout>(R.id.btnSavePassengersData).isEnabled = true
            findViewById<FrameLayout>(R.id.btnSavePassengersData).alpha = 1f
            findViewById<TextView>(R.id.tvSavePassengersHint).setText(R.string.assisted_first_step_save_passengers_hint)
        } else {
            findViewById<FrameLayout>(R.id.btnSavePassengersData).isEnabled = false
            findViewById<FrameLayout>(R.id.btnSavePassengersData).alpha = 0.3f
            findViewById<TextView>(R.id.tvSavePassengersHint).setText(R.string.assisted_first_step_save_passengers_hint_already_saved)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The checkbox is flipped first and its new value is then read back, so the callback
        // receives the state after the toggle: a box that was unchecked reports true.
        findViewById<FrameLayout>(R.id.btnSavePassengersData).setOnClickListener {
            // The whole tap is dropped when Hacks.needToPreventDoubleClick returns true.
            if (Hacks.needToPreventDoubleClick()) return@setOnClickListener

            val cbSavePassengersData = findViewById<AppCompatCheckBox>(R.id.cbSavePassengersData)
            cbSavePassengersData.isChecked = !cbSavePassengersData.isChecked
            savedStateChanged?.invoke(cbSavePassengersData.isChecked)
        }

        setUpAgreementsString()
    }

    private fun setUpAgreementsString() {
        val termsOfUsePart = resources.getString(R.string.assisted_first_step_save_passengers_agreements_terms_of_use)
        val privacyPart = resources.getString(R.string.assisted_first_step_save_passengers_agreements_privacy)
        // Both phrases are inserted as format arguments, and the spans are later placed by
        // searching for that same text in the formatted result.
        val agreementsString = SpannableString(
            resources.getString(
                R.string.assisted_first_step_save_passengers_agreements, termsOfUsePart, privacyPart
            )
        )
        createClickableSpan(termsOfUsePart, agreementsString) {
            if (!Hacks.needToPreventDoubleClick(700)) {
                termsOfUseClicked?.invoke()
            }
        }
        createClickableSpan(privacyPart, agreementsString) {
            if (!Hacks.needToPreventDoubleClick(700)) {
                privacyClicked?.invoke()
            }
        }
        findViewById<TextView>(R.id.tvAgreements).apply {
            text = agreementsString
            // Without LinkMovementMethod, the ClickableSpans would never receive touch events.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(context, R.color.primary)
        }
    }

    private fun createClickableSpan(part: String, agreementsString: SpannableString, action: () -> Unit) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = action.invoke()
        }
        // indexOf returns the first occurrence, so the phrase must appear in the formatted string.
        // Example: a part of length 5 found at index 10 gives the span 10..15.
        val start = agreementsString.indexOf(part)
        val end = start + part.length
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not included in
        // it.
        agreementsString.setSpan(clickableSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
