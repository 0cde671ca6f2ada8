/* Stand-in server (see StandInServer): a request's query parameters. */
package standin;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Query {
    private Query() {}

    static Map<String, String> of(URI uri) {
        Map<String, String> map = new HashMap<>();
        if (uri.getRawQuery() == null) return map;
        for (String pair : uri.getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
