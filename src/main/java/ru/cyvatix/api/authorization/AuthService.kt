/*
 * Retrofit interface whose authorize call POSTs AuthorizationParams to authorizations.json,
 * relative to the base URL AuthApi sets, and emits the AuthResponse.
 */
package ru.cyvatix.api.authorization

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.api.authorization.entity.AuthResponse
import ru.cyvatix.api.authorization.entity.AuthorizationParams

interface AuthService {

    @POST("authorizations.json")
    fun authorize(@Body params: AuthorizationParams): Observable<AuthResponse>

}
