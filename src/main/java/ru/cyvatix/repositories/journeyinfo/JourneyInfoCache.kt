/*
 * Keeps the loaded direction lists per journey id in one thread-safe map for the whole process.
 */
package ru.cyvatix.repositories.journeyinfo

import java.util.concurrent.ConcurrentHashMap

/**
 * Cache for storing journeys data
 */

object JourneyInfoCache {
	private val cacheMap = ConcurrentHashMap<String, MutableList<JourneyDirectionCacheModel>>()

	fun getValue(key: String): MutableList<JourneyDirectionCacheModel>? {
		return cacheMap[key]
	}

	/**
	 * Replaces the whole list for the key and returns the previous list, or null if there was
	 * none.
	 */
	fun putValue(key: String, value: MutableList<JourneyDirectionCacheModel>): MutableList<JourneyDirectionCacheModel>? {
		return cacheMap.put(key, value)
	}

	fun deleteValue(key: String): MutableList<JourneyDirectionCacheModel>? {
		return cacheMap.remove(key)
	}

	fun contains(key: String): Boolean {
		return cacheMap.containsKey(key)
	}
}
