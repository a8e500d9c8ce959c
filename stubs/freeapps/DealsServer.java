package freeapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Replacement for the deals web API that JsonLoader reads (it can't be reached here): a local
 * HTTP server on a free loopback port, answering GET on the API's path with the JSON array of
 * deals in the file that it is given.
 */
public class DealsServer {
    public static final String PATH = "/api/v1/freeapps";

    private final HttpServer server;

    public DealsServer(final String dealsFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] deals = Files.readAllBytes(Paths.get(dealsFile));
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, deals.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(deals);
                }
            }
        });
        server.start();
    }

    /** The API's address on this machine, for the app's setting `api_url`. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
