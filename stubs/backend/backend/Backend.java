/*
 * Stand-in for the app's backend, which can't be had here: a small server on the JDK's HTTP
 * server, bound to 127.0.0.1. A POST to .../newapps/api.php with the form field "package" answers
 * the JSON file of that package from the data folder (stubs/backend/<package>.json by default), or
 * an empty body where there is none. ActivitySplash finds it through the system property
 * freetv.backend.
 * Run alone: java stubs/backend/backend/Backend.java [port] [data folder]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Backend {
    /** Serves the data folder on 127.0.0.1:port (0 takes a free port). */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            if (!exchange.getRequestURI().getPath().endsWith("/newapps/api.php")
                    || !exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = new byte[0];
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("package")) {
                    Path file = data.resolve(URLDecoder.decode(pair[1], StandardCharsets.UTF_8) + ".json");
                    if (Files.isRegularFile(file)) {
                        reply = Files.readAllBytes(file);
                    }
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(reply);
            }
        });
        server.start();
        return server;
    }

    /** The URL that freetv.backend takes for this server. */
    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/newapps/api.php";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend"));
        System.out.println("backend on " + url(server));
    }
}
