/*
 * Checked launch error carrying either a cause or a string resource id for the user message; the
 * id stays 0 when the exception is built from a cause.
 */
package ru.cyvatix.launch_features;

public class BadLaunchException extends Exception {

    public int localizedMessage;

    public BadLaunchException(String message, Exception e) {
        super(message, e);
    }

    public BadLaunchException(String message, int localizedMessage) {
        super(message);
        this.localizedMessage = localizedMessage;
    }

}
