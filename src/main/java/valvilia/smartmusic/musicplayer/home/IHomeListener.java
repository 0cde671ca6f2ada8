package valvilia.smartmusic.musicplayer.home;

import valvilia.smartmusic.musicplayer.module.PlaylistBean;

/**
 * Taps on the home screens' playlist cards and their "view all" links.
 */
public interface IHomeListener {
    void onPlaylistItemClick(PlaylistBean playlist);

    void onViewAllClick(String title);
}
