/*
 * Stand-in for YouTube's data API: search (GET /youtube/v3/search): the catalogue's videos (by
 * title or channel) or playlists (by title) that contain q; a channel's playlists (GET
 * /youtube/v3/playlists?channelId=), from the data's channels. maxResults at a time, the next page
 * named by nextPageToken.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GoogleApisRoute implements StandInServer.Route {
    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) {
        if (!"www.googleapis.com".equals(host)) return null;
        Map<String, String> q = Query.of(path);
        if ("/youtube/v3/playlists".equals(path.getPath())) return page(q, channelPlaylists(server, q.get("channelId")));
        if (!"/youtube/v3/search".equals(path.getPath())) return null;
        String query = q.getOrDefault("q", "");
        List<JsonObject> found = new ArrayList<>();
        if ("playlist".equals(q.get("type"))) {
            for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("playlists").entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                if (!Catalog.matches(p.get("title").getAsString(), query)) continue;
                String first = p.getAsJsonArray("videos").get(0).getAsString();
                found.add(item("youtube#playlist", "playlistId", e.getKey(), p.get("title").getAsString(),
                        "YouTube", Catalog.thumbnail(server, first)));
            }
        } else {
            for (JsonElement e : server.data.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (!Catalog.matches(v.get("title").getAsString(), query) && !Catalog.matches(v.get("channelTitle").getAsString(), query)) continue;
                String id = v.get("videoId").getAsString();
                found.add(item("youtube#video", "videoId", id, v.get("title").getAsString(), v.get("channelTitle").getAsString(), Catalog.thumbnail(server, id)));
            }
        }
        return page(q, found);
    }

    /** A channel's playlists, as the playlists resource lists them (the id is the playlist's id). */
    private static List<JsonObject> channelPlaylists(StandInServer server, String channelId) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject channels = server.data.getAsJsonObject("channels");
        JsonObject channel = channelId == null ? null : channels.getAsJsonObject(channelId);
        if (channel == null) return found;
        for (Map.Entry<String, JsonElement> e : channel.getAsJsonObject("playlists").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            JsonObject item = item("youtube#playlist", "playlistId", e.getKey(), p.get("title").getAsString(),
                    channel.get("title").getAsString(), Catalog.thumbnail(server, p.getAsJsonArray("videos").get(0).getAsString()));
            item.addProperty("id", e.getKey());
            found.add(item);
        }
        return found;
    }

    /** maxResults of the items from pageToken on, with the next page's token while more remain. */
    private static StandInServer.Answer page(Map<String, String> q, List<JsonObject> found) {
        int size = Integer.parseInt(q.getOrDefault("maxResults", "5"));
        int from = Integer.parseInt(q.getOrDefault("pageToken", "0"));
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        found.stream().skip(from).limit(size).forEach(items::add);
        answer.add("items", items);
        // The page token is just the offset of the next item as a decimal number, for example "5"
        // after the first five items, where the real API hands out opaque tokens.
        if (from + size < found.size()) answer.addProperty("nextPageToken", String.valueOf(from + size));
        return StandInServer.Answer.json(answer.toString());
    }

    private static JsonObject item(String kind, String idKey, String id, String title, String channel, String thumbnail) {
        JsonObject idObject = new JsonObject();
        idObject.addProperty("kind", kind);
        idObject.addProperty(idKey, id);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        snippet.addProperty("channelTitle", channel);
        snippet.add("thumbnails", YoutubeRoute.wrap("medium", YoutubeRoute.wrap("url", thumbnail)));
        JsonObject item = new JsonObject();
        item.add("id", idObject);
        item.add("snippet", snippet);
        return item;
    }
}
