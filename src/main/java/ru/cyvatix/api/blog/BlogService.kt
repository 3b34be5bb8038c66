/*
 * Fetches the blog articles for a destination code, resolved under the blog base URL.
 */
package ru.cyvatix.api.blog

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface BlogService {
    @GET("wp-json/travelsite/iatas")
    fun getArticles(@Query("code") destination: String): Single<MutableList<ArticleModel>>
}
