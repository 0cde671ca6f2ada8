package valvilia.smartmusic.musicplayer.util;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the suggestion service's answer, a JSONP call such as
 * window.google.ac.h(["query",[["suggestion one",0],["suggestion two",0]]]).
 */
public final class SearchUtil {
    private SearchUtil() {
    }

    /** The suggestions; empty when the answer can't be read. */
    public static List<String> getSearchResultList(String body) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray suggestions = new JSONArray(body.substring(body.indexOf('(') + 1, body.lastIndexOf(')'))).getJSONArray(1);
            for (int i = 0; i < suggestions.length(); i++) {
                list.add(suggestions.getJSONArray(i).getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
