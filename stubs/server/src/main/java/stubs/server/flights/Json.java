package stubs.server.flights;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The JSON writer of the stand-in flight services. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }
}
