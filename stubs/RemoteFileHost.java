/*
 * Stand-in for the remote file host: the config domain and the IP lookup services, which this
 * machine can't reach. A small static file server on the JDK's HTTP server, run as
 *   java stubs/RemoteFileHost.java DIR PORT
 * A request for /a/b gets DIR/a/b. A proxied request for http://host/a/b gets DIR/host/a/b.
 * A missing file is 404. The JDK's server drops a CONNECT unanswered, so HTTPS services fail.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RemoteFileHost {

    public static void main(String[] args) throws IOException {
        final Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> answer(exchange, root));
        server.start();
        System.out.println("RemoteFileHost serving " + root + " on port " + args[1]);
    }

    private static void answer(HttpExchange exchange, Path root) throws IOException {
        URI uri = exchange.getRequestURI();
        Path dir = uri.getHost() == null ? root : root.resolve(uri.getHost());
        Path file = dir.resolve("." + uri.getPath()).normalize();
        boolean found = file.startsWith(root) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
