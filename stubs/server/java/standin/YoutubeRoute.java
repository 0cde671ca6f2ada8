/*
 * Stand-in for YouTube's web pages: a playlist's page as JSON (/playlist?list=ID&pbj=1) with its
 * first 100 videos and a continuation token, the browse endpoint that answers a token with the
 * next 100 (/youtubei/v1/browse), and the player API script (/iframe_api), a small player that
 * runs a video's time (its length from /length?v=ID) without showing one.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

final class YoutubeRoute implements StandInServer.Route {
    static final int PAGE = 100;

    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) {
        if (!"www.youtube.com".equals(host)) return null;
        switch (path.getPath()) {
            case "/playlist":
                return page(server, Query.of(path).get("list"), 0, true);
            case "/youtubei/v1/browse": {
                String token = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("continuation").getAsString();
                String[] at = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n");
                return page(server, at[0], Integer.parseInt(at[1]), false);
            }
            case "/length": {
                JsonObject v = Catalog.video(server, Query.of(path).get("v"));
                if (v == null) return StandInServer.Answer.text(404, "no such video");
                String[] ms = v.get("duration").getAsString().split(":");
                return StandInServer.Answer.text(200, String.valueOf(Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1])));
            }
            case "/iframe_api":
                return new StandInServer.Answer(200, "text/javascript", PLAYER.getBytes(StandardCharsets.UTF_8));
            default:
                return null;
        }
    }

    private static StandInServer.Answer page(StandInServer server, String id, int from, boolean first) {
        JsonObject playlist = server.data.getAsJsonObject("playlists").getAsJsonObject(String.valueOf(id));
        if (playlist == null) return StandInServer.Answer.text(404, "no playlist " + id);
        List<JsonObject> videos = Catalog.videos(server, playlist.getAsJsonArray("videos"));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(videos.size(), from + PAGE); i++) {
            JsonObject v = videos.get(i);
            JsonObject r = new JsonObject();
            r.addProperty("videoId", v.get("videoId").getAsString());
            r.add("thumbnail", wrap("thumbnails", array(wrap("url", Catalog.thumbnail(server, v.get("videoId").getAsString())))));
            r.add("title", wrap("simpleText", v.get("title").getAsString()));
            r.add("shortBylineText", wrap("runs", array(wrap("text", v.get("channelTitle").getAsString()))));
            r.add("lengthText", wrap("simpleText", v.get("duration").getAsString()));
            items.add(wrap("playlistVideoRenderer", r));
        }
        if (from + PAGE < videos.size()) {
            // Unlike YouTube's opaque tokens, this token is only the playlist id and the next
            // start index, joined by a newline and URL-safe Base64 encoded; after the first page
            // of playlist PL1 it encodes "PL1\n100".
            String token = Base64.getUrlEncoder().encodeToString((id + "\n" + (from + PAGE)).getBytes(StandardCharsets.UTF_8));
            items.add(wrap("continuationItemRenderer", wrap("continuationEndpoint", wrap("continuationCommand", wrap("token", token)))));
        }
        if (!first) {
            return StandInServer.Answer.json(wrap("onResponseReceivedActions",
                    array(wrap("appendContinuationItemsAction", wrap("continuationItems", items)))).toString());
        }
        JsonObject list = wrap("playlistVideoListRenderer", wrap("contents", items));
        JsonObject section = wrap("itemSectionRenderer", wrap("contents", array(list)));
        JsonObject tab = wrap("tabRenderer", wrap("content", wrap("sectionListRenderer", wrap("contents", array(section)))));
        return StandInServer.Answer.json(wrap("response", wrap("contents",
                wrap("twoColumnBrowseResultsRenderer", wrap("tabs", array(tab))))).toString());
    }

    static JsonObject wrap(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof String) o.addProperty(key, (String) value);
        else o.add(key, (com.google.gson.JsonElement) value);
        return o;
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /**
     * Unlike YouTube's player, this one creates no iframe and shows nothing: setSize and
     * setPlaybackQuality do nothing, seekTo ignores its second argument, and loadVideoById fetches
     * the length with a blocking request, then adds 0.5 to the time every 500 ms until it reaches
     * the length and reports state 0.
     */
    private static final String PLAYER = String.join("\n",
            "// Stand-in for YouTube's player API: plays a video's time (from the catalogue's length) without a picture.",
            "var YT = {Player: function (id, opts) {",
            "  var p = this, state = -1, time = 0, length = 0, timer = null, ev = opts.events || {};",
            "  function set(s) { state = s; if (ev.onStateChange) ev.onStateChange({data: s, target: p}); }",
            "  function tick() { time += 0.5; if (time >= length) { clearInterval(timer); timer = null; time = length; set(0); } }",
            "  p.loadVideoById = function (vid, start) { clearInterval(timer); time = start || 0;",
            "    var x = new XMLHttpRequest(); x.open('GET', location.origin + '/www.youtube.com/length?v=' + vid, false); x.send();",
            "    if (x.status != 200) { if (ev.onError) ev.onError({data: 100}); return; }",
            "    length = parseInt(x.responseText, 10); p.playVideo(); };",
            "  p.playVideo = function () { if (!timer) timer = setInterval(tick, 500); set(1); };",
            "  p.pauseVideo = function () { clearInterval(timer); timer = null; set(2); };",
            "  p.stopVideo = function () { clearInterval(timer); timer = null; time = 0; set(5); };",
            "  p.seekTo = function (s) { time = s; };",
            "  p.getCurrentTime = function () { return time; };",
            "  p.getDuration = function () { return length; };",
            "  p.setPlaybackQuality = function () {}; p.setSize = function () {}; p.destroy = function () { clearInterval(timer); };",
            "  setTimeout(function () { if (ev.onReady) ev.onReady({target: p}); }, 0);",
            "}};",
            "setTimeout(function () { if (window.onYouTubeIframeAPIReady) onYouTubeIframeAPIReady(); }, 0);");
}
