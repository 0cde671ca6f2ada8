/* Stand-in for the NewPipe extractor: see NewPipe. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class SubtitlesStream extends Stream {
    private final String languageTag;

    public SubtitlesStream(String url, MediaFormat format, String languageTag) {
        super(url, format);
        this.languageTag = languageTag;
    }

    public String getLanguageTag() { return languageTag; }
}
