package com.lanlevan.downlib.core;

import com.lanlevan.downlib.DownloaderImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import valvilia.smartmusic.musicplayer.net.WebHosts;

/**
 * One file being downloaded from a stream's address on an io thread: written to NAME.part, renamed
 * to the file when complete. MISSIONS holds this process's running and failed missions; a finished
 * one leaves the list, its file stays in the download folder.
 */
public final class DownloadMission {
    public static final List<DownloadMission> MISSIONS = new CopyOnWriteArrayList<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final File file;
    /** Bytes written so far, and the whole length (-1 until known, or if the server does not say). */
    public volatile long done, length = -1;
    public volatile boolean failed;

    private DownloadMission(File file) {
        this.file = file;
    }

    public static void start(String url, File file) {
        DownloadMission mission = new DownloadMission(file);
        MISSIONS.add(mission);
        Schedulers.io().scheduleDirect(() -> mission.run(url));
    }

    private void run(String url) {
        File part = new File(file.getPath() + ".part");
        Request request = new Request.Builder().url(WebHosts.url(url)).header("User-Agent", DownloaderImpl.USER_AGENT).build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            length = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; done += n) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) throw new IOException("Cannot write " + file);
            MISSIONS.remove(this);
        } catch (IOException e) {
            L.d("DownloadMission", "failed " + file + ": " + e);
            part.delete();
            failed = true;
        }
    }
}
