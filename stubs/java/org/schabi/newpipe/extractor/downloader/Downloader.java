/* Stand-in for the NewPipe extractor: see NewPipe. The app's DownloaderImpl does the HTTP. */
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

public abstract class Downloader {
    public abstract Response execute(Request request) throws IOException;

    public Response get(String url) throws IOException {
        return execute(new Request("GET", url, null, null));
    }
}
