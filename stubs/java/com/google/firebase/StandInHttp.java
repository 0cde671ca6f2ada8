/*
 * Stand-in plumbing for the Firebase services (not rebuilt here): they talk HTTP to the addresses
 * the real services use, sent through the app's web-address setting (WebHosts) to the local
 * stand-in server.
 */
package com.google.firebase;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import valvilia.smartmusic.musicplayer.net.WebHosts;

public final class StandInHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Where the services' work runs; its outcome reaches listeners on the main thread. */
    public static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private StandInHttp() {}

    /** The body of a GET of the url, or an IOException for a failed request or a status other than 2xx. */
    public static byte[] get(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(WebHosts.url(url)).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + response.message() + " for " + url);
            return response.body().bytes();
        }
    }
}
