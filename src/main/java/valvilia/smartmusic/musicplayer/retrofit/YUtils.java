package valvilia.smartmusic.musicplayer.retrofit;

import valvilia.smartmusic.musicplayer.home.HomePlaylist;
import valvilia.smartmusic.musicplayer.module.ChannelPlaylistModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns YouTube data API answers into the app's models.
 */
public abstract class YUtils {

    /** A page of a channel's playlists as playlist cards: id, title and medium thumbnail. */
    public static List<HomePlaylist> convertToHomePlaylist(ChannelPlaylistModule module) {
        List<HomePlaylist> list = new ArrayList<>();
        for (ChannelPlaylistModule.ChannelPlaylist item : module.getItems()) {
            HomePlaylist playlist = new HomePlaylist();
            playlist.setPlaylistId(item.getId());
            playlist.setTitle(item.getSnippet().getTitle());
            playlist.setThumbnail(item.getSnippet().getThumbnails().getMedium().getUrl());
            list.add(playlist);
        }
        return list;
    }
}
