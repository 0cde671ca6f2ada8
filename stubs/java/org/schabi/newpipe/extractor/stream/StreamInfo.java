/*
 * Stand-in for the NewPipe extractor: see NewPipe. getInfo loads the video's page through the
 * Downloader the app gave NewPipe.init and reads its streams. The page is the stand-in server's
 * plain JSON: {"title", "streams": [{"url", "kind": video|video_only|audio, "format" (a
 * MediaFormat name), "resolution" or "bitrate"}], "subtitles": [{"url", "format", "language"}]}.
 */
package org.schabi.newpipe.extractor.stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamInfo {
    private String name;
    private final List<VideoStream> videoStreams = new ArrayList<>();
    private final List<VideoStream> videoOnlyStreams = new ArrayList<>();
    private final List<AudioStream> audioStreams = new ArrayList<>();
    private final List<SubtitlesStream> subtitles = new ArrayList<>();

    /**
     * The service argument is ignored here; the library extracts with that service's own
     * extractor.
     */
    public static StreamInfo getInfo(StreamingService service, String url) throws IOException, ExtractionException {
        Response response = NewPipe.getDownloader().get(url);
        if (response.responseCode() != 200) {
            throw new ExtractionException("HTTP " + response.responseCode() + " for " + url + ": " + response.responseBody());
        }
        JsonObject page = JsonParser.parseString(response.responseBody()).getAsJsonObject();
        StreamInfo info = new StreamInfo();
        info.name = page.get("title").getAsString();
        for (JsonElement e : page.getAsJsonArray("streams")) {
            JsonObject s = e.getAsJsonObject();
            String streamUrl = s.get("url").getAsString();
            MediaFormat format = MediaFormat.valueOf(s.get("format").getAsString());
            String kind = s.get("kind").getAsString();
            if (kind.equals("audio")) {
                info.audioStreams.add(new AudioStream(streamUrl, format, s.get("bitrate").getAsInt()));
            } else {
                boolean videoOnly = kind.equals("video_only");
                (videoOnly ? info.videoOnlyStreams : info.videoStreams)
                        .add(new VideoStream(streamUrl, format, s.get("resolution").getAsString(), videoOnly));
            }
        }
        for (JsonElement e : page.getAsJsonArray("subtitles")) {
            JsonObject s = e.getAsJsonObject();
            info.subtitles.add(new SubtitlesStream(s.get("url").getAsString(),
                    MediaFormat.valueOf(s.get("format").getAsString()), s.get("language").getAsString()));
        }
        return info;
    }

    /** The video's title. */
    public String getName() { return name; }

    /** Streams with picture and sound. */
    public List<VideoStream> getVideoStreams() { return videoStreams; }

    public List<VideoStream> getVideoOnlyStreams() { return videoOnlyStreams; }

    public List<AudioStream> getAudioStreams() { return audioStreams; }

    public List<SubtitlesStream> getSubtitles() { return subtitles; }
}
