/*
 * Carries an optional minimum price, nested under min_price as a single integer value.
 */
package ru.cyvatix.api.discover.params.request

import com.google.gson.annotations.SerializedName

data class DiscoverMinPricesParams(@SerializedName("min_price") val minPrice: MinPrice?) {

    data class MinPrice(val value: Int)
}
