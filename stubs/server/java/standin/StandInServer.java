/*
 * Stand-in for the web services the app calls (YouTube pages, the charts site, search
 * suggestions, Firebase Storage, the extractor's video pages): a small HTTP server on 127.0.0.1,
 * started by the start command and the tests. It answers from a data file that the run hands it,
 * doing the work (paging, filtering, choosing) itself. Requests arrive as /<original host>/<path>
 * (see the app's WebHosts), so each route is picked by host and path.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer implements AutoCloseable {
    /** One service of the stand-in: answers the requests it knows, or returns null. */
    public interface Route {
        /** The answer to a request for host + path (path with its query), or null if not this route's. */
        Answer answer(StandInServer server, String method, String host, URI path, byte[] body) throws IOException;
    }

    /** A status, a content type and a body. */
    public static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        public Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Answer json(String json) {
            return new Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Path dataDir;
    public final JsonObject data;
    /** Requests that failed on purpose remain to fail (see failNext). */
    private final AtomicInteger failures = new AtomicInteger();
    private final List<String> requests = new ArrayList<>();

    private StandInServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        dataDir = dataFile.toAbsolutePath().getParent();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        routes.add(new StorageRoute());
        routes.add(new FirestoreRoute());
        routes.add(new ThumbnailRoute());
        routes.add(new YoutubeRoute());
        routes.add(new ChartsRoute());
        routes.add(new GoogleApisRoute());
        routes.add(new SuggestRoute());
        routes.add(new VideoRoute());
    }

    /**
     * Starts the server on a free port with the data file and points the app's web addresses at
     * it (the music.web.base setting).
     */
    public static StandInServer start(Path dataFile) throws IOException {
        StandInServer server = new StandInServer(dataFile);
        server.http.start();
        System.setProperty("music.web.base", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The folder of the data file: files the data names (images, JSON documents) live there. */
    public Path dataDir() {
        return dataDir;
    }

    /** The next n requests answer 503, as a failing network would. */
    public void failNext(int n) {
        failures.set(n);
    }

    /** The requests so far, as "METHOD /host/path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void close() {
        http.stop(0);
        System.clearProperty("music.web.base");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String raw = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + raw + (query == null ? "" : "?" + query));
            }
            Answer answer;
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                answer = Answer.text(503, "stand-in: failing on purpose");
            } else {
                int slash = raw.indexOf('/', 1);
                String host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
                URI path = URI.create((slash < 0 ? "/" : raw.substring(slash)) + (query == null ? "" : "?" + query));
                answer = null;
                for (Route route : routes) {
                    answer = route.answer(this, exchange.getRequestMethod(), host, path, body);
                    if (answer != null) break;
                }
                if (answer == null) answer = Answer.text(404, "stand-in: no route for " + raw);
            }
            exchange.getResponseHeaders().set("Content-Type", answer.type);
            exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        } catch (RuntimeException | IOException e) {
            byte[] msg = ("stand-in: " + e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, msg.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(msg);
            }
        } finally {
            exchange.close();
        }
    }
}
