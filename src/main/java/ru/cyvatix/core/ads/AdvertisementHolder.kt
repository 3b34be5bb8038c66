/*
 * Caches one Advertisement per emplacement, creating it on first request with the holder's context
 * and header builder, and disposes them all on clear.
 */
package ru.cyvatix.core.ads

import android.content.Context

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import ru.cyvatix.core.ads.api.entity.Emplacement

class AdvertisementHolder(
        val context: Context,
        val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) {
    val advertisements: MutableMap<Emplacement, Advertisement> = mutableMapOf()

    fun clear() {
        advertisements.onEach { it.value.dispose() }
        advertisements.clear()
    }

    /**
     * A repeated emplacement returns the cached ad rather than a new one.
     */
    fun createAndGet(emplacement: Emplacement): Advertisement {
        return advertisements.getOrPut(emplacement) { Advertisement(context, emplacement, clientDeviceInfoHeaderBuilder) }
    }

    fun get(emplacement: Emplacement): Advertisement? {
        return advertisements[emplacement]
    }
}
