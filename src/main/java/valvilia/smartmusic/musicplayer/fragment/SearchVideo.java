/*
 * Searches videos: it reads each answer with org.json into MusicBean rows. Taps go to the queue
 * and the player, the more button goes to BottomMoreDialog, and the heart goes to SongActions.
 */
package valvilia.smartmusic.musicplayer.fragment;

import valvilia.smartmusic.musicplayer.dialog.BottomMoreDialog;
import valvilia.smartmusic.musicplayer.dialog.SongActions;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.player.QueueLab;
import valvilia.smartmusic.musicplayer.player.YTService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs found for the query; a tap plays the results from that song.
 */
public class SearchVideo extends SearchListFragment<MusicBean> {
    public static SearchVideo newInstance(String query) {
        SearchVideo fragment = new SearchVideo();
        fragment.setArguments(args(query));
        return fragment;
    }

    @Override
    protected String type() {
        return "video";
    }

    @Override
    protected List<MusicBean> parse(String body) throws Exception {
        JSONObject page = new JSONObject(body);
        // With a null fallback, optString gives null when the answer has no next page, and that
        // ends loading.
        setNextPageToken(page.optString("nextPageToken", null));
        JSONArray items = page.getJSONArray("items");
        List<MusicBean> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            // Each field is read with get rather than opt, so one item missing its id, title,
            // channel or medium thumbnail throws, and the whole page counts as failed.
            JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
            MusicBean music = new MusicBean();
            music.setVideoId(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
            music.setTitle(snippet.getString("title"));
            music.setChannelTitle(snippet.getString("channelTitle"));
            music.setThumbnails(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
            list.add(music);
        }
        return list;
    }

    @Override
    public void onItemClick(MusicBean item) {
        // Queues every result loaded so far, not just this page, with the tapped song passed as
        // the start.
        QueueLab.getQueueLab().addMusicListToQueue(mDataList, item);
        YTService.start(getActivity(), item);
    }

    @Override
    public void onMoreItemClick(MusicBean item) {
        BottomMoreDialog.newInstance(item, false).show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onFavoriteClick(boolean isFavorite, MusicBean item) {
        // With downloads on, the heart starts a download instead of changing Favorites.
        SongActions.favoriteOrDownload(requireActivity(), isFavorite, item);
    }
}
