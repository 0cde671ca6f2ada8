/*
 * Lets the user pick saved folders, as returned by DBHelper.getFoldersToManage, and delete them.
 * Selection lives in mBooleanArray keyed by list position, with one false entry seeded per folder.
 * Row taps, checkbox taps and the select-all toggle all write it. notifyLayout then recounts it to
 * update the select-all label and the delete button's look. Delete removes each checked folder
 * through DBHelper and closes the screen. Each row's name and cover are built in one of three ways
 * by folder type: user, database or YouTube.
 */
package valvilia.smartmusic.musicplayer.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.dialog.ToastUtil;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.util.CountryUtil;
import valvilia.smartmusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageListActivity extends BaseActivity {

    ImageView mIvDelete;
    TextView mTvDelete;
    LinearLayout mLlDelete;
    TextView mTvSelectAll;
    LinearLayout mLlSelectAll;
    RecyclerView mRvPlaylist;
    Toolbar mToolbar;
    LinearLayout mLlNothing;

    /**
     * Raw list of Folder objects; an index here is also the adapter position and the mBooleanArray
     * key.
     */
    List mList;

    FirebaseStorage mFirebaseStorage;
    StorageReference mStorageReference;

    ListAdapter mListAdapter;

    /**
     * True when every row is checked; flipped by the select-all button and recomputed by
     * notifyLayout after each single change.
     */
    boolean mSelectAll = false;

    /**
     * Position to checked state; seeded with one entry per folder so that size() equals the folder
     * count and keys are 0..n-1.
     */
    SparseBooleanArray mBooleanArray = new SparseBooleanArray();
    /**
     * Resolved from skin_startColor at the end of onCreate; colours the delete label while at
     * least one row is selected.
     */
    private int themeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);

        setRootPadding();
        mRvPlaylist = findViewById(R.id.rv_playlist);
        mIvDelete = findViewById(R.id.iv_delete);
        mTvDelete = findViewById(R.id.tv_delete);
        mLlDelete = findViewById(R.id.ll_delete);
        mTvSelectAll = findViewById(R.id.tv_select_all);
        mLlSelectAll = findViewById(R.id.ll_select_all);
        mToolbar = findViewById(R.id.toolbar);
        mLlNothing = findViewById(R.id.ll_nothing);

        mLlDelete.setOnClickListener(v -> onMLlDeleteClicked());
        mLlSelectAll.setOnClickListener(v -> onMLlSelectAllClicked());

        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();
        mToolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = DBHelper.getFoldersToManage();


        // Example: 3 folders give keys 0, 1 and 2, all false, so notifyLayout sees size 3 even
        // before anything is checked.
        for (int i = 0 ; i < mList.size() ; i++) {
            mBooleanArray.put(i,false);
        }

        // With no folders no adapter is created, and the select-all and delete bars are hidden so
        // their handlers cannot run.
        if(mList.size() != 0){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvPlaylist.setLayoutManager(layoutManager);

            mListAdapter = new ListAdapter();
            mRvPlaylist.setAdapter(mListAdapter);
        }else{
            mLlSelectAll.setVisibility(View.GONE);
            mLlDelete.setVisibility(View.GONE);
            mLlNothing.setVisibility(View.VISIBLE);
        }

        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
        themeColor = typedValue.data;
    }

    /**
     * Deletes each checked folder from the local database in position order, then closes the
     * screen; with nothing checked it only closes.
     */
    public void onMLlDeleteClicked() {
        List<String> deleteFolderNames = new ArrayList<>();
        for (int i = 0; i < mBooleanArray.size(); i++) {
            if (mBooleanArray.get(i)) {
                DBHelper.deleteFolder((Folder) mList.get(i));
                deleteFolderNames.add(((Folder) mList.get(i)).getFolder_name());
            }
        }

        finish();
    }


    /**
     * Flips the select-all state, restyles the label and delete button, writes the new state into
     * every entry, then redraws all rows so the checkboxes follow.
     */
    public void onMLlSelectAllClicked() {
        mSelectAll = !mSelectAll;
        if (mSelectAll) {
            mTvSelectAll.setText(R.string.un_select_all);
            mTvDelete.setTextColor(themeColor);
            mIvDelete.setBackground(getResources().getDrawable(R.drawable.bottom_color));
        } else {
            mTvSelectAll.setText(R.string.select_all);
            mTvDelete.setTextColor(getResources().getColor(R.color.black_alpha_66));
            mIvDelete.setBackground(getResources().getDrawable(R.drawable.bottom_delect_null));

        }
        for (int i = 0; i < mBooleanArray.size(); i++) {
            mBooleanArray.put(i, mSelectAll);
        }
        mListAdapter.notifyDataSetChanged();

    }

    /**
     * Recounts checked entries and syncs the labels. Example: 2 of 3 checked shows select_all,
     * clears mSelectAll and keeps the delete button in its active style.
     */
    private void notifyLayout() {
        int deleteNum = 0;
        for (int i = 0; i < mBooleanArray.size(); i++) {
            if (mBooleanArray.get(i)) {
                deleteNum += 1;
            }
        }

        // When every row is checked the label offers un-select, so the next press of select-all
        // clears them all.
        if (deleteNum == mBooleanArray.size()) {
            mTvSelectAll.setText(R.string.un_select_all);
            mSelectAll = true;
        } else {
            mTvSelectAll.setText(R.string.select_all);
            mSelectAll = false;
        }

        if (deleteNum > 0) {
            mTvDelete.setTextColor(themeColor);
            mIvDelete.setBackground(getResources().getDrawable(R.drawable.manage_drawable));
        } else {
            mTvDelete.setTextColor(getResources().getColor(R.color.black_alpha_66));
            mIvDelete.setBackground(getResources().getDrawable(R.drawable.bottom_delect_null));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One row per folder in mList, with no footer or other view types.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListHolder> {

        @Override
        public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListHolder(getLayoutInflater().inflate(R.layout.play_list_item_manage, parent, false));
        }

        @Override
        public void onBindViewHolder(ListHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Row for one folder. The click listeners are made once but read pos, which bindData updates,
     * so after recycling they act on the row currently shown.
     */
    private class ListHolder extends RecyclerView.ViewHolder {

        LinearLayout mItem;
        ImageView mCover;
        TextView mName;
        AppCompatCheckBox mCheckBox;
        Folder mFolder;
        int pos;

        public ListHolder(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.ll_item);
            mCover = itemView.findViewById(R.id.iv_cover);
            mName = itemView.findViewById(R.id.tv_name);
            mCheckBox = itemView.findViewById(R.id.cb_select);

            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled itself when onClick runs, so isChecked is
                    // the new state.
                    mBooleanArray.put(pos, mCheckBox.isChecked());

                    notifyLayout();
                }
            });

            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap elsewhere on the row flips the stored state and pushes it to the
                    // checkbox, keeping both in step.
                    mBooleanArray.put(pos, !mBooleanArray.get(pos));
                    mCheckBox.setChecked(mBooleanArray.get(pos));

                    notifyLayout();
                }
            });


        }

        public void bindData(int position) {
            pos = position;
            mFolder = (Folder) mList.get(position);
            // Restores this position's checked state, since a recycled holder may still show
            // another row's state.
            mCheckBox.setChecked(mBooleanArray.get(pos));
            if ("FOLDER_TYPE_USER".equals(mFolder.getFolder_type())) {

                mName.setText(mFolder.getFolder_name());
                MusicBean musicBean = DBHelper.getLastMusicFromFolder(mFolder);
                String url = mFolder.getThumbnail();
                // An empty thumbnail falls back to the cover of the folder's last song, or to the
                // placeholder when the folder has none.
                if (url == null || url.isEmpty()) {
                    if (musicBean != null) {
                        ImageUtil.loadImage(getApplicationContext(),musicBean.getThumbnails(), mCover);
                    }else {
                        mCover.setImageResource(R.drawable.ic_small_album_cover);
                    }
                }else {

                    if (url.contains("http")) {
                        ImageUtil.loadImage(getApplicationContext(), url, mCover);
                    } else {
                        // Non-URL thumbnails are paths inside Firebase Storage
                        String replace = url.replace(".png", ".webp");
                        // Example: a stored "/pop.png" becomes "music/image/pop.webp". No slash is
                        // inserted after "image", so the stored path must start with one.
                        StorageReference imageRef = FirebaseStorage.getInstance().getReference().child("music" + "/" + "image" + replace);
                        ImageUtil.loadImage(getApplicationContext(), imageRef, mCover);
                    }
                }
            } else if ("FOLDER_TYPE_DATABASE".equals(mFolder.getFolder_type())) {
                String name = mFolder.getFolder_name();
                // Country folders store a country code as their name; it is shown as the country's
                // name.
                if (mFolder.getDb_type().equals("country")) {
                    name = CountryUtil.getCountryNameByCode(mFolder.getFolder_name());
                }
                mName.setText(name);
                String imageUrl = mFolder.getThumbnail();
                if (imageUrl != null) {
                    // Chart covers come from the unique id, not the thumbnail: unique id "top"
                    // loads "music/image/charts/top.webp". This runs only when some thumbnail is
                    // stored.
                    if ("charts".equals(mFolder.getDb_type())){
                        String chartsImage = mFolder.getUnique_id() + ".webp";
                        StorageReference imageRef = mStorageReference.child("music/image/charts/" + chartsImage);
                        ImageUtil.loadImage(ManageListActivity.this, imageRef, mCover);
                    } else if (imageUrl.contains("http")) {
                        ImageUtil.loadImage(ManageListActivity.this, imageUrl, mCover);
                    }
                }
            } else if ("FOLDER_TYPE_YOUTUBE".equals(mFolder.getFolder_type())) {
                mName.setText(mFolder.getFolder_name());
                String url = mFolder.getThumbnail();
                // Curated playlist covers are app assets named in the thumbnail, with .png swapped
                // for .webp.
                if ("curated_playlist".equals(mFolder.getDb_type())) {
                    String replace = url.replace(".png", ".webp");
                    ImageUtil.loadImageFromAsset(ManageListActivity.this,replace, mCover);
                } else {
                    ImageUtil.loadImage(ManageListActivity.this,url, mCover);
                }
            } else {
                // A folder type outside the three handled here shows an error toast and closes the
                // screen.
                ToastUtil.showMessage("Application Error");
                finish();
            }
        }
    }
}
