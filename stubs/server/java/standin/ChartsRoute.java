/*
 * Stand-in for the charts site's browse endpoint (POST /youtubei/v1/browse): browseId
 * FEmusic_analytics_charts_home answers the week's charts of the country named at the end of the
 * query's chart_params_id, in the shape the app keeps them (TopCountry: top_songs_list,
 * top_mv_list, trending_mv_list, artist_list, update_time); FEmusic_analytics_insights_artist
 * answers the artist of entity_params_id with its songs ("musicList": the catalogue's videos of
 * that artist).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class ChartsRoute implements StandInServer.Route {
    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) {
        // The method and the request's client context are ignored, so any method gets an answer
        // here; the real youtubei browse endpoint takes a POST whose body names the client.
        if (!"charts.youtube.com".equals(host) || !"/youtubei/v1/browse".equals(path.getPath())) return null;
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String query = URLDecoder.decode(request.get("query").getAsString(), StandardCharsets.UTF_8);
        if ("FEmusic_analytics_insights_artist".equals(request.get("browseId").getAsString())) {
            JsonObject artist = artist(server, query.substring(query.indexOf("entity_params_id=") + "entity_params_id=".length()));
            if (artist == null) return StandInServer.Answer.text(404, "no such artist");
            JsonObject answer = artist.deepCopy();
            answer.add("musicList", songsOf(server, artist));
            return StandInServer.Answer.json(answer.toString());
        }
        String chartId = query.substring(query.indexOf("chart_params_id=") + "chart_params_id=".length());
        String country = chartId.substring(chartId.lastIndexOf(':') + 1);
        JsonObject charts = server.data.getAsJsonObject("charts").getAsJsonObject(country);
        if (charts == null) return StandInServer.Answer.text(404, "no charts for " + country);
        JsonObject answer = new JsonObject();
        answer.addProperty("update_time", charts.get("update_time").getAsString());
        answer.add("top_songs_list", songs(server, charts.getAsJsonArray("top_songs")));
        answer.add("top_mv_list", songs(server, charts.getAsJsonArray("top_mv")));
        answer.add("trending_mv_list", songs(server, charts.getAsJsonArray("trending_mv")));
        JsonArray artists = new JsonArray();
        int rank = 1;
        for (JsonElement id : charts.getAsJsonArray("artists")) {
            JsonObject a = artist(server, id.getAsString()).deepCopy();
            JsonArray songs = songsOf(server, a);
            if (songs.size() > 0) a.addProperty("thumbnail", songs.get(0).getAsJsonObject().get("thumbnails").getAsString());
            a.addProperty("currentRanks", String.valueOf(rank++));
            a.addProperty("country", country);
            artists.add(a);
        }
        answer.add("artist_list", artists);
        return StandInServer.Answer.json(answer.toString());
    }

    private static JsonArray songs(StandInServer server, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonObject v : Catalog.videos(server, ids)) out.add(Catalog.song(server, v));
        return out;
    }

    /** The catalogue's videos of the artist (by channel). */
    private static JsonArray songsOf(StandInServer server, JsonObject artist) {
        JsonArray songs = new JsonArray();
        for (JsonElement v : server.data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("channelTitle").getAsString().equals(artist.get("title").getAsString())) {
                songs.add(Catalog.song(server, v.getAsJsonObject()));
            }
        }
        return songs;
    }

    private static JsonObject artist(StandInServer server, String id) {
        for (JsonElement a : server.data.getAsJsonArray("artists")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(id)) return a.getAsJsonObject();
        }
        return null;
    }
}
