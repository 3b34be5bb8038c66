/*
 * Turns the search stream into gate rows for the view. Before the search starts it sends a fixed
 * set of blank rows. While the search progresses and when results arrive, it sends one row per
 * visible gate plus a final hotel-websites row. attachView works on the io scheduler, delivers on
 * the ui scheduler and calls GatesView.bind until the view detaches. A developer preference can
 * blank out gate ids and names.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.api.model.SearchInfo
import com.calbelor.core.R
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

class GatesPresenter @Inject constructor(
    private val searchRepository: SearchRepository,
    private val deviceInfo: DeviceInfo,
    private val developerPreferences: DeveloperPreferences,
    private val stringProvider: StringProvider,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<GatesView>() {

    companion object {}

    override fun attachView(view: GatesView) {
        super.attachView(view)

        // stream terminates on error or cancel
        searchRepository.searchStream
            .takeUntil { it is Search.Canceled || it is Search.Error }
            .filter { it !is Search.Canceled && it !is Search.Error }
            .map {
                when (it) {
                    is Search.Initial -> preparePlaceholderGates()
                    is Search.Progress -> prepareProgressGates(it.searchInfo, it.gatesStatusMap)
                    is Search.Results -> prepareProgressGates(it.searchInfo)
                    else -> throw IllegalArgumentException("$it should be filtered above")
                }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bind, { e -> Timber.w(e) })
    }

    /**
     * Gives twenty rows with no id or name before any gate information exists.
     */
    fun preparePlaceholderGates() =
        (1..20).map { GateViewModel(id = null, name = null, loaded = false, isRtl = deviceInfo.isRtl) }

    /**
     * Drops gates not marked showToUser and orders the rest by order. When gatesStatusMap is null,
     * as for Results, every gate row and the closing row get loaded true.
     */
    fun prepareProgressGates(
        searchInfo: SearchInfo,
        gatesStatusMap: Map<Int, Boolean>? = null
    ) = searchInfo.gates
        .filter { it.showToUser }
        .sortedBy { it.order }
        .map { gate ->
            val id = if (developerPreferences.hideGateLogosOnProgress.get()) {
                null
            } else {
                gate.id
            }
            val name = if (developerPreferences.hideGateLogosOnProgress.get()) {
                null
            } else {
                gate.name
            }
            // A gate missing from the map counts as true; for example, the map {1 to false} gives
            // gate 1 loaded false and gate 2 loaded true.
            val priceIsHidden = gatesStatusMap?.get(gate.id) ?: true

            GateViewModel(
                id = id,
                name = name,
                loaded = priceIsHidden,
                isRtl = deviceInfo.isRtl
            )
        } + GateViewModel( // hotel websites entry
        id = null,
        name = stringProvider.getString(R.string.hl_gate_hotels_websites),
        loaded = gatesStatusMap == null,
        isRtl = deviceInfo.isRtl
    )
}
