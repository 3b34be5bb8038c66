/*
 * Shows the subscribe card in the results list. While the direction is not subscribed, the card
 * shows a button, and a tap on it disables the button and posts a DirectionSubscribeEvent tagged
 * "results card" on the shared bus. On every bind, the subscribed flag of the FavouritesViewModel
 * decides which description is shown and whether the button is visible.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.results_favorite_card_view.*
import kotlinx.android.synthetic.main.results_favorite_card_view.view.*
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.FavouritesViewModel
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.utils.Hacks

class FavouritesDelegate : AbsListItemAdapterDelegate<FavouritesViewModel, ResultItem, FavouritesDelegate.ViewHolder>() {
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean {
        return item is FavouritesViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = layoutInflater.inflate(R.layout.results_favorite_card_view, parent, false)
        // These lines run once per created holder and use the view's own synthetic accessors,
        // since no holder exists yet. Bind later overwrites tvDescription through showButton or
        // hideButton, so of these two only the icon set here survives a bind.
        itemView.ivFav.setImageResource(SubscriptionResourcesProvider.placeHolderIcon)
        itemView.tvDescription.setText(SubscriptionResourcesProvider.subscriptionResultCardText)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewModel: FavouritesViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(viewModel)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View
            get() = itemView

        fun bind(viewModel: FavouritesViewModel) {
            // A recycled holder may arrive in the other state, so both branches set the text and
            // visibility explicitly.
            if (!viewModel.subscribed) {
                showButton()
            } else {
                hideButton()
            }

            btnToFavorite.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    // The button is disabled at once so that repeat taps do nothing until the next
                    // bind. showButton is the only place that enables it again.
                    btnToFavorite.isEnabled = false
                    val event = DirectionSubscribeEvent("results card")
                    BusProvider.getInstance().post(event)
                }
            }
        }

        fun showButton() {
            tvDescription.text = itemView.context.getString(R.string.label_favorite_card_description)
            btnToFavorite.visibility = View.VISIBLE
            btnToFavorite.isEnabled = true
        }

        /**
         * isEnabled is left unchanged because a GONE button cannot be tapped.
         */
        fun hideButton() {
            tvDescription.text = itemView.context.getString(R.string.label_favorite_card_description_subscribed)
            btnToFavorite.visibility = View.GONE
        }
    }
}
