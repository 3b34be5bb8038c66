/*
 * Lists gate debug statistics from the SearchDebug singleton and wires a button for sharing them.
 * onViewCreated calls setUpView, which builds a new adapter from the metaData list returned at
 * that moment. Nothing here notifies the adapter afterwards, so changes to the data show only when
 * the view is created again.
 */
package ru.cyvatix.screen.dev.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_search_stats.view.*

import ru.cyvatix.base.R
import ru.cyvatix.core.debug.SearchDebug
import ru.cyvatix.utils.Hacks

class SearchDevStatsFragment : Fragment() {

	override fun onCreate(savedInstanceState: Bundle?) {
		// Keeps this fragment instance across configuration changes, so onCreate is not called
		// again for it.
		retainInstance = true
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_search_stats, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setUpView()
	}

	fun setUpView() {
		val metaInfList = SearchDebug.getInstance().metaData
		val adapter = SearchDevAdapter(metaInfList)
		// The view is non-null here because setUpView runs from onViewCreated; called before that,
		// the !! would throw.
		view!!.rvSearchStats.layoutManager = LinearLayoutManager(activity)
		view!!.rvSearchStats.adapter = adapter

		view!!.btnSendCsv.setOnClickListener {
			// Ignores rapid repeated taps, so one burst of clicks triggers the share action only
			// once.
			if (!Hacks.needToPreventDoubleClick()) {
				shareCSV()
			}
		}
	}

	fun shareCSV() {
		Toast.makeText(
			context,
			"No this functionality so far",
			Toast.LENGTH_LONG
		).show()
	}
}
