package com.lanlevan.downlib;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Orders a video's streams by resolution and picks the one the settings prefer. */
public final class ListHelper {
    private ListHelper() {}

    /**
     * Streams with sound and video-only streams in one list, by resolution (highest first unless
     * ascendingOrder); at equal resolution the ones with sound come first.
     */
    public static List<VideoStream> getSortedStreamVideosList(Context context, List<VideoStream> videoStreams,
                                                              List<VideoStream> videoOnlyStreams, boolean ascendingOrder) {
        List<VideoStream> list = new ArrayList<>(videoStreams);
        list.addAll(videoOnlyStreams);
        Comparator<VideoStream> byResolution = Comparator.comparingInt(s -> height(s.getResolution()));
        list.sort(ascendingOrder ? byResolution : byResolution.reversed());
        return list;
    }

    /**
     * In a list sorted highest first: the first stream no higher than the default resolution
     * setting (720p unless set), else the lowest; -1 for an empty list.
     */
    public static int getDefaultResolutionIndex(Context context, List<VideoStream> videoStreams) {
        int max = height(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.default_resolution_key), "720p"));
        for (int i = 0; i < videoStreams.size(); i++) {
            if (height(videoStreams.get(i).getResolution()) <= max) return i;
        }
        return videoStreams.size() - 1;
    }

    /** 720 for "720p" (and "720p60"). */
    private static int height(String resolution) {
        return Integer.parseInt(resolution.replaceAll("p.*", ""));
    }
}
