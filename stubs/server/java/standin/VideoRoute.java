/*
 * Stand-in for YouTube's video pages and media. GET www.youtube.com/watch?v=ID answers the video's
 * streams as plain JSON (the extractor stand-in reads it), derived from the video's "videos" entry:
 * every video has each format of FORMATS and English subtitles. The stream addresses it hands out
 * answer too: *.googlevideo.com/videoplayback?v=ID&itag=N gives duration * kbit/s / 8 bytes (a
 * thousandth of the real size), drawn from a generator seeded by the id and itag, and
 * www.youtube.com/api/timedtext?v=ID gives a WebVTT cue with the title. An unknown id answers 404.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class VideoRoute implements StandInServer.Route {
    /** itag, kind, format, resolution (video) or bitrate (audio), kbit/s. */
    private static final String[][] FORMATS = {
            {"18", "video", "MPEG_4", "360p", "500"},
            {"22", "video", "MPEG_4", "720p", "1500"},
            {"43", "video", "WEBM", "360p", "450"},
            {"137", "video_only", "MPEG_4", "1080p", "3000"},
            {"140", "audio", "M4A", "128", "128"},
            {"251", "audio", "WEBMA", "160", "160"}};

    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) {
        String p = path.getPath();
        boolean youtube = host.equals("www.youtube.com");
        boolean media = host.endsWith(".googlevideo.com") && p.equals("/videoplayback");
        if (!media && !(youtube && (p.equals("/watch") || p.equals("/api/timedtext")))) return null;
        Map<String, String> query = new HashMap<>();
        for (String pair : path.getRawQuery() == null ? new String[0] : path.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String id = query.get("v");
        JsonObject video = null;
        for (JsonElement e : server.data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("videoId").getAsString().equals(id)) video = e.getAsJsonObject();
        }
        if (video == null) return StandInServer.Answer.text(404, "Video unavailable: " + id);
        String[] mmss = video.get("duration").getAsString().split(":");
        int seconds = Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
        String title = video.get("title").getAsString();
        if (media) {
            for (String[] f : FORMATS) {
                if (!f[0].equals(query.get("itag"))) continue;
                byte[] bytes = new byte[seconds * Integer.parseInt(f[4]) / 8];
                new Random((id + "/" + f[0]).hashCode()).nextBytes(bytes);
                return new StandInServer.Answer(200, "application/octet-stream", bytes);
            }
            return StandInServer.Answer.text(404, "No such format");
        }
        if (p.equals("/api/timedtext")) {
            return StandInServer.Answer.text(200, String.format("WEBVTT\n\n00:00.000 --> %02d:%02d.000\n%s - %s\n",
                    seconds / 60, seconds % 60, title, video.get("channelTitle").getAsString()));
        }
        JsonObject page = new JsonObject();
        page.addProperty("title", title);
        JsonArray streams = new JsonArray();
        for (String[] f : FORMATS) {
            JsonObject s = new JsonObject();
            s.addProperty("url", "https://rr1---sn-standin.googlevideo.com/videoplayback?v=" + id + "&itag=" + f[0]);
            s.addProperty("kind", f[1]);
            s.addProperty("format", f[2]);
            s.addProperty(f[1].equals("audio") ? "bitrate" : "resolution", f[3]);
            streams.add(s);
        }
        page.add("streams", streams);
        JsonObject sub = new JsonObject();
        sub.addProperty("url", "https://www.youtube.com/api/timedtext?v=" + id + "&lang=en");
        sub.addProperty("format", "VTT");
        sub.addProperty("language", "en");
        JsonArray subtitles = new JsonArray();
        subtitles.add(sub);
        page.add("subtitles", subtitles);
        return StandInServer.Answer.json(page.toString());
    }
}
