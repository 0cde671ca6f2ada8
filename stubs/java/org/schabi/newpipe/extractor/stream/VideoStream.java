/* Stand-in for the NewPipe extractor: see NewPipe. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class VideoStream extends Stream {
    private final String resolution;
    private final boolean videoOnly;

    public VideoStream(String url, MediaFormat format, String resolution, boolean videoOnly) {
        super(url, format);
        this.resolution = resolution;
        this.videoOnly = videoOnly;
    }

    /** e.g. "720p". */
    public String getResolution() { return resolution; }

    /** True for a stream without sound. */
    public boolean isVideoOnly() { return videoOnly; }
}
