package ru.cyvatix.core.http.exception;

import java.io.IOException;

/**
 * The flight engine could not be reached: no connection, a failed DNS lookup or a broken socket.
 */
public class ConnectionException extends IOException {

    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
