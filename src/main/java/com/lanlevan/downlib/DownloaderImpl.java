/*
 * Carries out the extractor's HTTP requests through one OkHttp client with a 30-second read
 * timeout. getInstance returns null until init has run. Each execute passes the URL through
 * WebHosts.url and sends a fixed User-Agent and a Cookie header joined from the cookie map. It
 * then adds the request's own headers, each of which replaces an earlier header of that name. The
 * whole body is read as text before the response closes, and it is returned with the status,
 * headers and final URL.
 */
package com.lanlevan.downlib;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The extractor's HTTP client, over OkHttp. Cookies set under a key are sent with every request.
 */
public final class DownloaderImpl extends Downloader {
    public static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:91.0) Gecko/20100101 Firefox/91.0";
    public static final String YOUTUBE_RESTRICTED_MODE_COOKIE_KEY = "youtube_restricted_mode_key";
    public static final String YOUTUBE_RESTRICTED_MODE_COOKIE = "PREF=f2=8000000";

    private static DownloaderImpl instance;
    /**
     * One cookie per key; HashMap gives no fixed order when they are joined.
     */
    private final Map<String, String> mCookies = new HashMap<>();
    private final OkHttpClient client;

    private DownloaderImpl(OkHttpClient.Builder builder) {
        // The caller's builder keeps its other settings; only the read timeout is set here.
        client = builder.readTimeout(30, TimeUnit.SECONDS).build();
    }

    /**
     * Makes the one instance; a null builder means a default OkHttp client.
     */
    public static DownloaderImpl init(OkHttpClient.Builder builder) {
        // Each call replaces the instance, so getInstance returns the newest.
        instance = new DownloaderImpl(builder != null ? builder : new OkHttpClient.Builder());
        return instance;
    }

    public static DownloaderImpl getInstance() {
        return instance;
    }

    /**
     * All cookies as one Cookie header value, or null when there are none.
     */
    public String getCookies() {
        StringBuilder sb = new StringBuilder();
        for (String cookie : mCookies.values()) {
            // A separator goes before every cookie but the first, e.g. a=1 and b=2 give "a=1; b=2"
            // in map order.
            if (sb.length() > 0) sb.append("; ");
            sb.append(cookie);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * A null cookie removes the one stored under the key.
     */
    public void setCookie(String key, String cookie) {
        if (cookie == null) {
            mCookies.remove(key);
        } else {
            mCookies.put(key, cookie);
        }
    }

    /**
     * Sends YouTube's restricted-mode cookie when the restricted-mode setting is on.
     */
    public void updateYoutubeRestrictedModeCookies(Context context) {
        // The setting's key is a string resource; an unset setting counts as off, which removes
        // the cookie.
        boolean restricted = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.youtube_restricted_mode_enabled), false);
        setCookie(YOUTUBE_RESTRICTED_MODE_COOKIE_KEY, restricted ? YOUTUBE_RESTRICTED_MODE_COOKIE : null);
    }

    @Override
    public Response execute(Request request) throws IOException {
        // A request without data gets a null body, which OkHttp's method() needs for GET.
        RequestBody body = request.dataToSend() == null ? null : RequestBody.create(request.dataToSend());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .method(request.httpMethod(), body)
                .url(valvilia.smartmusic.musicplayer.net.WebHosts.url(request.url()))
                .addHeader("User-Agent", USER_AGENT);
        String cookies = getCookies();
        if (cookies != null) {
            builder.addHeader("Cookie", cookies);
        }
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            // Removing first lets the request's header override a default, e.g. its own User-Agent
            // replaces USER_AGENT, while all values of a multi-valued header are kept.
            builder.removeHeader(header.getKey());
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }
        // The response is closed when this block ends, so the body is read to a string inside it.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            // response.request() is the last request after any redirects, so the returned URL may
            // differ from the one asked for.
            return new Response(response.code(), response.message(), response.headers().toMultimap(),
                    responseBody == null ? null : responseBody.string(), response.request().url().toString());
        }
    }
}
