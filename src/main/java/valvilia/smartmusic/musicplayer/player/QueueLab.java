/*
 * Holds the single, process-wide play queue as a list of MusicBean. Adding a song skips
 * duplicates, and replacing the list skips an equal one. Both post a DataChange event, with true
 * for a full replacement, so views can refresh. getQueues hands out the live list, not a copy.
 */
package valvilia.smartmusic.musicplayer.player;

import valvilia.smartmusic.musicplayer.bus.DataChange;
import valvilia.smartmusic.musicplayer.module.MusicBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueueLab {
    private ArrayList mQueues;
    private static QueueLab sQueueLab;

    private QueueLab() {
        mQueues = new ArrayList();
    }

    /**
     * Creates the queue on first use and returns the same instance afterwards.
     */
    public static QueueLab getQueueLab() {
        if (sQueueLab == null) sQueueLab = new QueueLab();
        return sQueueLab;
    }

    public void clearQueues() {
        mQueues.clear();
    }

    /**
     * contains uses equals, so a song already queued is not added twice, but DataChange is still
     * posted.
     */
    public void addMusicToQueue(MusicBean mus) {
        if (!mQueues.contains(mus)) {
            mQueues.add(mus);
        }

        EventBus.getDefault().post(new DataChange(false, 0));

    }

    public void addMusicListToQueue(List listBg, MusicBean video) {
        // The replacement is skipped when the queue already holds the same list.
        if (mQueues.equals(listBg)) {
            return;
        }
        mQueues.clear();
        mQueues.addAll(listBg);
        EventBus.getDefault().post(new DataChange(true, 0));
    }

    public void delete(MusicBean video) {
        mQueues.remove(video);
    }

    /**
     * Returns null instead of throwing for an index outside the queue, such as -1 or the size.
     */
    public MusicBean getVideoByIndex(int index) {
        MusicBean video = null;
        try {
            video = (MusicBean) mQueues.get(index);
        } catch (Exception e) {
        }

        return video;
    }

    public int getIndexOfVideo(MusicBean video) {
        return mQueues.indexOf(video);
    }

    public int getSize() {
        return mQueues.size();
    }

    public ArrayList getQueues() {
        return mQueues;
    }
}
