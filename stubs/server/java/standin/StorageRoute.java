/*
 * Stand-in for Firebase Storage's download endpoint: GET /v0/b/<bucket>/o/<url-encoded path>
 * answers the JSON the data file holds under "storage" -> <path>, else the file storage/<path>
 * beside the data file; radiodb/<genre>/<genre>_<page>.json answers a page of the genre's stations
 * from the data file's "radio" -> <genre>.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StorageRoute implements StandInServer.Route {
    private static final Pattern RADIO_PAGE = Pattern.compile("radiodb/([^/]+)/\\1_(\\d+)\\.json");
    private static final int STATIONS_PER_PAGE = 10;

    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) throws IOException {
        if (!"firebasestorage.googleapis.com".equals(host)) return null;
        String raw = path.getRawPath();
        int o = raw.indexOf("/o/");
        if (o < 0) return StandInServer.Answer.text(400, "no object path");
        String object = URLDecoder.decode(raw.substring(o + 3), StandardCharsets.UTF_8);
        JsonObject documents = server.data.getAsJsonObject("storage");
        if (documents != null && documents.has(object)) return StandInServer.Answer.json(documents.get(object).toString());
        Matcher radio = RADIO_PAGE.matcher(object);
        if (radio.matches()) return radioPage(server, object, radio.group(1), Integer.parseInt(radio.group(2)));
        Path file = server.dataDir().resolve("storage").resolve(object).normalize();
        if (!file.startsWith(server.dataDir().resolve("storage")) || !Files.isRegularFile(file)) {
            return StandInServer.Answer.text(404, "Object does not exist: " + object);
        }
        String type = object.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        return new StandInServer.Answer(200, type, Files.readAllBytes(file));
    }

    /**
     * Page 1 of a genre the data holds (empty when it has no stations), and each later page while
     * stations remain; a station's addresses point at this server, as the web-address setting does.
     */
    private static StandInServer.Answer radioPage(StandInServer server, String object, String genre, int page) {
        JsonObject genres = server.data.getAsJsonObject("radio");
        JsonArray stations = genres == null ? null : genres.getAsJsonArray(genre);
        int from = (page - 1) * STATIONS_PER_PAGE;
        if (stations == null || page < 1 || (page > 1 && from >= stations.size())) {
            return StandInServer.Answer.text(404, "Object does not exist: " + object);
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(stations.size(), from + STATIONS_PER_PAGE); i++) {
            JsonObject station = stations.get(i).getAsJsonObject().deepCopy();
            JsonArray streams = new JsonArray();
            station.getAsJsonArray("stream").forEach(url -> streams.add(local(server, url.getAsString())));
            station.add("stream", streams);
            station.addProperty("logo300x300", local(server, station.get("logo300x300").getAsString()));
            list.add(station);
        }
        JsonObject data = new JsonObject();
        data.add("radiolist", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return StandInServer.Answer.json(answer.toString());
    }

    private static String local(StandInServer server, String url) {
        return server.baseUrl() + "/" + url.substring(url.indexOf("://") + 3);
    }
}
