package ru.cyvatix.core

import android.content.Context

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import io.reactivex.Observable

import okhttp3.Dns
import okhttp3.Interceptor

import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.searching.SearchEvent

/**
 * The flight search engine as the app sees it.
 */
interface CyvatixSDKInterface {

    fun init(
        context: Context,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        identificationData: IdentificationData,
        cyvatixAppRegistationParams: CyvatixAppRegistationParams,
    )

    /**
     * Starts a search on the flight engine at host; see [ru.cyvatix.core.search.Search].
     */
    fun startTicketSearch(params: SearchParams, dns: Dns, interceptors: List<Interceptor>, host: String): Observable<SearchEvent>

    fun getSearchParamsOfLastSearch(): SearchParams?
}
