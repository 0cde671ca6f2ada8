/*
 * Keeps one shared playback queue of MusicBean items together with the state of the current track:
 * the bean, a total time, the start, pause and resume timestamps, and the isPlaying and isLast
 * flags. Callers reach the single instance through getPlayerQueueManager, fill the queue with
 * setMusicBeanList or updateMusicBeanList, and read it back by index. setCurrentMusic decides
 * whether a bean is a new track. resetCurrent returns every current-track field to its default and
 * leaves the queue itself as it is.
 */
package valvilia.smartmusic.musicplayer.radio;

import valvilia.smartmusic.musicplayer.module.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、存储当前播放队列
 * 2、记录当前播放信息
 */

public class PlayerQueueManager {
    private List musicBeanList;
    private static PlayerQueueManager sPlayerQueueManager;
    private MusicBean mCurrentMusic;
    private long mCurrentTotalTime = 1800000L;
    private long mCurrentStartTime = 0;
    private long mCurrentPauseTime = 0;
    private long mCurrentResumeTime = 0;
    private boolean isPlaying = false;
    private boolean isLast = false;

    private PlayerQueueManager() {
        if (musicBeanList == null) {
            musicBeanList = new ArrayList();
        }
    }

    /**
     * Creates the instance on the first call only, and every later call returns that object, so
     * the queue and the current-track state are shared by all callers.
     */
    public static PlayerQueueManager getPlayerQueueManager() {
        if (sPlayerQueueManager == null) {
            sPlayerQueueManager = new PlayerQueueManager();
        }
        return sPlayerQueueManager;
    }

    /**
     * Returns true when the bean has the same videoId as the current one, and keeps the current
     * state. Otherwise it resets, adopts the bean and returns false. For example, with current
     * "a", passing "b" returns false, and passing "b" again returns true. Any exception during the
     * comparison, such as a null videoId, also returns true and leaves the current bean unchanged.
     */
    public boolean setCurrentMusic(MusicBean musicBean) {
        if (mCurrentMusic == null) {
            mCurrentMusic = musicBean;
            isLast = false;
        } else {
            try {
                if (!mCurrentMusic.getVideoId().equals(musicBean.getVideoId())) {
                    resetCurrent();
                    mCurrentMusic = musicBean;
                    isLast = false;
                } else {
                    isLast = true;
                }
            } catch (Exception e) {
                isLast = true;
            }
        }
        return isLast;
    }

    public void onDestroy() {
        resetCurrent();
    }

    public void updateMusicBeanList(MusicBean musicBean) {
        if (!musicBeanList.contains(musicBean))
            musicBeanList.add(musicBean);
    }

    public void clearMusicBeanList() {
        musicBeanList.clear();
    }

    public MusicBean getBeanByIndex(int index) {
        try {
            // An index outside the list gives null instead of an exception.
            return (MusicBean) musicBeanList.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public int getIndexByBean(MusicBean bean) {
        return musicBeanList.indexOf(bean);
    }

    public int getSize() {
        return musicBeanList.size();
    }

    public MusicBean getCurrentMusic() {
        return mCurrentMusic;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void resetCurrent() {
        mCurrentTotalTime = 1800000L;
        mCurrentStartTime = 0;
        mCurrentPauseTime = 0;
        mCurrentResumeTime = 0;
        isPlaying = false;
        isLast = false;
        mCurrentMusic = null;
    }

    public void setCurrentPauseTime(long mCurrentPauseTime) {
        this.mCurrentPauseTime = mCurrentPauseTime;
    }

    public void setCurrentResumeTime(long mCurrentResumeTime) {
        this.mCurrentResumeTime = mCurrentResumeTime;
    }

    public void setCurrentStartTime(long mCurrentStartTime) {
        this.mCurrentStartTime = mCurrentStartTime;
    }

    /**
     * Stores the caller's list object itself, so later additions made through that reference also
     * appear in the queue.
     */
    public void setMusicBeanList(List musicBeanList) {
        this.musicBeanList = musicBeanList;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
