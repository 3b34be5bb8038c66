/*
 * Search failure event with an error code, response code, search id and throwable; its fields are
 * public and not final, so receivers can change them.
 */
package ru.cyvatix.otto_events;

public class SearchErrorEvent {

    public int errorCode;
    public int responseCode;
    public String searchId;
    public Throwable exception;

    public SearchErrorEvent(int errorCode, int responseCode, String searchId, Throwable exception) {
        this.errorCode = errorCode;
        this.responseCode = responseCode;
        this.searchId = searchId;
        this.exception = exception;
    }
}
