/*
 * Creates a Retrofit service that posts purchase feedback as a Completable, using the shared base
 * builder with the caller's OkHttp client.
 */
package ru.cyvatix.api.buyreview

import io.reactivex.Completable
import okhttp3.OkHttpClient
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.api.BaseRetrofitBuilder
import ru.cyvatix.api.buyreview.entity.FeedbackReportParams

object BuyReviewApi {

    /**
     * Ends with a slash, as Retrofit requires, so "feedback" resolves to .../api/1/feedback.
     */
    const val BASE_URL = "https://www.travelapp.example/api/1/"

    fun getService(okHttpClient: OkHttpClient): Service {

        val builder = BaseRetrofitBuilder.create(okHttpClient)
        builder.baseUrl(BASE_URL)
        return builder.build().create(Service::class.java)
    }

    interface Service {

        @POST("feedback")
        fun postUserReview(@Body params: FeedbackReportParams): Completable
    }
}
