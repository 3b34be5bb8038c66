/*
 * Holds the process-wide search engine singleton. init stores the context, header builder,
 * identification and registration params, and startTicketSearch uses them to create each Search.
 * The lateinit properties throw if read before init, so init must run before any search or
 * property access. lastSearch keeps only the newest search, which getSearchParamsOfLastSearch
 * reads.
 */
package ru.cyvatix.core

import android.content.Context

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import io.reactivex.Observable

import okhttp3.Dns
import okhttp3.Interceptor

import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.Search
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.searching.SearchEvent

/**
 * The process-wide engine. init must run first: it keeps the context, the device info header and
 * the partner's identification, and stores the marker for the rest of the app.
 */
class CyvatixSDK private constructor() : CyvatixSDKInterface {

    lateinit var context: Context
        private set
    lateinit var clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
        private set
    lateinit var identificationData: IdentificationData
        private set
    lateinit var appRegistrationParams: CyvatixAppRegistationParams
        private set

    /**
     * The search started last, with its params and status.
     */
    var lastSearch: Search? = null
        private set

    override fun init(
        context: Context,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        identificationData: IdentificationData,
        cyvatixAppRegistationParams: CyvatixAppRegistationParams,
    ) {
        // The application context is kept rather than the one passed in, so the singleton does not
        // hold a short-lived context such as an Activity.
        this.context = context.applicationContext
        this.clientDeviceInfoHeaderBuilder = clientDeviceInfoHeaderBuilder
        this.identificationData = identificationData
        // The marker is written here, so UserIdentificationPrefs.getMarker stays empty until init
        // runs.
        UserIdentificationPrefs(this.context).setMarker(identificationData.marker)
        // setUpHost reads the application context assigned above, so that assignment must come
        // first.
        appRegistrationParams = cyvatixAppRegistationParams.apply {
            setUpHost(this@CyvatixSDK.context)
            setUpStore()
        }
    }

    override fun startTicketSearch(params: SearchParams, dns: Dns, interceptors: List<Interceptor>, host: String): Observable<SearchEvent> {
        val search = Search(context, clientDeviceInfoHeaderBuilder, params, dns, interceptors, host, identificationData)
        // The earlier search is only dropped from lastSearch; this method does not stop it.
        lastSearch = search
        return search.observe()
    }

    override fun getSearchParamsOfLastSearch(): SearchParams? = lastSearch?.params

    companion object {
        private val instance = CyvatixSDK()

        @JvmStatic
        fun getInstance(): CyvatixSDK = instance
    }
}
