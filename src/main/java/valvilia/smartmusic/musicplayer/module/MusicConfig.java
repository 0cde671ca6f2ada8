package valvilia.smartmusic.musicplayer.module;

/**
 * The stored database check: the recommended song (MusicBean JSON) and when the data changed.
 */
public class MusicConfig {
    private String musicBean;
    private long data_update_time;

    public String getMusicBean() {
        return musicBean;
    }

    public void setMusicBean(String musicBean) {
        this.musicBean = musicBean;
    }

    public long getData_update_time() {
        return data_update_time;
    }

    public void setData_update_time(long data_update_time) {
        this.data_update_time = data_update_time;
    }
}
