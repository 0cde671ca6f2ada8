/*
 * Stand-in for YouTube's search suggestions (GET /complete/search?q=...&jsonp=NAME): up to ten
 * titles and artists of the catalogue that contain q, as the JSONP call NAME(["q",[["s",0],...]]).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class SuggestRoute implements StandInServer.Route {
    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) {
        if (!"suggestqueries.google.com".equals(host)) return null;
        Map<String, String> q = Query.of(path);
        String query = q.getOrDefault("q", "");
        // Suggestions are catalogue titles and channel names that contain q anywhere, where the
        // real service completes q from popular searches.
        Set<String> found = new LinkedHashSet<>();
        for (JsonElement e : server.data.getAsJsonArray("videos")) {
            for (String field : new String[]{"title", "channelTitle"}) {
                String text = e.getAsJsonObject().get(field).getAsString();
                if (found.size() < 10 && Catalog.matches(text, query)) found.add(text);
            }
        }
        JsonArray list = new JsonArray();
        for (String s : found) {
            JsonArray entry = new JsonArray();
            entry.add(s);
            entry.add(0);
            list.add(entry);
        }
        JsonArray answer = new JsonArray();
        answer.add(query);
        answer.add(list);
        return new StandInServer.Answer(200, "text/javascript; charset=utf-8",
                (q.getOrDefault("jsonp", "callback") + "(" + answer + ")").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
