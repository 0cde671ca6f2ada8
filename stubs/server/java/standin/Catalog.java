/*
 * Stand-in server (see StandInServer): the videos of the data file and the answers' pieces made
 * from them. A video's thumbnail is served by ThumbnailRoute from this server.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Catalog {
    private Catalog() {}

    static JsonObject video(StandInServer server, String id) {
        for (JsonElement v : server.data.getAsJsonArray("videos")) {
            if (id.equals(v.getAsJsonObject().get("videoId").getAsString())) return v.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> videos(StandInServer server, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject v = video(server, id.getAsString());
            if (v != null) list.add(v);
        }
        return list;
    }

    static String thumbnail(StandInServer server, String videoId) {
        return server.baseUrl() + "/i.ytimg.com/vi/" + videoId + "/hqdefault.png";
    }

    /** A video as the app's song model (MusicBean) reads it. */
    static JsonObject song(StandInServer server, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("videoId", v.get("videoId").getAsString());
        o.addProperty("title", v.get("title").getAsString());
        o.addProperty("channelTitle", v.get("channelTitle").getAsString());
        o.addProperty("duration", v.get("duration").getAsString());
        o.addProperty("thumbnails", thumbnail(server, v.get("videoId").getAsString()));
        return o;
    }

    /** Case-insensitive "contains". */
    static boolean matches(String text, String query) {
        return text.toLowerCase().contains(query.toLowerCase());
    }
}
