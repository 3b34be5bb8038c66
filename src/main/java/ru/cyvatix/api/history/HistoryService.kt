/*
 * Declares the search-history endpoints, resolved against the base URL built in HistoryApi.
 * Loading and adding return parsed bodies as Single, while updating and deleting return
 * Completable, so callers see only success or failure.
 */
package ru.cyvatix.api.history

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import ru.cyvatix.api.history.entity.HistoryAdditionResponse
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.api.history.entity.HistoryUpdateParams
import ru.cyvatix.api.history.entity.NewHistoryItemParam

interface HistoryService {

    @GET("user/history_searches.json")
    fun loadHistory(): Single<List<HistoryApiModel>>

    @POST("user/history_searches.json")
    fun addToHistory(@Body newHistoryItemParam: NewHistoryItemParam): Single<HistoryAdditionResponse>

    @PATCH("user/actualize_history_searches.json")
    fun updateHistory(@Body historyUpdateParams: HistoryUpdateParams): Completable

    /**
     * The item id is put into the path, e.g. "42" requests user/history_searches/42.json.
     */
    @DELETE("user/history_searches/{item_id}.json")
    fun deleteItem(@Path("item_id") itemId: String): Completable
}
