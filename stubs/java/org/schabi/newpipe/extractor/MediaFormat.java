/* Stand-in for the NewPipe extractor: see NewPipe. The formats the stand-in's video pages name. */
package org.schabi.newpipe.extractor;

public enum MediaFormat {
    MPEG_4("MPEG-4", "mp4"),
    WEBM("WebM", "webm"),
    M4A("m4a", "m4a"),
    WEBMA("WebM", "webm"),
    VTT("WebVTT", "vtt");

    private final String name;
    private final String suffix;

    MediaFormat(String name, String suffix) {
        this.name = name;
        this.suffix = suffix;
    }

    public String getName() { return name; }

    public String getSuffix() { return suffix; }
}
