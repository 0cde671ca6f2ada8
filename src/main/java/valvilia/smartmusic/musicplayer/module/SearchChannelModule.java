/*
 * Models one page of channel search results: items plus a next-page token. Each item pairs a
 * ChannelId with a snippet that holds titles and a medium thumbnail URL. The nesting mirrors
 * ChannelPlaylistModule, but here the id is an object rather than a String, so the channel id is
 * read as item.getId().getId().
 */
package valvilia.smartmusic.musicplayer.module;

import java.util.List;

public class SearchChannelModule {
    private List<SearchChannel> items;
    private String nextPageToken;

    public List<SearchChannel> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setItems(List<SearchChannel> items) {
        this.items = items;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    /**
     * This class is not static, so creating one outside this class needs an enclosing
     * SearchChannelModule instance.
     */
    public class SearchChannel {
        ChannelId id;
        Snippet snippet;

        public ChannelId getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }

        public void setId(ChannelId id) {
            this.id = id;
        }

        public void setSnippet(Snippet snippet) {
            this.snippet = snippet;
        }
    }
    /**
     * getId and setId read and write the channelId field, so the accessor names differ from the
     * field name.
     */
    public static class ChannelId {
        String channelId;

        public String getId() {
            return channelId;
        }

        public void setId(String channelId) {
            this.channelId = channelId;
        }
    }
    /**
     * Separate from the Snippet, Thumbnail and Medium types in the other modules. Values cannot be
     * passed between them without copying the fields.
     */
    public static class Snippet {
        String title;
        String channelTitle;
        Thumbnail thumbnails;


        public String getTitle() {
            return title;
        }

        public Thumbnail getThumbnails() {
            return thumbnails;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setThumbnails(Thumbnail thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }
    }

    public static class Thumbnail {
        Medium medium;

        public Medium getMedium() {
            return medium;
        }

        public void setMedium(Medium medium) {
            this.medium = medium;
        }
    }

    public static class Medium {
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
