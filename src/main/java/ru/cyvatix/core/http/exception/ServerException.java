/*
 * Carries the HTTP status and the id of the failed search, both fixed at construction and readable
 * through getters.
 */
package ru.cyvatix.core.http.exception;

import java.io.IOException;

/**
 * The flight engine answered with an HTTP error code.
 */
public class ServerException extends IOException {

    public final int responseCode;
    public final String searchId;

    public ServerException(int responseCode, String searchId) {
        // For example, code 502 gives "Server responded with code 502".
        super("Server responded with code " + responseCode);
        this.responseCode = responseCode;
        this.searchId = searchId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getSearchId() {
        return searchId;
    }
}
