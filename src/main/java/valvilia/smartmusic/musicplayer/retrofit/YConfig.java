package valvilia.smartmusic.musicplayer.retrofit;

import android.text.TextUtils;

import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

import java.util.HashMap;
import java.util.Map;

public abstract class YConfig {

    private static String QUERY_MAX = "50";

    private static String QUERY_KEY = "key";

    private static String QUERY_CHANNEL_ID = "channelId";

    private static String QUERY_PART = "part";

    private static String QUERY_MAX_RESULT = "maxResults";

    private static String QUERY_PAGE_TOKEN = "pageToken";

    private static String QUERY_FIELDS = "fields";

    public static String NO_MORE_PAGE = "no page";

    /**
     * Builds the query map for a channel playlist request. The key is read from SuperSp on every
     * call, so two calls may carry different keys. Results are capped at 50 per page.
     */
    public static Map getChannelPlaylistOptionMap(String channelId, String pageToken) {
        Map map = new HashMap();
        map.put(QUERY_KEY, SuperSp.getYoutubeApiKey(AppContext.getAppContext()));
        map.put(QUERY_PART, "snippet,contentDetails");
        map.put(QUERY_CHANNEL_ID, channelId);
        map.put(QUERY_FIELDS, "nextPageToken,items(id,snippet(title,thumbnails(medium(url)),channelTitle))");
        map.put(QUERY_MAX_RESULT, QUERY_MAX);
        // A null or empty token leaves pageToken out, which asks for the first page.
        if(!TextUtils.isEmpty(pageToken)) {
            map.put(QUERY_PAGE_TOKEN, pageToken);
        }
        return map;
    }
}
