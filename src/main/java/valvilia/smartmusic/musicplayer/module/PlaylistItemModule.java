/*
 * Models one page of playlist entries plus the token for the next page. Each entry is reduced to
 * the video id held in its contentDetails.
 */
package valvilia.smartmusic.musicplayer.module;

import java.util.List;

public class PlaylistItemModule {
    private List<PlaylistItem> items;
    private String nextPageToken;

    public List<PlaylistItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setItems(List<PlaylistItem> items) {
        this.items = items;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }


    /**
     * Both nested classes are static, so they can be created without a PlaylistItemModule.
     * getContentDetails may return null, so check it before reading the video id.
     */
    public static class PlaylistItem {
        ContentDetail contentDetails;

        public ContentDetail getContentDetails() {
            return contentDetails;
        }

        public void setContentDetails(ContentDetail contentDetails) {
            this.contentDetails = contentDetails;
        }
    }
    public static class ContentDetail
    {
        String videoId;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
