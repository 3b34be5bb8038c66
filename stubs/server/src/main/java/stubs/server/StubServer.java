package stubs.server;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the travel services the app calls (flights and hotels): one local server on a free
 * loopback port. Each side's handler class answers the paths it knows from handle(RecordedRequest)
 * and returns null for the others; the first answer wins, no answer is a 404.
 */
public final class StubServer {

    private static final String[] HANDLERS = {"stubs.server.flights.FlightsApi", "stubs.server.hotels.HotelsApi"};

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 and a free port; its URL is server.url("/"). */
    public static MockWebServer start() throws IOException {
        return start(0);
    }

    /** Starts the server on 127.0.0.1 and the given port (0: a free one). */
    public static MockWebServer start(int port) throws IOException {
        List<Object[]> handlers = new ArrayList<>();
        for (String name : HANDLERS) {
            try {
                Method handle = Class.forName(name).getMethod("handle", RecordedRequest.class);
                Object target = Modifier.isStatic(handle.getModifiers()) ? null
                        : handle.getDeclaringClass().getConstructor().newInstance();
                handlers.add(new Object[]{target, handle});
            } catch (ClassNotFoundException absent) {
                // that side is not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Object[] h : handlers) {
                    try {
                        MockResponse response = (MockResponse) ((Method) h[1]).invoke(h[0], request);
                        if (response != null) return response;
                    } catch (ReflectiveOperationException e) {
                        return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getCause()));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    /** Runs the server until the process ends, on the port given (a free one without); prints its URL. */
    public static void main(String[] args) throws Exception {
        MockWebServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url("/"));
        Thread.currentThread().join();
    }
}
