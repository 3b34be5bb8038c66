/*
 * Builds the blog service from the shared Retrofit builder for the given HTTP client, fixing the
 * blog base URL before generating the interface implementation.
 */
package ru.cyvatix.api.blog

import okhttp3.OkHttpClient
import ru.cyvatix.api.BaseRetrofitBuilder

object BlogApi {

    const val BASE_URL = "https://www.travelsite.example/blog/"

    fun getService(httpClient: OkHttpClient): BlogService {
        val retrofit = BaseRetrofitBuilder.create(httpClient)
                .baseUrl(BASE_URL)
                .build()
        return retrofit.create(BlogService::class.java)
    }
}
