package com.lanlevan.downlib;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import io.reactivex.rxjava3.core.Single;

/** The extractor's calls as Rx sources, run where the caller subscribes them. */
public final class ExtractorHelper {
    private ExtractorHelper() {}

    /** Nothing is cached, so every call loads, whatever forceLoad says. */
    public static Single<StreamInfo> getStreamInfo(int serviceId, String url, boolean forceLoad) {
        return Single.fromCallable(() -> StreamInfo.getInfo(NewPipe.getService(serviceId), url));
    }
}
