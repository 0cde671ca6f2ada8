/* Stand-in for the NewPipe extractor: see NewPipe. A stream's address and format. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public abstract class Stream {
    private final String url;
    private final MediaFormat format;

    Stream(String url, MediaFormat format) {
        this.url = url;
        this.format = format;
    }

    public String getUrl() { return url; }

    public MediaFormat getFormat() { return format; }
}
