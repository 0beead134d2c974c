// Stand-in for the app's remote config server: serves the settings document (data.json, the one
// Config.JSON_URL names) and the audio files it links, from this folder, on localhost.
// Start it from the project's folder: java stubs/configserver/ConfigServer.java [port]
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Every request path resolves under FOLDER; escapes or non-files get 404, others are sent whole as
 * JSON for .json, else audio/wav, by default on port 8090.
 */
public class ConfigServer {

    public static final Path FOLDER = Path.of("stubs", "configserver").toAbsolutePath();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Path file = FOLDER.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(FOLDER) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type",
                        file.toString().endsWith(".json") ? "application/json" : "audio/wav");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("Serving " + FOLDER + " on http://localhost:" + port + "/");
    }
}
