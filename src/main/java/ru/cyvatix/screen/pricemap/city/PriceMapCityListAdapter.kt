/*
 * Renders price-map directions as rows of city image, name, price and dates, and hands the tapped
 * row's direction to onItemClick. Assigning directions redraws all rows, and a click finds its
 * item from the holder's position at tap time.
 */
package ru.cyvatix.screen.pricemap.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.city_list_item.view.*

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

class PriceMapCityListAdapter :
	RecyclerView.Adapter<PriceMapCityListAdapter.CityViewHolder>() {

	var onItemClick: (PriceMapDirectionModel) -> Unit = { }

	var directions: List<PriceMapDirectionModel> = emptyList()
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
		val view = LayoutInflater
			.from(parent.context)
			.inflate(R.layout.city_list_item, parent, false)
		return CityViewHolder(view).also { holder -> view.setOnClickListener {
			// The position is read when the tap happens. It is ignored if it is NO_POSITION, which
			// happens during a layout update, or if the double-click guard rejects the tap.
			val position = holder.adapterPosition
			if(position != RecyclerView.NO_POSITION && !Hacks.needToPreventDoubleClick())
				onItemClick(directions[position])
		} }
	}

	override fun getItemCount(): Int {
		return directions.size
	}

	override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
		holder.bind(directions[position])
	}

	inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		fun bind(direction: PriceMapDirectionModel): PriceMapDirectionModel {
			with(itemView) {
				val size = resources.getDimensionPixelSize(R.dimen.city_item_image_size)
				// The city code is looked up synchronously from the destination IATA while
				// binding. The image is requested at the pixel size of the item dimension.
				ivCity.setImageURI(ImageUrlProvider.citySquareImage(
					CyvatixDependencies
						.get()
						.placesRepository()
						.getCityCodeForIataSync(direction.destinationIata),
					size
				))
				tvCity.text = direction.destinationCity
				tvPrice.text = PriceUtil.formatPriceWithCurrency(direction.price.toLong(), 1)
				val from = DateUtils.convertDateFromTo(
					direction.departureDate,
					"yyyy-MM-dd",
					"dd MMMM"
				)
				val to = direction.returnDate
					?.let { DateUtils.convertDateFromTo(it, "yyyy-MM-dd", "dd MMMM") }

				// A one-way trip has no return date, so only the departure date is shown.
				// Otherwise range_template joins both dates.
				if (to != null) {
					tvDates.text = context.getString(R.string.range_template, from, to)
				} else {
					tvDates.text = from
				}
			}
			return direction
		}
	}
}
