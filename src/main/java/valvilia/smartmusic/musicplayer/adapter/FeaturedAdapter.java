/*
 * Lays out the discover data as a vertical list of sections. The constructor copies the six
 * playlist lists of a `DiscoverModule` into two parallel lists, titles and playlists, skipping any
 * that are null or empty. Each row's `SectionHolder` shows the title and a three-column grid
 * backed by a new `NormalItemAdapter`. The same `IHomeListener` serves the grid items and the
 * "view all" link, which reports the row's current title.
 */
package valvilia.smartmusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.home.IHomeListener;
import valvilia.smartmusic.musicplayer.home.NormalItemAdapter;
import valvilia.smartmusic.musicplayer.module.DiscoverModule;
import valvilia.smartmusic.musicplayer.module.PlaylistBean;
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The Discover tab: one row per non-empty playlist section of the discover file, its title over a
 * grid of its playlists. "Top World" and "Genres" also offer "view all", which reports the title.
 */
public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.SectionHolder> {
    /**
     * Used for both the grid's column count and its spacing decoration, so the two stay in step.
     */
    private static final int SPAN_COUNT = 3;
    private final Context mContext;
    private final IHomeListener mListener;
    /**
     * Holds the same indices as `mSections`. `addSection` is the only writer and adds to both
     * lists together, so they always match in length.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<List<PlaylistBean>> mSections = new ArrayList<>();

    public FeaturedAdapter(Context context, DiscoverModule discoverModule, IHomeListener listener) {
        mContext = context;
        mListener = listener;
        // Rows follow the order of these calls, and a skipped section moves later ones up. For
        // example, with Spotlight empty, Genres is at position 1.
        addSection("Top World", discoverModule.getTop_country());
        addSection("Spotlight", discoverModule.getSpotlight_square());
        addSection("Genres", discoverModule.getGenres());
        addSection("Artists", discoverModule.getArtist());
        addSection("Top Charts", discoverModule.getTopcharts());
        addSection("Mood", discoverModule.getMood());
    }

    private void addSection(String title, List<PlaylistBean> playlists) {
        if (playlists != null && !playlists.isEmpty()) {
            mTitles.add(title);
            mSections.add(playlists);
        }
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(mContext).inflate(R.layout.featured_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        holder.bind(mTitles.get(position), mSections.get(position));
    }

    @Override
    public int getItemCount() {
        return mSections.size();
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mViewAll;
        private final RecyclerView mGrid;

        SectionHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mViewAll = itemView.findViewById(R.id.tv_view_all);
            mGrid = itemView.findViewById(R.id.rv_content);
            // The layout manager and decoration are set once per holder, because adding the
            // decoration on every bind would stack the spacing on recycled rows.
            mGrid.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
            mGrid.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, mContext.getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
            // The title is read at click time, so a recycled holder reports the section it
            // currently shows.
            mViewAll.setOnClickListener(v -> mListener.onViewAllClick(mTitle.getText().toString()));
        }

        void bind(String title, List<PlaylistBean> playlists) {
            mTitle.setText(title);
            // "View all" is chosen by the title text, so renaming a section in the constructor
            // also requires changing it here.
            mViewAll.setVisibility("Top World".equals(title) || "Genres".equals(title) ? View.VISIBLE : View.GONE);
            // A fresh grid adapter is set on each bind, so a recycled row shows only its new
            // section's playlists.
            mGrid.setAdapter(new NormalItemAdapter(mListener, playlists, mContext));
        }
    }
}
