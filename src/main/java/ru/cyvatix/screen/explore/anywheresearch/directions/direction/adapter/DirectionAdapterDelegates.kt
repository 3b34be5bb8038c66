/*
 * Renders each kind of row in a direction screen's RecyclerView list, with one AdapterDelegates
 * delegate per AnywhereDirectionListItem subtype. Each delegate's isForViewType checks the item's
 * class so the delegates manager can route a position to it. onCreateViewHolder then inflates or
 * builds the row view, and onBindViewHolder fills it. Delegates given a PublishRelay turn user
 * taps into DirectionView.Action values pushed into that relay instead of handling them here. The
 * subscribe row also supports partial rebinding through payloads, refreshing only its switch,
 * progress and click state.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getString
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.AllPricesListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.BlogListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DatesSelectionListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionInfoListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DirectionSubscribeListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.DividerListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.ProgressListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.view.BlogArticlesList
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.view.DirectionInfoItemView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.utils.Hacks

/**
 * Acts only as a namespace; each delegate keeps no state besides the relay it is given.
 */
object DirectionAdapterDelegates {

    class AllPricesButtonDelegate(
        val viewActions: PublishRelay<Any>
    ) : AbsListItemAdapterDelegate<AllPricesListItem, AnywhereDirectionListItem, AllPricesButtonDelegate.AllPricesViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): AllPricesViewHolder {
            // The listener is attached once per created view and never reads the bound item, so it
            // needs no resetting on rebind; onBindViewHolder controls whether taps are accepted
            // through isClickable.
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_direction_all_prices_btn, parent, false)
            view.setOnClickListener {
                // When Hacks.needToPreventDoubleClick() returns true the tap is dropped and no
                // action reaches the relay.
                if (Hacks.needToPreventDoubleClick()) {
                    return@setOnClickListener
                }
                viewActions.accept(DirectionView.Action.OnOtherOffersClick)
            }
            return AllPricesViewHolder(view)
        }

        /**
         * The manager asks each delegate in turn; this one claims only AllPricesListItem rows.
         */
        override fun isForViewType(item: AnywhereDirectionListItem, items: MutableList<AnywhereDirectionListItem>, position: Int): Boolean =
                item is AllPricesListItem

        override fun onBindViewHolder(item: AllPricesListItem, holder: AllPricesViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as ShadowButton).apply {
                // With enabled=false the text gets alpha 0.5 and the view stops being clickable;
                // enabled=true restores alpha 1 and clickability, which matters because a recycled
                // holder keeps whatever the last bind set.
                setTextAlpha(if (item.enabled) 1f else 0.5f)
                isClickable = item.enabled
            }
        }

        class AllPricesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    class BlogArticlesDelegate(
        private val viewActions: PublishRelay<Any>
    ) : AbsListItemAdapterDelegate<BlogListItem, AnywhereDirectionListItem, BlogArticlesDelegate.BlogViewHolder>() {

        /**
         * BlogArticlesList.create builds the row view itself and is handed the relay.
         */
        override fun onCreateViewHolder(parent: ViewGroup): BlogViewHolder = BlogViewHolder(BlogArticlesList.create(parent, viewActions))

        override fun isForViewType(item: AnywhereDirectionListItem, items: MutableList<AnywhereDirectionListItem>, position: Int): Boolean =
                item is BlogListItem

        override fun onBindViewHolder(item: BlogListItem, holder: BlogViewHolder, payloads: MutableList<Any>) {
            holder.bind(item)
        }

        class BlogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The holder's view must be the BlogArticlesList built in onCreateViewHolder; binding
             * passes item.articles to it.
             */
            fun bind(item: BlogListItem) {
                (itemView as BlogArticlesList).setArticles(item.articles)
            }
        }
    }

    class DatesSelectionButtonDelegate(val viewActions: PublishRelay<Any>) :
        AbsListItemAdapterDelegate
        <DatesSelectionListItem,
                AnywhereDirectionListItem, DatesSelectionButtonDelegate.SearchTicketsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): SearchTicketsViewHolder {
            return SearchTicketsViewHolder(
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.item_direction_select_dates_btn,
                    parent,
                    false
                )
            )
        }

        override fun isForViewType(item: AnywhereDirectionListItem,
                                   items: MutableList<AnywhereDirectionListItem>,
                                   position: Int): Boolean = item is DatesSelectionListItem

        override fun onBindViewHolder(item: DatesSelectionListItem, holder: SearchTicketsViewHolder, payloads: MutableList<Any>) {
            // Unlike the all-prices row, the listener is set on every bind, each call replacing
            // the previous one; it ignores the item, so every binding produces the same behaviour.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (Hacks.needToPreventDoubleClick()) {
                        return
                    }
                    viewActions.accept(DirectionView.Action.OnSelectDatesButtonClicked)
                }
            })
        }

        class SearchTicketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    class DirectionAdapterSubscribeDelegate(
        private val viewActions: PublishRelay<Any>
    ) : AbsListItemAdapterDelegate<DirectionSubscribeListItem, AnywhereDirectionListItem, DirectionAdapterSubscribeDelegate.SubscribeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): SubscribeViewHolder =
            SubscribeViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.direction_subscribe_view, parent, false))

        override fun isForViewType(item: AnywhereDirectionListItem, items: MutableList<AnywhereDirectionListItem>, position: Int): Boolean =
            item is DirectionSubscribeListItem

        override fun onBindViewHolder(item: DirectionSubscribeListItem, holder: SubscribeViewHolder, payloads: MutableList<Any>) {
            // A non-empty payload list marks a partial update: the first payload must be a
            // DirectionSubscribeListItem carrying the new state, or the cast throws. Route and
            // dates text are left untouched on that path.
            if (payloads.isNotEmpty()) {
                holder.updateState(payloads.first() as DirectionSubscribeListItem)
            } else {
                holder.bind(item)
            }
        }

        /**
         * Declared inner so the holder can reach the enclosing delegate's viewActions relay.
         */
        inner class SubscribeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: DirectionSubscribeListItem) = with(itemView) {
                // The imported getString helper fills range_template with the item's origin and
                // destination.
                findViewById<TextView>(R.id.tvRoute).text = getString(R.string.range_template, item.origin, item.destination)
                findViewById<TextView>(R.id.tvDates).text = item.dateString
                findViewById<SwitchCompat>(R.id.switchSubscription).isChecked = item.isSubscribed
                setUpProgress(item.isSubscribeInProgress)

                // The listener captures this item, so choosing between subscribe and unsubscribe
                // uses isSubscribed as of this binding; updateState re-registers it so the choice
                // follows the latest state.
                setOnClickListener {
                    if (Hacks.needToPreventDoubleClick()) {
                        return@setOnClickListener
                    }
                    // The spinner is shown at once, before any reply to the action; it is hidden
                    // again only when a later bind or updateState passes
                    // isSubscribeInProgress=false.
                    setUpProgress(true)
                    viewActions.accept(if (item.isSubscribed) {
                        DirectionView.Action.OnUnsubscribeClick
                    } else {
                        DirectionView.Action.OnSubscribeClick
                    })
                }
            }

            /**
             * Partial counterpart of bind: refreshes the switch, progress and click listener, but
             * not the route and dates text.
             */
            fun updateState(item: DirectionSubscribeListItem) = with(itemView) {
                findViewById<SwitchCompat>(R.id.switchSubscription).isChecked = item.isSubscribed
                setUpProgress(item.isSubscribeInProgress)

                setOnClickListener {
                    if (Hacks.needToPreventDoubleClick()) {
                        return@setOnClickListener
                    }
                    setUpProgress(true)
                    viewActions.accept(if (item.isSubscribed) {
                        DirectionView.Action.OnUnsubscribeClick
                    } else {
                        DirectionView.Action.OnSubscribeClick
                    })
                }
            }

            fun setUpProgress(inProgress: Boolean) = with(itemView) {
                // Visibility changes only when the spinner's current state differs from the
                // requested one. Example: spinner GONE and inProgress=true gives false != true, so
                // the spinner becomes VISIBLE and the switch INVISIBLE; calling again with true
                // then changes nothing.
                if ((findViewById<ProgressBar>(R.id.progress).visibility == View.VISIBLE) != inProgress) {
                    findViewById<ProgressBar>(R.id.progress).visibility = if (inProgress) View.VISIBLE else View.GONE
                    // INVISIBLE rather than GONE keeps the switch's space in the layout while the
                    // spinner is shown.
                    findViewById<SwitchCompat>(R.id.switchSubscription).visibility = if (inProgress) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    class DirectionInfoDelegate(
        private val viewActions: PublishRelay<Any>
    ) : AbsListItemAdapterDelegate<DirectionInfoListItem, AnywhereDirectionListItem, DirectionInfoDelegate.DirectionInfoViewHolder>() {

        /**
         * DirectionInfoItemView.create builds the row and is handed the relay.
         */
        override fun onCreateViewHolder(parent: ViewGroup): DirectionInfoViewHolder =
                DirectionInfoViewHolder(DirectionInfoItemView.create(parent, viewActions))

        override fun isForViewType(item: AnywhereDirectionListItem,
                                   items: MutableList<AnywhereDirectionListItem>,
                                   position: Int): Boolean = item is DirectionInfoListItem

        /**
         * Binding is left entirely to DirectionInfoItemView; payloads are ignored, so every update
         * is a full bind.
         */
        override fun onBindViewHolder(item: DirectionInfoListItem,
                                      holder: DirectionInfoViewHolder,
                                      payloads: MutableList<Any>) {
            (holder.itemView as DirectionInfoItemView).bind(item)
        }

        class DirectionInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    class DividerDelegate : AbsListItemAdapterDelegate<DividerListItem, AnywhereDirectionListItem, DividerDelegate.DividerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): DividerViewHolder =
            DividerViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_direction_divider, parent, false))

        override fun isForViewType(item: AnywhereDirectionListItem, items: MutableList<AnywhereDirectionListItem>, position: Int): Boolean =
            item is DividerListItem

        /**
         * Divider rows carry no data, so binding does nothing.
         */
        override fun onBindViewHolder(item: DividerListItem, holder: DividerViewHolder, payloads: MutableList<Any>) = Unit

        class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    class ProgressDelegate : AbsListItemAdapterDelegate<ProgressListItem, AnywhereDirectionListItem, ProgressDelegate.ProgressViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup): ProgressViewHolder =
            ProgressViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_progress_list, parent, false))

        override fun isForViewType(item: AnywhereDirectionListItem, items: MutableList<AnywhereDirectionListItem>, position: Int): Boolean =
            item is ProgressListItem

        /**
         * The progress row is static; nothing is bound.
         */
        override fun onBindViewHolder(item: ProgressListItem, holder: ProgressViewHolder, payloads: MutableList<Any>) = Unit

        class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
