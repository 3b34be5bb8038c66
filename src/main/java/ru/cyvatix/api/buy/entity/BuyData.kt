/*
 * Holds an order response parsed by Gson and builds the final URL from it. addParams merges extra
 * values into params, and generateBuyUrl writes every param into url before returning it. Both url
 * and params are mutable and shared, so each call rewrites the url that the previous call left.
 */
package ru.cyvatix.api.buy.entity

import com.google.gson.annotations.SerializedName
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern

open class BuyData {
    @SerializedName("click_id")
    var clickId: Long = 0
    @SerializedName("gate_id")
    var gateId: String? = null
    var method: String? = null
    var url: String? = null
    var params: MutableMap<String, String>? = null
    var error: String? = null

    fun addParams(newParams: Map<String, String>) {
        // Does nothing while params is null.
        newParams.keys.forEach { params?.put(it, newParams[it] ?: "") }
    }

    fun generateBuyUrl(): String? {
        rebuildUrl()

        // The comparison ignores case, so "GET" also matches. A null method returns null.
        return if (method.equals(GET, true)) {
            url
        } else {
            null
        }
    }

    // Replaces the value of each param already present in the url, or appends it as a query parameter
    private fun rebuildUrl(): String? {
        params?.keys?.forEach {
            val value = encode(params?.get(it) ?: "")
            // The lookbehind matches the key only right after ? or &. For example, key "a" with
            // value "x y" turns "h?a=1&b=2" into "h?a=x+y&b=2".
            val r = "(?<=[?&])$it=[^&]+"
            if (Pattern.compile(r).matcher(url!!).find()) {
                url = url?.replace(r.toRegex(), "$it=$value")
            } else {
                val delimiter = if (url?.contains("?") == true) {
                    "&"
                } else {
                    "?"
                }
                url = url + delimiter + it + "=" + value
            }
        }

        return url
    }

    private fun encode(s: String): String =
            try {
                URLEncoder.encode(s, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                s
            }

    companion object {
        const val GET = "get"
    }
}
