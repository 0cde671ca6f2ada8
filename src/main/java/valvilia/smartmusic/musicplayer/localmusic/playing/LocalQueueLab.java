package valvilia.smartmusic.musicplayer.localmusic.playing;

import android.media.MediaPlayer;

import valvilia.smartmusic.musicplayer.localmusic.local.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The local play queue: its songs, the current song, the play mode, and the playing time the
 * service last reported (ms).
 */
public class LocalQueueLab {
    private static LocalQueueLab sQueueLab;
    private List<Song> mQueues = new ArrayList<>();
    private Song mCurrentSong;
    /**
     * 1 no loop, 2 shuffle, 3 loop (as equalizer.Settings stores it).
     */
    private int mPlayMode = 1;
    private int mTimeCurrent;
    private int mTimeTotal;
    private final Random mRandom = new Random();

    private LocalQueueLab() {
    }

    public static LocalQueueLab getQueueLab() {
        if (sQueueLab == null) {
            sQueueLab = new LocalQueueLab();
        }
        return sQueueLab;
    }

    /**
     * Keeps a copy, so later changes to the caller's list (a deleted song) leave the queue as it is.
     */
    public void setQueues(List<Song> songs) {
        mQueues = new ArrayList<>(songs);
    }

    /**
     * The live queue: removing from it removes from the queue.
     */
    public List<Song> getQueues() {
        return mQueues;
    }

    public Song getCurrentSong() {
        return mCurrentSong;
    }

    public void setCurrentSong(Song song) {
        mCurrentSong = song;
    }

    public void delete(Song song) {
        mQueues.remove(song);
    }

    /**
     * Leaves only the current song, which is playing and, as in PlaylistDialog, is never deleted.
     */
    public void clearQueues() {
        mQueues.clear();
        if (mCurrentSong != null) {
            mQueues.add(mCurrentSong);
        }
    }

    public void setPlayMode(int playMode) {
        mPlayMode = playMode;
    }

    /**
     * The audio session of the service's player, 0 (the output mix) while no player exists.
     */
    public int getSessionID() {
        MediaPlayer mp = LocalPlayingService.mMediaPlayer;
        return mp == null ? 0 : mp.getAudioSessionId();
    }

    public int getTimeCurrent() {
        return mTimeCurrent;
    }

    public int getTimeTotal() {
        return mTimeTotal;
    }

    public void setTime(int current, int total) {
        mTimeCurrent = current;
        mTimeTotal = total;
    }

    /**
     * Moves to the song to play next and returns it. Shuffle picks any song, the other modes the
     * following one, the first after the last. When a song has ended (completed), loop repeats it
     * and no loop stops after the last song: then null, and the current song stays.
     */
    public Song next(boolean completed) {
        int index = mQueues.indexOf(mCurrentSong);
        if (completed && mPlayMode == 3) {
            return mCurrentSong;
        }
        if (completed && mPlayMode == 1 && index == mQueues.size() - 1) {
            return null;
        }
        mCurrentSong = mQueues.get(mPlayMode == 2 ? mRandom.nextInt(mQueues.size()) : (index + 1) % mQueues.size());
        return mCurrentSong;
    }

    /**
     * Moves to the song before the current one (the last before the first), any song in shuffle.
     */
    public Song previous() {
        int size = mQueues.size();
        mCurrentSong = mQueues.get(mPlayMode == 2 ? mRandom.nextInt(size) : (mQueues.indexOf(mCurrentSong) - 1 + size) % size);
        return mCurrentSong;
    }
}
