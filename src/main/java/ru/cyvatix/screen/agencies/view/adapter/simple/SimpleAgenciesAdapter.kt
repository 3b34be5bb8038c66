/*
 * Lists agencies from a list fixed at construction, one row each with price, agency name and an
 * optional mobile-version icon. Tapping a row posts an AgencyItemClickedEvent on the bus carrying
 * the row's gate and term keys.
 */
package ru.cyvatix.screen.agencies.view.adapter.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.utils.PriceUtil

class SimpleAgenciesAdapter(private val items: List<AgencyItemViewModel>) :
    RecyclerView.Adapter<SimpleAgenciesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_agency_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: AgencyItemViewModel) {
            with(containerView) {
                // The price text is built by PriceUtil from the price and the passenger count.
                findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPriceWithCurrency(item.price, item.passengersCount)
                findViewById<TextView>(R.id.tvAgency).text = item.agencyName
                // GONE, not INVISIBLE, so a hidden icon takes no space in the row.
                findViewById<ImageView>(R.id.ivMobileVersion).visibility = if (item.hasMobileVersion) View.VISIBLE else View.GONE
                // A new listener is set on each bind, replacing the old one, so a reused row never
                // fires with the item it showed before.
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // Here adapterPosition is the third argument and 0 the fourth, whereas
                        // TermsAdapter passes listIndex and then adapterPosition.
                        BusProvider.getInstance().post(AgencyItemClickedEvent(item.gateKey, item.termKey, adapterPosition, 0))
                    }
                })
            }
        }
    }
}
