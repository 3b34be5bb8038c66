package ru.cyvatix.core.http.exception;

import java.io.IOException;

/**
 * A response of the flight engine could not be read. The code names the broken section (1001
 * search_id, 1002 proposals, ...), the search id is set once the search is known.
 */
public class ParseException extends IOException {

    public final int code;
    public String searchId;

    public ParseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
