package valvilia.smartmusic.musicplayer.adapter;

import valvilia.smartmusic.musicplayer.module.MusicBean;

/**
 * Taps in the player's queue list.
 */
public interface IVideoItemListener {
    void onItemClick(MusicBean video);

    void onMoreItemClick(MusicBean video);

    void onLovedClick(boolean isLoved, MusicBean video);
}
