// Stand-in for the library's backend: a small local HTTP server on 127.0.0.1 that the example game and the tests start.
// It logs what the library sends (method, path, body size) and answers plainly: a GraphQL-shaped JSON with no data and
// one error for GraphQL-looking bodies (a query, or a persisted query's operation name), an empty 200 otherwise. It
// rebuilds no server logic and grants no player access or membership. Point the library at it with the system property
// nfgsdk.backend.origin set to origin().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn implements AutoCloseable {
    /** One request as it arrived. */
    public static final class Received {
        public final String method;
        public final String path;
        public final byte[] body;

        Received(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " (" + body.length + " bytes)";
        }
    }

    private static final byte[] GRAPHQL_ANSWER =
            "{\"data\":null,\"errors\":[{\"message\":\"backend stand-in: no server logic here\"}]}"
                    .getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final PrintStream log;

    private BackendStandIn(int port, PrintStream log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on a free port of 127.0.0.1, logging to System.out. */
    public static BackendStandIn start() throws IOException {
        return start(0, System.out);
    }

    public static BackendStandIn start(int port, PrintStream log) throws IOException {
        BackendStandIn standIn = new BackendStandIn(port, log);
        standIn.server.start();
        return standIn;
    }

    /** Scheme, host and port of the stand-in, e.g. http://127.0.0.1:40123 */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests received so far, in order. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Received request = new Received(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
            received.add(request);
            if (log != null) {
                log.println("[backend stand-in] " + request);
            }
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.contains("\"query\"") || text.contains("\"operationName\"")) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, GRAPHQL_ANSWER.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(GRAPHQL_ANSWER);
                }
            } else {
                exchange.sendResponseHeaders(200, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
