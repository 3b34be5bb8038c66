package ru.cyvatix.core.debug;

import com.google.gson.annotations.SerializedName;

/**
 * A gate's error in the search's meta data.
 */
public class ErrorDebug {
    public int code;
    @SerializedName("error_text")
    public String errorText;
}
