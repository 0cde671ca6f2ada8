/*
 * Stand-in for Firebase Storage's download endpoint: GET /v0/b/<bucket>/o/<url-encoded path>
 * answers the JSON the data file holds under "storage" -> <path>, else the file storage/<path>
 * beside the data file.
 */
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class StorageRoute implements StandInServer.Route {
    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) throws IOException {
        if (!"firebasestorage.googleapis.com".equals(host)) return null;
        String raw = path.getRawPath();
        int o = raw.indexOf("/o/");
        if (o < 0) return StandInServer.Answer.text(400, "no object path");
        String object = URLDecoder.decode(raw.substring(o + 3), StandardCharsets.UTF_8);
        JsonObject documents = server.data.getAsJsonObject("storage");
        if (documents != null && documents.has(object)) return StandInServer.Answer.json(documents.get(object).toString());
        Path file = server.dataDir().resolve("storage").resolve(object).normalize();
        if (!file.startsWith(server.dataDir().resolve("storage")) || !Files.isRegularFile(file)) {
            return StandInServer.Answer.text(404, "Object does not exist: " + object);
        }
        String type = object.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        return new StandInServer.Answer(200, type, Files.readAllBytes(file));
    }
}
