/* Stand-in for the NewPipe extractor: see NewPipe. The one service it knows, YouTube; it holds nothing. */
package org.schabi.newpipe.extractor;

public final class StreamingService {
    StreamingService() {}
}
