/*
 * Lists the cities of a price-map group sorted by price, with a count label and a close button.
 * create puts the directions in the arguments and onCreate reads them back. onViewCreated sorts
 * them on an io thread and hands the result to the adapter on the main thread. onDestroyView
 * disposes that work so its result is dropped once the view is gone. From Lollipop on, the header
 * gains elevation after the list scrolls.
 */
package ru.cyvatix.screen.pricemap.city

import android.annotation.TargetApi
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_price_map_city_list.*

import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.base.R
import ru.cyvatix.constants.PriceMapPinReferrer
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.Hacks

import timber.log.Timber

class PriceMapCityListFragment : BaseFragment() {

	private var directions: List<PriceMapDirectionModel> = emptyList()

	private var disposable: Disposable? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The instance survives configuration changes, so directions stays loaded while only the
		// view is rebuilt.
		retainInstance = true
		@Suppress("UNCHECKED_CAST")
		arguments?.getSerializable("directions")?.let {
			directions = it as ArrayList<PriceMapDirectionModel>
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_price_map_city_list, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val adapter = PriceMapCityListAdapter().apply {
			// A tap opens the city overlay. It then stores the origin IATA as the statistics city
			// and sends a pin-select event with the GROUP referrer.
			onItemClick = {
				(baseActivity as MainActivity)
					.appRouter
					.openOverlay(PriceMapCityFragment.create(it))

				appComponent().exploreStatistics().apply {
					statisticsData.city = it.originIata
					sendEvent(ExploreStatisticsEvent.PriceMapPinSelect(PriceMapPinReferrer.GROUP))
				}
			}
		}

		rvCities.adapter = adapter

		// The unsorted list is counted here, which gives the same size as the sorted list
		// delivered later.
		tvCount.text = resources.getQuantityString(
			R.plurals.price_map_label_cities,
			directions.size,
			directions.size
		)

		btnClose.setOnClickListener {
			if(!Hacks.needToPreventDoubleClick()) (baseActivity as MainActivity).appRouter.closeAllOverlays()
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setUpScrollListener()
		}

		disposable = Single
			.just(directions)
			.map { directions.sortedBy { it.price } }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ adapter.directions = it },
				{
					Timber.e(it)
				})
	}

	override fun onDestroyView() {
		disposable?.dispose()
		super.onDestroyView()
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private fun setUpScrollListener() {
		rvCities.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (recyclerView.computeVerticalScrollOffset() > SCROLL_TO_SHOW_SHADOW) {
					header?.elevation =
						resources.getDimensionPixelSize(R.dimen.header_elevation).toFloat()
				} else {
					header?.elevation = 0f
				}
			}
		})
	}

	companion object {

		/**
		 * This is one dp in pixels, truncated. A density of 2.75 gives 2, so the shadow appears
		 * once the scroll offset exceeds 2 pixels.
		 */
		private val SCROLL_TO_SHOW_SHADOW =
			Resources.getSystem().displayMetrics.density.toInt()

		fun create(directions: List<PriceMapDirectionModel>): PriceMapCityListFragment {
			return PriceMapCityListFragment().apply {
				arguments = Bundle().apply {
					// Copying into an ArrayList makes the value Serializable and matches the cast
					// in onCreate.
					putSerializable("directions", ArrayList(directions))
				}
			}
		}
	}

}
