/*
 * Renders the journey-info list row that holds the notifications switch and the settings button,
 * as one delegate of an AdapterDelegates list adapter. The delegate claims items of type
 * JourneyInfoSettingsViewModel and inflates the row. It hands each new holder the shared
 * JourneySettingsListener. On every bind the holder copies the model into the views and routes
 * both button clicks back to that listener.
 */
package ru.cyvatix.screen.journeyinfo.list.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.synthetic.main.view_journey_info_settings.view.*

import ru.cyvatix.base.R

internal class SettingsDelegate(
    private val journeySettingsListener: JourneySettingsListener,
) : AbsListItemAdapterDelegate<JourneyInfoSettingsViewModel, JourneyInfoListItem, SettingsDelegate.ViewHolder>() {

    override fun isForViewType(item: JourneyInfoListItem, items: MutableList<JourneyInfoListItem>, position: Int): Boolean {
        return item is JourneyInfoSettingsViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_journey_info_settings, parent, false)
        return ViewHolder(view).apply { journeySettingsListener = this@SettingsDelegate.journeySettingsListener }
    }

    override fun onBindViewHolder(
        item: JourneyInfoSettingsViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        viewHolder.bind(item)
    }

    internal class ViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set in onCreateViewHolder right after the holder is built, so it is ready before bind
         * installs the click lambdas that read it.
         */
        lateinit var journeySettingsListener: JourneySettingsListener

        fun bind(model: JourneyInfoSettingsViewModel) {
            itemView.switchNotifications.isChecked = model.notificationsEnabled

            // Both branches set the text, the text color and the icon tint, so a recycled holder
            // never keeps the warning look of an earlier item.
            if (model.showWarning) {
                itemView.btnSettings.text = itemView.resources.getString(R.string.settings) + " (!)"

                val color = ContextCompat.getColor(itemView.context, R.color.red_EB5757)
                itemView.btnSettings.setTextColor(color)
                itemView.imgSettings.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            } else {
                itemView.btnSettings.text = itemView.resources.getString(R.string.settings)

                itemView.btnSettings.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_1F2021))
                itemView.imgSettings.setColorFilter(ContextCompat.getColor(itemView.context, R.color.gray_DADADA), PorterDuff.Mode.SRC_IN)
            }

            // Click handlers are installed again on every bind. This code writes the switch only
            // from model.notificationsEnabled, so its checked state changes when a new model is
            // bound.
            itemView.btnNotifications.setOnClickListener { journeySettingsListener.onToggleNotificationsClicked() }
            itemView.btnSettings.setOnClickListener { journeySettingsListener.onSettingsClicked() }
        }
    }
}
