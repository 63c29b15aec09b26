package serverconfig.great.app.serverconfig;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The remote file host of the tests: a MockWebServer on the JVM's proxy port, so it gets every
 * request, the config domain's and the IP services'. A request gets the body served for the end
 * of its URL, else 404; a CONNECT gets 404 too, so HTTPS services fail.
 */
public class RemoteFiles {

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Set<String> cut = ConcurrentHashMap.newKeySet();
    private final MockWebServer server = new MockWebServer();

    public RemoteFiles start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getRequestLine());
                for (Map.Entry<String, String> body : bodies.entrySet()) {
                    if (request.getPath().endsWith(body.getKey())) {
                        return new MockResponse().setBody(body.getValue()).setSocketPolicy(cut.remove(body.getKey())
                                ? SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY : SocketPolicy.KEEP_OPEN);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("http.proxyPort"));
        return this;
    }

    public void serve(String urlEnd, String body) {
        bodies.put(urlEnd, body);
    }

    /** The next answer for this URL end breaks off halfway through its body. */
    public void cutNext(String urlEnd) {
        cut.add(urlEnd);
    }

    public void remove(String urlEnd) {
        bodies.remove(urlEnd);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Waits up to 10 s for a condition that background threads make true. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            Thread.sleep(20);
        }
    }
}
