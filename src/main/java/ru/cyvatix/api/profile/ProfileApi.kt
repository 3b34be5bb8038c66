/*
 * Builds ProfileService on the caller's OkHttpClient, with a base URL that ends in the application
 * name.
 */
package ru.cyvatix.api.profile

import okhttp3.OkHttpClient

import ru.cyvatix.BuildManager
import ru.cyvatix.api.BaseRetrofitBuilder

object ProfileApi {
    /**
     * Computed once when the object is first used; the trailing slash lets relative paths such as
     * user.json resolve under it.
     */
    @JvmField
    val PROFILE_BASE_URL = "https://mobile-personal-account.example/api/v1/android/" +
            BuildManager.getApplicationName() + "/"

    fun getService(okHttpClient: OkHttpClient): ProfileService =
        BaseRetrofitBuilder.create(okHttpClient).run {
            baseUrl(PROFILE_BASE_URL)
            build()
        }.create(ProfileService::class.java)
}
