/*
 * Runs one flight search on a background thread and reports it to the main thread as a stream of
 * events. observe wraps run, which signs the params, asks the engine for a search id, then polls
 * numbered parts. Each part gets a baggage summary, is validated and is merged into the
 * accumulated results; when a round changes them, prices and gate order are recalculated and an
 * update is emitted, followed by a progress event. The status field is written both by the worker
 * and by the dispose hook. Every request goes through execute, which turns transport, HTTP and
 * parse failures into the SDK's exceptions tagged with the search id.
 */
package ru.cyvatix.core.search

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.TLSSocketFactory
import ru.cyvatix.core.debug.SearchDebug
import ru.cyvatix.core.http.HttpUtils
import ru.cyvatix.core.http.exception.ConnectionException
import ru.cyvatix.core.http.exception.ParseException
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.core.search.cache.BaggageCache
import ru.cyvatix.core.search.cache.FlightCacheDeserializer
import ru.cyvatix.core.search.cache.SearchDataParsingCache
import ru.cyvatix.core.search.cache.StringCacheDeserializer
import ru.cyvatix.core.search.cache.StringListCacheDeserializer
import ru.cyvatix.core.search.cache.StringMatrixCacheDeserializer
import ru.cyvatix.core.search.`object`.AirlineRules
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.`object`.SearchIdData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.parsing.BaggageUtil
import ru.cyvatix.core.search.parsing.SearchDataParser
import ru.cyvatix.core.search.parsing.SearchIdDataParser
import ru.cyvatix.core.search.searching.SearchDataMerger
import ru.cyvatix.core.search.searching.SearchEvent
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.core.utils.sortTerms
import ru.cyvatix.utils.MD5

/**
 * One ticket search on the flight engine at [host]. [observe] sends the signed request, then polls
 * for results until the engine sends a part with no gates (the end of the search), reporting
 * merged results and progress, and at last the final results. A failure ends it with
 * ConnectionException (no network), ServerException (an HTTP error), ParseException (an unreadable
 * answer) or TimeoutException (no end within [SEARCH_TIMEOUT_SECONDS]).
 */
