package valvilia.smartmusic.musicplayer.adapter.listener;

import valvilia.smartmusic.musicplayer.adapter.LoadState;

/**
 * Taps in a list of T: the row, its more button, its heart, and the loading footer.
 */
public interface ItemListener<T> {
    void onItemClick(T item);

    void onMoreItemClick(T item);

    void onFavoriteClick(boolean isFavorite, T item);

    void onLoadingClick(LoadState state);
}
