package valvilia.smartmusic.musicplayer.net;

/**
 * The one place that reads the web-address setting: the system property music.web.base (for
 * example http://127.0.0.1:8080). When it is set, every web address the app names goes to that
 * server instead, with the original host as the first path segment
 * (https://www.youtube.com/playlist?list=X becomes http://127.0.0.1:8080/www.youtube.com/playlist?list=X).
 * Unset, addresses stay as they are.
 */
public final class WebHosts {
    public static final String PROPERTY = "music.web.base";

    private WebHosts() {
    }

    public static String url(String url) {
        String base = System.getProperty(PROPERTY);
        int scheme = url == null ? -1 : url.indexOf("://");
        if (base == null || base.isEmpty() || scheme < 0) {
            return url;
        }
        return base + "/" + url.substring(scheme + 3);
    }
}
