package valvilia.smartmusic.musicplayer.view;

/**
 * Even gaps between the cells of a LoadingAdapter grid of spanCount columns.
 */
public class LoadingGrid extends GridSpacingItemDecoration {
    public LoadingGrid(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
