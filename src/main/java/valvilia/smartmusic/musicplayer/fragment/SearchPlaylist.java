/*
 * Searches playlists: it parses each answer with Gson into SearchPlaylistModule, turns each item
 * into a PlaylistBean for the list, and opens a tapped one in TopListActivity.
 */
package valvilia.smartmusic.musicplayer.fragment;

import com.google.gson.Gson;

import valvilia.smartmusic.musicplayer.activity.TopListActivity;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.module.SearchPlaylistModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists found for the query; a tap opens the playlist.
 */
public class SearchPlaylist extends SearchListFragment<PlaylistBean> {
    public static SearchPlaylist newInstance(String query) {
        SearchPlaylist fragment = new SearchPlaylist();
        fragment.setArguments(args(query));
        return fragment;
    }

    @Override
    protected String type() {
        return "playlist";
    }

    @Override
    protected List<PlaylistBean> parse(String body) {
        // If the body lacks a field read below, the exception that follows is caught by
        // SearchListFragment and the page counts as failed.
        SearchPlaylistModule page = new Gson().fromJson(body, SearchPlaylistModule.class);
        setNextPageToken(page.getNextPageToken());
        List<PlaylistBean> list = new ArrayList<>();
        for (SearchPlaylistModule.SearchPlaylist item : page.getItems()) {
            PlaylistBean playlist = new PlaylistBean();
            // The search item's id fills both id and playlistId.
            playlist.setId(item.getId().getId());
            playlist.setPlaylistId(item.getId().getId());
            playlist.setTitle(item.getSnippet().getTitle());
            // The channel title is stored as the description.
            playlist.setDescription(item.getSnippet().getChannelTitle());
            playlist.setThumbnail(item.getSnippet().getThumbnails().getMedium().getUrl());
            // The same fixed type string is set on every playlist from search.
            playlist.setType("search_playlist");
            list.add(playlist);
        }
        return list;
    }

    @Override
    public void onItemClick(PlaylistBean item) {
        TopListActivity.actionStart(requireContext(), item);
    }
}
