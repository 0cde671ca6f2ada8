/*
 * Models one page of playlist results: a list of items plus a token naming the next page. Each
 * item carries an id and a snippet, and the snippet nests a title, a channel title and a medium
 * thumbnail URL. Any level can be null, so reaching the URL through
 * getSnippet().getThumbnails().getMedium().getUrl() needs a check at each step.
 */
package valvilia.smartmusic.musicplayer.module;

import java.util.List;

public class ChannelPlaylistModule {
    private List<ChannelPlaylist> items;
    private String nextPageToken;

    public List<ChannelPlaylist> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setItems(List<ChannelPlaylist> items) {
        this.items = items;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }


    /**
     * Unlike the other nested types, this class is not static, so code outside needs an enclosing
     * ChannelPlaylistModule instance to create one, as in module.new ChannelPlaylist().
     */
    public class ChannelPlaylist {
        String id;
        Snippet snippet;

        public String getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSnippet(Snippet snippet) {
            this.snippet = snippet;
        }
    }
    /**
     * These are separate from the same-named nested types in the other modules. They share no
     * supertype and cannot be assigned to each other.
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
