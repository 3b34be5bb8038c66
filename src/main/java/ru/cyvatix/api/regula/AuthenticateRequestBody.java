/*
 * Gson body for RegulaService.authenticate, serialized as a JSON object with "UserId" and
 * "Password" keys.
 */
package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

public class AuthenticateRequestBody {

    @SerializedName("UserId")
    public final String userId;

    @SerializedName("Password")
    public final String password;

    public AuthenticateRequestBody(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

}
