/*
 * Retrofit GET on the relative path "tiles", sending every map entry as a query parameter and
 * emitting one parsed list of items.
 */
package ru.cyvatix.api.bestprices

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import ru.cyvatix.api.bestprices.`object`.BestPriceItem

interface BestPricesService {
    @GET("tiles")
    fun getBestPrices(@QueryMap args: MutableMap<String, String?>): Single<MutableList<BestPriceItem>>
}
