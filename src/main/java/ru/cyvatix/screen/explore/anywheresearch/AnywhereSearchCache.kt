/*
 * Holds one list of directions, tied to the search params it was fetched for, plus up to ten
 * article lists keyed by IATA code. Callers should check contains before get, because get throws
 * when no directions are stored. clear drops only the directions and leaves the article lists.
 */
package ru.cyvatix.screen.explore.anywheresearch

import ru.cyvatix.api.blog.ArticleModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

class AnywhereSearchCache {
    private var searchParams: AnywhereSearchParams? = null
    private var cachedData: List<DirectionView.Direction>? = null

    private val cachedArticles: LinkedHashMap<String, List<ArticleModel>> = LinkedHashMap()

    fun contains(searchParams: AnywhereSearchParams): Boolean {
        return searchParams == this.searchParams && this.cachedData != null
    }

    fun put(searchParams: AnywhereSearchParams, cachedData: List<DirectionView.Direction>) {
        this.searchParams = searchParams
        this.cachedData = cachedData
    }

    fun get(): List<DirectionView.Direction> {
        if (cachedData != null) {
            return cachedData!!
        } else {
            throw IllegalAccessException("cachedData is empty")
        }
    }

    fun clear() {
        this.searchParams = null
        this.cachedData = null
    }

    fun getCachedArticlesForIata(iata: String): List<ArticleModel>? {
        return cachedArticles[iata]
    }

    fun cacheArticlesForIata(iata: String, articles: List<ArticleModel>) {
        cachedArticles[iata] = articles

        // Insertion order makes this evict the oldest key. Storing an eleventh code removes the
        // first code stored. Rewriting an existing key keeps its original position.
        if (cachedArticles.size > MAX_ARTICLES_CACHE_SIZE) {
            val firstKey = cachedArticles.keys.first()
            cachedArticles.remove(firstKey)
        }
    }

    companion object {
        private const val MAX_ARTICLES_CACHE_SIZE = 10
    }
}
