/*
 * Stand-in for Cloud Firestore's REST reads: GET /v1/projects/<p>/databases/(default)/documents/<collection>
 * answers the documents the data file holds under "firestore" -> <collection>, ordered by the
 * orderBy field (direction ASCENDING or DESCENDING), after the startAfter value, at most limit.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FirestoreRoute implements StandInServer.Route {
    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) {
        if (!"firestore.googleapis.com".equals(host)) return null;
        String raw = path.getRawPath();
        int at = raw.indexOf("/documents/");
        if (at < 0) return StandInServer.Answer.text(400, "no collection");
        String collection = URLDecoder.decode(raw.substring(at + "/documents/".length()), StandardCharsets.UTF_8);
        Map<String, String> query = Query.of(path);
        JsonObject all = server.data.getAsJsonObject("firestore");
        List<JsonObject> docs = new ArrayList<>();
        if (all != null && all.has(collection)) {
            for (JsonElement e : all.getAsJsonArray(collection)) docs.add(e.getAsJsonObject());
        }
        // Ordering and paging read orderBy, direction, startAfter and limit; the real Firestore
        // list endpoint takes pageSize and pageToken, with the direction written inside orderBy,
        // as in "field desc".
        String field = query.get("orderBy");
        if (field != null) {
            Comparator<JsonElement> byValue = FirestoreRoute::compare;
            Comparator<JsonObject> order = Comparator.comparing(d -> d.get(field), Comparator.nullsFirst(byValue));
            if ("DESCENDING".equals(query.get("direction"))) order = order.reversed();
            docs.sort(order);
            if (query.containsKey("startAfter")) {
                JsonElement cursor = JsonParser.parseString(query.get("startAfter"));
                boolean descending = "DESCENDING".equals(query.get("direction"));
                docs.removeIf(d -> d.get(field) == null || (descending ? compare(d.get(field), cursor) >= 0 : compare(d.get(field), cursor) <= 0));
            }
        }
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : docs.size();
        JsonArray out = new JsonArray();
        docs.stream().limit(limit).forEach(out::add);
        JsonObject answer = new JsonObject();
        answer.add("documents", out);
        return StandInServer.Answer.json(answer.toString());
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }
}
