package valvilia.smartmusic.musicplayer.adapter;

/**
 * What a list's footer shows: loading the next page, a failure to tap for retry, or the end.
 */
public enum LoadState {
    LOADING, FAILED, NO_RESULT
}
