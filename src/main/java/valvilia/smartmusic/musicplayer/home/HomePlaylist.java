package valvilia.smartmusic.musicplayer.home;

import valvilia.smartmusic.musicplayer.module.PlaylistBean;

/**
 * A playlist card of the home screens: a PlaylistBean, with its rank in a ranked list.
 */
public class HomePlaylist extends PlaylistBean {
    private Integer rank;

    public Integer getRank() {
        return rank;
    }
}
