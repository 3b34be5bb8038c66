/*
 * A card entry form for number, expiry, CVV and cardholder name, built on ConstraintLayout, whose
 * child fields are looked up by id each time they are used. onFinishInflate sets input types and
 * length limits, then attaches text watchers. The watchers reformat the number into four-digit
 * groups and the expiry into "MM YY", and swap the payment-system icon as the leading digits
 * change. Detection tries the longest matching prefix first: four digits, then three, then two.
 * isDataValid marks each bad field with an error, and retrieveData packs the fields into a
 * CreditCardModel with a spaceless number and a year-first date.
 */
package ru.cyvatix.screen.assistedbooking.payment.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import ru.cyvatix.base.R
import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.ui.views.TextInputLayout

class CreditCardView
@JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextInputLayout>(R.id.etCardNumber).setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        findViewById<TextInputLayout>(R.id.etCardDate).setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        findViewById<TextInputLayout>(R.id.etCvv).setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        findViewById<TextInputLayout>(R.id.etCardholderName).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

        // Five characters fit the "MM YY" form the date watcher produces; four is the CVV maximum,
        // so valid CVVs are three or four digits long.
        findViewById<TextInputLayout>(R.id.etCardDate).setFilters(arrayOf(InputFilter.LengthFilter(5)))
        findViewById<TextInputLayout>(R.id.etCvv).setFilters(arrayOf(InputFilter.LengthFilter(4)))

        // Watchers can only attach once the children are inflated, which is why this happens here
        // rather than in the constructor.
        setUpNumberView()
        setUpDateView()

        // Sets the icon for any number already present at inflation, before the watcher has seen a
        // change.
        setUpPaymentIcon(findViewById<TextInputLayout>(R.id.etCardNumber).text.toString())
    }

    /**
     * Use this method to check if entered data is valid
     */
    fun isDataValid(): Boolean {
        // Every check runs even after one fails, so all invalid fields show their error at the
        // same time.
        var isValid = true

        if (findViewById<TextInputLayout>(R.id.etCardNumber).text.isEmpty() ||
            !validateLuhn(findViewById<TextInputLayout>(R.id.etCardNumber).text.toString())
        ) {
            findViewById<TextInputLayout>(R.id.etCardNumber).showError()
            isValid = false
        }
        // A CVV of under three digits fails; the length filter already caps it at four.
        if (findViewById<TextInputLayout>(R.id.etCvv).text.length < 3) {
            findViewById<TextInputLayout>(R.id.etCvv).showError()
            isValid = false
        }
        if (!isDateValid(findViewById<TextInputLayout>(R.id.etCardDate).text.toString())) {
            findViewById<TextInputLayout>(R.id.etCardDate).showError()
            isValid = false
        }
        if (findViewById<TextInputLayout>(R.id.etCardholderName).text.isEmpty()) {
            findViewById<TextInputLayout>(R.id.etCardholderName).showError()
            isValid = false
        }
        return isValid
    }

    fun retrieveData(): CreditCardModel {
        // The number keeps only its digits because the watcher inserted just spaces; the date
        // comes back as "YYYYMM", for example "12 25" becomes "202512".
        return CreditCardModel(
            findViewById<TextInputLayout>(R.id.etCardNumber).text.toString().replace(" ", ""),
            prepareDateString(),
            findViewById<TextInputLayout>(R.id.etCvv).text.toString(),
            findViewById<TextInputLayout>(R.id.etCardholderName).text.toString()
        )
    }

    // Plain holder for the values read by retrieveData; expDate uses the year-first form built by
    // prepareDateString.
    data class CreditCardModel(
        val number: String,
        val expDate: String,
        val cvv: String,
        val cardholderName: String
    )

    fun setCardholderName(name: String) {
        findViewById<TextInputLayout>(R.id.etCardholderName).setText(name)
    }

    fun setUpNumberView() {
        findViewById<TextInputLayout>(R.id.etCardNumber).addTextChangedListener(object : TextWatcherAdapter() {
            // Cleared while the watcher rewrites the text, so that the re-entrant callbacks caused
            // by replace do nothing.
            var watchTextChanges = true
            // Text from the previous onTextChanged, used to tell whether the first four digits
            // changed.
            var currentText = ""
            override fun afterTextChanged(s: Editable) {
                if (!watchTextChanges) return

                watchTextChanges = false

                var fourthGroup = removeAllNonDigitSymbols(s.toString())

                // Keeps at most 19 digits; anything pasted beyond that is dropped.
                if (fourthGroup.length > 19) {
                    fourthGroup = fourthGroup.substring(0, 19)
                }

                var result = ""
                var splitIndex = 0
                // splitIndex counts spaces already added, so a space follows every fourth digit:
                // lengths 4, 9, 14 and 19 match 0, 1, 2 and 3 mod 4. After four spaces the test
                // never matches again, so 19 digits give "1234 5678 9012 3456 789". No space is
                // added after the last digit.
                fourthGroup.asSequence().forEachIndexed { index, char ->
                    result += char
                    if (result.length % 4 == splitIndex && index != fourthGroup.length - 1) {
                        result += " "
                        splitIndex++
                    }
                }

                // Rewriting only on change avoids replacing text that is already correctly
                // formatted.
                if (s.toString() != result) {
                    s.replace(0, s.length, result)
                }
                watchTextChanges = true
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (watchTextChanges) {
                    val fourthGroup = removeAllNonDigitSymbols(s.toString())
                    // The icon is only recomputed when the four-digit prefix changes or fewer than
                    // four digits exist. A "4175" prefix is always rechecked, because the
                    // six-digit 417500 Electron prefix can only be decided after more digits
                    // arrive.
                    if (currentText.length >= 4 && fourthGroup.length >= 4) {
                        if (currentText.substring(0, 4) != fourthGroup.substring(0, 4) || fourthGroup.startsWith("4175")
                        ) {
                            setUpPaymentIcon(fourthGroup)
                        }
                    } else {
                        setUpPaymentIcon(fourthGroup)
                    }
                }
                // Updated even while reformatting is in progress, so the next comparison sees the
                // formatted text.
                currentText = s.toString()
            }
        })
    }

    fun setUpDateView() {

        findViewById<TextInputLayout>(R.id.etCardDate).addTextChangedListener(object : TextWatcherAdapter() {
            var watchTextChanges = true
            override fun afterTextChanged(s: Editable) {
                if (!watchTextChanges) return

                watchTextChanges = false

                val dateText = removeAllNonDigitSymbols(s.toString())

                var result = ""
                // Puts a space after the month once a further digit follows, so "1225" becomes "12
                // 25".
                dateText.asSequence().forEachIndexed { index, char ->
                    result += char
                    if (result.length == 2 && index != dateText.length - 1) {
                        result += " "
                    }
                }

                if (s.toString() != result) {
                    s.replace(0, s.length, result)
                }
                watchTextChanges = true
            }
        })

        // Shows the date divider only while the hint sits raised, and hides it when the hint
        // returns into the field.
        findViewById<TextInputLayout>(R.id.etCardDate).hintViewListener = object : TextInputLayout.HintViewListener {
            override fun onHintUp() {
                findViewById<FrameLayout>(R.id.tvDateDivider).visibility = View.VISIBLE
            }

            override fun onHintDown() {
                findViewById<FrameLayout>(R.id.tvDateDivider).visibility = View.GONE
            }
        }
    }

    private fun setUpPaymentIcon(fourthGroup: String) {
        val paymentSystem = detectPaymentSystem(fourthGroup)
        // Hides the icon when no system matches, including for empty input.
        if (paymentSystem != null) {
            findViewById<ImageView>(R.id.ivPaymentSystem).setImageResource(getPaymentSystemIcon(paymentSystem))
            findViewById<ImageView>(R.id.ivPaymentSystem).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivPaymentSystem).visibility = View.GONE
        }
    }

    /**
     * Detects credit card payment system by the first entered 4 digits
     */
    fun detectPaymentSystem(paysystemCode: String): PaymentSystem? {
        // A leading 4 always goes to the Visa check. Every other prefix goes through the four-,
        // three- and two-digit tables, so longer prefixes win: "6521" gives RU_PAY, not the
        // DISCOVER of "65".
        return when {
            paysystemCode.isEmpty() -> null
            paysystemCode.substring(0, 1).toInt() == 4 -> getVisaType(paysystemCode)
            else -> parse4DigitsCode(paysystemCode)
        }
    }

    fun parse4DigitsCode(paysystemCode: String): PaymentSystem? {
        // Shorter input falls through to the three-digit table. For example, "5105" misses here
        // and at three digits, then matches 51 as MASTER_CARD.
        if (paysystemCode.length < 4) return parse3DigitsCode(paysystemCode)
        return when (paysystemCode.substring(0, 4).toInt()) {
            3095 -> PaymentSystem.DINERS_CLUB
            6521 -> PaymentSystem.RU_PAY
            6011 -> PaymentSystem.DISCOVER
            in 2221..2720 -> PaymentSystem.MASTER_CARD
            in 2200..2204 -> PaymentSystem.MIR
            in 3528..3589 -> PaymentSystem.JCB
            5019, 4571 -> PaymentSystem.DANKORT
            else -> parse3DigitsCode(paysystemCode)
        }
    }

    fun parse3DigitsCode(paysystemCode: String): PaymentSystem? {
        // For example, "3001" matches 300 and gives DINERS_CLUB before the two-digit table is
        // reached.
        if (paysystemCode.length < 3) return parse2DigitsCode(paysystemCode)
        return when (paysystemCode.substring(0, 3).toInt()) {
            639 -> PaymentSystem.MAESTRO
            in 300..305 -> PaymentSystem.DINERS_CLUB
            else -> parse2DigitsCode(paysystemCode)
        }
    }

    fun parse2DigitsCode(paysystemCode: String): PaymentSystem? {
        // Single digits never match, so one entered digit other than 4 shows no icon.
        if (paysystemCode.length < 2) return null
        return when (paysystemCode.substring(0, 2).toInt()) {
            in 51..55 -> PaymentSystem.MASTER_CARD
            34, 37 -> PaymentSystem.AMERICAN_EXPRESS
            50, 67, in 56..58 -> PaymentSystem.MAESTRO
            36, in 38..39 -> PaymentSystem.DINERS_CLUB
            64, 65 -> PaymentSystem.DISCOVER
            62 -> PaymentSystem.UNION_PAY
            60 -> PaymentSystem.RU_PAY
            else -> null
        }
    }

    fun getVisaType(paysystemCode: String): PaymentSystem {
        // Prefixes compare as strings via startsWith, so 417500 needs all six digits entered;
        // shorter input stays VISA.
        val electronTypes = listOf(4026, 417500, 4405, 4508, 4844, 4913, 4917)
        val isElectron = electronTypes.any { paysystemCode.startsWith(it.toString()) }
        return if (isElectron) PaymentSystem.VISA_ELECTRON else PaymentSystem.VISA
    }

    fun getPaymentSystemIcon(paymentSystem: PaymentSystem): Int {
        // Used as an expression, this when must cover every PaymentSystem constant, so a new
        // constant needs an icon branch here.
        return when (paymentSystem) {
            PaymentSystem.VISA -> R.drawable.ic_visa
            PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
            PaymentSystem.MAESTRO -> R.drawable.ic_maestro
            PaymentSystem.MIR -> R.drawable.ic_mir
            PaymentSystem.JCB -> R.drawable.ic_jcb
            PaymentSystem.VISA_ELECTRON -> R.drawable.ic_visaelectron
            PaymentSystem.DISCOVER -> R.drawable.ic_discover
            PaymentSystem.DINERS_CLUB -> R.drawable.ic_dinersclub
            PaymentSystem.DANKORT -> R.drawable.ic_dankort
            PaymentSystem.UNION_PAY -> R.drawable.ic_unionpay
            PaymentSystem.RU_PAY -> R.drawable.ic_rupay
            PaymentSystem.AMERICAN_EXPRESS -> R.drawable.ic_americanexpress
        }
    }

    fun removeAllNonDigitSymbols(dirty: String): String {
        // Already-digit input is returned as is; otherwise every non-digit character is dropped,
        // and empty input yields an empty result.
        return if (TextUtils.isDigitsOnly(dirty)) {
            dirty
        } else {
            dirty.asSequence().filter { it.isDigit() }.joinToString("")
        }
    }

    fun isDateValid(validThru: String): Boolean {
        // Blank text is invalid. For "12 25" the month is 12 and the year 2025, and the card stays
        // valid through the last day of that month, today included. Month values outside 1..12 are
        // rejected.
        return validThru.takeIf { it.isNotBlank() }
            ?.split(" ")
            ?.let {
                val monthValue = it.first().toIntOrNull()
                if (monthValue != null && monthValue in 1..12) {
                    val yearValue = it.last().toIntOrNull()?.plus(2000)
                    if (yearValue != null) {
                        return YearMonth.of(yearValue, monthValue)
                            .atEndOfMonth()
                            .isBefore(LocalDate.now()).not()
                    }
                }
                return false
            }
            ?: false
    }

    fun validateLuhn(ccNumber: String): Boolean {
        // Subtracting the code of '0' maps digits to 0..9, and the filter drops spaces and
        // anything else.
        return ccNumber.toCharArray()
            .map { it.toInt() - 48 }
            .filter { it in 0..9 }
            .reversed()
            .asSequence()
            .mapIndexed { index: Int, number: Int ->
                if (index % 2 != 1) return@mapIndexed number
                return@mapIndexed (2 * number).let { if (it > 9) it - 9 else it }
            }
            .sum()
            .rem(10) == 0
    }

    fun prepareDateString(): String {
        val dateArray = findViewById<TextInputLayout>(R.id.etCardDate).text.toString().split(" ")
        // Takes the text after the space as the two-digit year and the text before it as the
        // month, giving "20" + YY + MM.
        return "20" + dateArray.last() + dateArray.first()
    }

    // Each constant maps to a drawable in getPaymentSystemIcon.
    enum class PaymentSystem {
        VISA,
        MASTER_CARD,
        MAESTRO,
        MIR,
        JCB,
        VISA_ELECTRON,
        DISCOVER,
        DINERS_CLUB,
        DANKORT,
        UNION_PAY,
        RU_PAY,
        AMERICAN_EXPRESS
    }

    companion object
}