class Search(
    context: Context,
    private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
    val params: SearchParams,
    private val dns: Dns,
    private val interceptors: List<Interceptor>,
    private val host: String,
    private val identificationData: IdentificationData,
) {

    /**
     * Holding the application context rather than the one passed in means a long search keeps no
     * Activity alive.
     */
    private val context: Context = context.applicationContext

    /**
     * Written on the io thread by run and on the disposing thread by doOnDispose, and read by
     * callers on any thread, hence volatile; it stays IDLE until the first subscription.
     */
    @Volatile
    var status: CyvatixSearchStatus = CyvatixSearchStatus.IDLE
        private set

    /**
     * Both caches belong to this instance, so they span every part of the search and every
     * re-subscription.
     */
    private val parsingCache = SearchDataParsingCache()
    private val baggageCache = BaggageCache()
    /**
     * Gson used by the streaming parsers: strings, string lists, string matrices and flights all
     * go through deserializers sharing the one parsingCache.
     */
    private val gson: Gson = GsonBuilder().apply {
        val listDeserializer = StringListCacheDeserializer(parsingCache)
        val matrixDeserializer = StringMatrixCacheDeserializer(parsingCache)
        registerTypeAdapter(String::class.java, StringCacheDeserializer(parsingCache))
        registerTypeAdapter(listDeserializer.listType, listDeserializer)
        registerTypeAdapter(matrixDeserializer.matrixType, matrixDeserializer)
        registerTypeAdapter(Flight::class.java, FlightCacheDeserializer(parsingCache))
    }.create()
    /**
     * One validator and one merger serve every part of the search.
     */
    private val validator = SearchDataValidator()
    private val merger = SearchDataMerger()

    /**
     * Cold: each subscription calls run again with the same params and caches; the work runs on
     * the io scheduler and events arrive on the main thread.
     */
    fun observe(): Observable<SearchEvent> =
        Observable.create<SearchEvent> { emitter -> run(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                // Only a running search becomes CANCELED; disposing after FINISHED or ERROR leaves
                // that state as it is.
                if (status == CyvatixSearchStatus.SEARCHING) status = CyvatixSearchStatus.CANCELED
            }

    private fun run(emitter: ObservableEmitter<SearchEvent>) {
        status = CyvatixSearchStatus.SEARCHING
        // Cleared first so the debug stats cover only this run.
        SearchDebug.getInstance().clearDebugStats()
        try {
            val service = createService()
            val startedAt = System.currentTimeMillis()
            // The first request has no search id yet, so its failures carry null.
            val searchIdData = execute(service.getCyvatixSearchIdData(sign(params)), null)
            val searchId = searchIdData.searchId
            // The results start with the search-level data from the search-id answer; a null field
            // there keeps SearchData's empty default.
            var results = SearchData().apply {
                this.searchId = searchId
                openJaw = searchIdData.openJaw
                searchIdData.currencyRates?.let { currencies = it }
                searchIdData.segments?.let { segments = it }
                searchIdData.airlineRules?.let { airlineRules = it }
            }
            // Counts requests, so the first poll asks for part "1", the next for "2", and so on.
            var part = 0
            var finished = false
            // Ends on the engine's end marker or as soon as the subscriber disposes.
            while (!finished && !emitter.isDisposed) {
                // The first poll goes out at once, and each later one waits a second; an interrupt
                // during the wait lands in the InterruptedException handler below.
                if (part > 0) Thread.sleep(POLL_INTERVAL_MS)
                part++
                val before = results
                for (data in execute(service.getSearchResultsPart(searchId, part.toString()), searchId)) {
                    // An item with no gates and no proposals marks the end; the items after it in
                    // the same answer are still processed.
                    if (data.gatesInfo.isEmpty() && data.proposals.isEmpty()) {
                        finished = true
                        continue
                    }
                    // Each part is prepared before merging, using the airline rules of the search
                    // start or an empty map when there are none.
                    addBaggageInfo(data, searchIdData.airlineRules.orEmpty())
                    validator.validateAndFixSearchData(data)
                    SearchDebug.getInstance().addDebugStats(data)
                    results = merger.merge(results, data)
                }
                if (results !== before) {
                    recalculate(results)
                    emitter.onNext(SearchEvent(SearchEvent.TYPE_UPDATED, results))
                }
                val elapsed = System.currentTimeMillis() - startedAt
                // Only an unfinished search can time out, so a round that brings the end marker
                // late still finishes.
                if (!finished && elapsed > TimeUnit.SECONDS.toMillis(SEARCH_TIMEOUT_SECONDS)) {
                    throw TimeoutException("No search end in $SEARCH_TIMEOUT_SECONDS s")
                }
                // Elapsed time as a share of the search budget: 30 000 ms gives 30 000 * 100 / 120
                // 000 = 25. Progress is capped at 99 until the end marker arrives, then reported
                // as 100, and it is emitted every round even when no update was.
                val progress = (elapsed * 100 / TimeUnit.SECONDS.toMillis(SEARCH_TIMEOUT_SECONDS)).toInt()
                emitter.onNext(SearchEvent(SearchEvent.TYPE_PROGRESS, null, if (finished) 100 else minOf(progress, 99)))
            }
            // A search stopped during the loop sends no final event.
            if (emitter.isDisposed) return
            results.searchCompletionTime = System.currentTimeMillis()
            // Status is set before the final event, so a subscriber reading it on that event sees
            // FINISHED.
            status = CyvatixSearchStatus.FINISHED
            emitter.onNext(SearchEvent(SearchEvent.TYPE_FINISHED, results))
            emitter.onComplete()
        } catch (e: InterruptedException) {
            // The subscriber is gone: the search was stopped.
        } catch (e: Exception) {
            // Failures after disposal are dropped, and tryOnError keeps a late error away from
            // RxJava's global error handler.
            if (emitter.isDisposed) return
            status = CyvatixSearchStatus.ERROR
            emitter.tryOnError(e)
        }
    }

    /**
     * Fills the request fields the engine needs: the partner marker, the client host, the locale
     * and the signature.
     */
    fun sign(params: SearchParams): SearchParams {
        // Mutates and returns the same params object; these fields are set before hashing so they
        // are covered by the signature.
        params.marker = identificationData.marker
        params.host = CoreDefined.getHost(context)
        params.locale = LocaleUtil.serverSupportedLocale
        // Cleared so an earlier signature is not hashed into the new one; default Gson leaves null
        // fields out of the tree.
        params.signature = null
        params.signature = signature(Gson().toJsonTree(params), identificationData.token)
        return params
    }

    /**
     * Blocking call, run on the io thread by run.
     */
    private fun <T> execute(call: Call<T>, searchId: String?): T {
        val response = try {
            call.execute()
        } catch (e: ParseException) {
            e.searchId = searchId
            throw e
        } catch (e: IOException) {
            throw ConnectionException(e)
        }
        // Any non-2xx code becomes ServerException carrying that code.
        if (!response.isSuccessful) {
            throw ServerException(response.code(), searchId)
        }
        // A success with no body is reported as a parse failure.
        return response.body() ?: throw ParseException("Empty response", 1000).apply { this.searchId = searchId }
    }

    /**
     * The summary of each gate's baggage, from its per-flight strings and the airline rules.
     * Terms whose strings don't match the proposal's flights keep no summary.
     */
    private fun addBaggageInfo(data: SearchData, airlineRules: Map<String, AirlineRules>) {
        for (proposal in data.proposals) {
            // Terms are a map of maps, flattened here into one run over every terms object of the
            // proposal.
            for (terms in proposal.terms.values.flatMap { it.values }) {
                // Terms without per-flight strings are skipped and keep whatever baggageInfo they
                // had.
                val flightsBaggage = terms.flightsBaggage ?: continue
                try {
                    terms.baggageInfo = BaggageUtil.createMinBaggageForProposal(proposal, flightsBaggage, airlineRules, baggageCache)
                } catch (e: IndexOutOfBoundsException) {
                    terms.baggageInfo = null
                }
            }
        }
    }

    /**
     * Merged proposals take terms of several parts, so their prices and gate order are counted
     * again.
     */
    private fun recalculate(results: SearchData) {
        // Best prices come first, then each proposal's terms are sorted against the merged gates
        // info.
        validator.calculateBestPrices(results)
        results.proposals.forEach { it.sortTerms(results.gatesInfo) }
    }

    /**
     * A new client per run. The fixed header interceptor is added before the caller's, so OkHttp
     * runs it first and the caller's interceptors see both headers.
     */
    private fun createService(): SearchService {
        val client = OkHttpClient.Builder()
            .dns(dns)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Accept", HttpUtils.getInfoHeaderValue(context))
                        .header("Client-Device-Info", clientDeviceInfoHeaderBuilder.build())
                        .build()
                )
            }
            .apply {
                interceptors.forEach { addInterceptor(it) }
                TLSSocketFactory.addTlsProtocolSupport(this)
            }
            .build()
        // Retrofit asks converter factories in the order added, so ParsersFactory handles the
        // types it knows and returns null for the rest, which fall through to the plain Gson
        // converter.
        return Retrofit.Builder()
            .baseUrl(baseUrl(host))
            .client(client)
            .addConverterFactory(ParsersFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SearchService::class.java)
    }

    /**
     * Reads the engine's answers with the streaming parsers; anything they can't read becomes a
     * ParseException.
     */
    private inner class ParsersFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            when {
                // SearchIdData must match exactly, while any List return type, whatever its
                // element type, goes to SearchDataParser.
                type == SearchIdData::class.java -> Converter<ResponseBody, SearchIdData> { body ->
                    parse { SearchIdDataParser(gson).parseSearchIdDataJsonString(body.byteStream()) }
                }
                getRawType(type) == List::class.java -> Converter<ResponseBody, List<SearchData>> { body ->
                    parse { SearchDataParser(gson).parseSearchDataJsonString(body.byteStream()) }
                }
                else -> null
            }

        /**
         * A ParseException passes through unchanged; any other exception is wrapped with its
         * message.
         */
        private fun <T> parse(block: () -> T): T = try {
            block()
        } catch (e: ParseException) {
            throw e
        } catch (e: Exception) {
            throw ParseException(e.message, 1000)
        }
    }

    companion object {
        /**
         * Wait between polls.
         */
        const val POLL_INTERVAL_MS = 1000L
        /**
         * Budget for the whole search, and the scale of the progress percentage.
         */
        const val SEARCH_TIMEOUT_SECONDS = 120L
        /**
         * Connect and read limit of each request.
         */
        const val TIMEOUT_SECONDS = 45L

        /**
         * A search with the identification data the SDK was initialised with.
         */
        @JvmStatic
        fun from(
            context: Context,
            clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
            params: SearchParams,
            dns: Dns,
            interceptors: List<Interceptor>,
            host: String,
        ) = Search(context, clientDeviceInfoHeaderBuilder, params, dns, interceptors, host, CyvatixSDK.getInstance().identificationData)

        /**
         * "search.example" and "https://search.example" both give "https://search.example/".
         */
        fun baseUrl(host: String): String {
            // A host without a scheme gets https; an http host is kept as given.
            val url = if (host.startsWith("http://") || host.startsWith("https://")) host else "https://$host"
            return if (url.endsWith("/")) url else "$url/"
        }

        /**
         * MD5 of the token and every value of the request, joined with ":"; the keys of each
         * object are taken in alphabetical order, the items of a list in their order. For
         * {"marker": "m", "passengers": {"adults": 1}} and token "t" it is MD5("t:m:1").
         */
        fun signature(request: JsonElement, token: String): String {
            // The token always comes first in the joined string.
            val values = mutableListOf(token)
            collectValues(request, values)
            return MD5.getInstance().hash(values.joinToString(":"))
        }

        private fun collectValues(element: JsonElement, values: MutableList<String>) {
            when {
                // Keys only fix the order and are not hashed; JsonNull matches no branch and adds
                // nothing, and neither do empty objects or lists. {"b": [1, 2], "a": "x"} with
                // token "t" gives MD5("t:x:1:2").
                element.isJsonObject -> element.asJsonObject.entrySet().sortedBy { it.key }.forEach { collectValues(it.value, values) }
                element.isJsonArray -> element.asJsonArray.forEach { collectValues(it, values) }
                // Numbers and booleans give their text form, e.g. 1 gives "1" and true gives
                // "true".
                element.isJsonPrimitive -> values.add(element.asString)
            }
        }
    }
}
