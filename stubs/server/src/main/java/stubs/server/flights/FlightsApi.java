package stubs.server.flights;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the flight side's services: the flight engine, places, prices, mobile info and
 * intelligence, subscriptions, discovery, profile and the rest. Each route is written as the URL
 * the app calls ({name} parts match any text); the server sees only the path, as the app's mock
 * host setting leaves it. {@link #urls()} lists those URLs for that setting.
 */
public final class FlightsApi {

    /** One request as a route reads it: its method, path parts, query, body and headers. */
    static final class Call {
        final RecordedRequest request;
        final Map<String, String> vars = new LinkedHashMap<>();
        final HttpUrl url;
        final String body;

        Call(RecordedRequest request) {
            this.request = request;
            this.url = request.getRequestUrl();
            this.body = request.getBody().clone().readUtf8();
        }

        String var(String name) {
            return vars.get(name);
        }

        /** A query value, or a form field of the body; null if absent. */
        String query(String name) {
            String value = url.queryParameter(name);
            if (value == null && body.contains("=") && !body.startsWith("{")) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                        return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    }
                }
            }
            return value;
        }

        List<String> queries(String name) {
            return url.queryParameterValues(name);
        }

        JsonObject json() {
            JsonElement element = body.isEmpty() ? null : JsonParser.parseString(body);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        String header(String name) {
            return request.getHeader(name);
        }
    }

    interface Answer {
        /** The response body (written as JSON unless a MockResponse or String), or null for 404. */
        Object answer(Call call) throws Exception;
    }

    private static final class Route {
        final String method, url;
        final List<Pattern> segments = new ArrayList<>();
        final List<List<String>> names = new ArrayList<>();
        final Answer answer;

        Route(String method, String url, Answer answer) {
            this.method = method;
            this.url = url;
            this.answer = answer;
            for (String segment : HttpUrl.get(url).pathSegments()) {
                Matcher m = Pattern.compile("\\{([^}]+)}").matcher(segment);
                StringBuilder regex = new StringBuilder();
                List<String> found = new ArrayList<>();
                int at = 0;
                while (m.find()) {
                    regex.append(Pattern.quote(segment.substring(at, m.start()))).append("(.+?)");
                    found.add(m.group(1));
                    at = m.end();
                }
                regex.append(Pattern.quote(segment.substring(at)));
                segments.add(Pattern.compile(regex.toString()));
                names.add(found);
            }
        }

        boolean matches(Call call) {
            List<String> path = call.url.pathSegments();
            if (!method.equals(call.request.getMethod()) || path.size() != segments.size()) return false;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < path.size(); i++) {
                Matcher m = segments.get(i).matcher(path.get(i));
                if (!m.matches()) return false;
                for (int g = 0; g < names.get(i).size(); g++) vars.put(names.get(i).get(g), m.group(g + 1));
            }
            call.vars.putAll(vars);
            return true;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    static void on(String method, String url, Answer answer) {
        ROUTES.add(new Route(method, url, answer));
    }

    static {
        Services.register();
        Info.register();
        Accounts.register();
        Assisted.register();
    }

    /** The URLs of every route, {name} parts left in: the keys of the app's mock host map. */
    public static List<String> urls() {
        List<String> urls = new ArrayList<>();
        for (Route route : ROUTES) if (!urls.contains(route.url)) urls.add(route.url);
        return urls;
    }

    /** The app's mock host map for a server at host:port: every route's URL leads there. */
    public static Map<String, String> hostsMap(String hostAndPort) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String url : urls()) map.put(url, hostAndPort);
        return map;
    }

    /** The answer to a request of the flight side, or null when no route has its path. */
    public static MockResponse handle(RecordedRequest request) {
        Call call = new Call(request);
        for (Route route : ROUTES) {
            if (!route.matches(call)) continue;
            try {
                Object body = route.answer.answer(call);
                if (body instanceof MockResponse) return (MockResponse) body;
                if (body == null) return new MockResponse().setResponseCode(404);
                MockResponse response = new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8");
                return response.setBody(body instanceof String ? (String) body : Json.GSON.toJson(body));
            } catch (Exception e) {
                return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
            }
        }
        return null;
    }
}
