/*
 * Shows a region choice dialog with rows for the current country, a recommended country and "other
 * region", and turns each row click into a ViewAction pushed into a relay given by the factory.
 * The dialog changes no settings itself; the relay's subscriber does. The three fields are set
 * only through create, so an instance the system rebuilds has them all null.
 */
package ru.cyvatix.ui.dialogs.regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.utils.MonkeySafeClickListener
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class RegionalSettingsDialog : AsAlertDialog() {
    companion object Factory {
        /**
         * Fields are assigned on the new instance rather than put into arguments, so they exist
         * only for this instance and are not restored with the fragment.
         */
        fun create(recommendedLocale: Locale,
                   currentLocale: Locale,
                   viewActionsStream: Relay<RegionalSettingsView.ViewAction>) = RegionalSettingsDialog().apply {
            this.recommendedLocale = recommendedLocale
            this.currentLocale = currentLocale
            this.viewActionsStream = viewActionsStream
        }
    }

    /**
     * Null until create sets it; a null locale leaves its row without text from here and without a
     * click listener.
     */
    private var recommendedLocale: Locale? = null
    private var currentLocale: Locale? = null
    private var viewActionsStream: Relay<RegionalSettingsView.ViewAction>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitle(R.string.regional_settings_dialog_title)
        setMessage(R.string.regional_settings_dialog_message)
        // The custom view is built before the header and buttons bar are hidden, so the dialog
        // shows only the title, the message and the three rows.
        setCustomView(createContentView(inflater, container))

        hideHeader()
        hideButtonsBar()

        // Back press and outside touches do not close the dialog, so one of the three rows must be
        // chosen. When the fields were lost on recreation the rows do nothing, so closing is allowed.
        setCancelable(viewActionsStream == null)
        return view
    }

    private fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val contentView = inflater.inflate(R.layout.dialog_regional_settings, container, false)
        // The captured locale is sent unchanged on click; the presenter compares its country with
        // the default locale, so tapping the current row closes the dialog without a change.
        currentLocale?.let {
            contentView.findViewById<TextView>(R.id.currentRegion).apply {
                // displayCountry gives the country name in the default locale's language, and
                // capitalize only upper-cases its first character.
                text = it.displayCountry?.capitalize()
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        viewActionsStream?.accept(RegionalSettingsView.ViewAction.OnRegionSelected(it))
                    }
                })
            }
        }
        recommendedLocale?.let {
            contentView.findViewById<TextView>(R.id.recommendedRegion).apply {
                text = it.displayCountry?.capitalize()
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        viewActionsStream?.accept(RegionalSettingsView.ViewAction.OnRegionSelected(it))
                    }
                })
            }
        }
        //setup other region button
        contentView.findViewById<TextView>(R.id.otherRegion).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActionsStream?.accept(RegionalSettingsView.ViewAction.OnOtherRegionButtonClick)
                }
            })
        }

        return contentView
    }

    /**
     * Only calls super; nothing here is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
