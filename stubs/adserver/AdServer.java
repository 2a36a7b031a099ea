// Stand-in for the ad mediation server: answers "medium/config" and "ad/info" from a JSON config file.
package adserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdServer {
    private final Path configFile;
    private HttpServer server;

    public AdServer(Path configFile) {
        this.configFile = configFile;
    }

    /** Starts on a free local port and returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/medium/config", exchange -> reply(exchange, config()));
        server.createContext("/ad/info", exchange -> {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement failedSource = request.get("source");
            // The first position for the slot whose source is not the one that just failed.
            for (JsonElement ad : config().getAsJsonArray("ad")) {
                JsonObject position = ad.getAsJsonObject();
                if (position.get("id").equals(request.get("adsense_id"))
                        && !position.get("source").equals(failedSource)) {
                    reply(exchange, position);
                    return;
                }
            }
            reply(exchange, null);
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject config() throws IOException {
        return JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
    }

    /** Code 1 with the data, or code 0 and no data when there is none. */
    private static void reply(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", data != null ? 1 : 0);
        body.addProperty("message", data != null ? "success" : "no ad for this slot");
        body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
