/*
 * Shows a three-column grid of radio categories read from the bundled radiomap.json, each tile
 * tinted with a random color. onCreateView runs the steps in a fixed order: getLocalJson builds
 * musicList as maps with a title and an id, setColors adds a color to every map, setRecycleView
 * binds the list, and setRefresh wires pull-to-refresh to re-roll the colors. The adapter keeps
 * the same list object, so color changes show once it is notified. Tapping a tile opens
 * RadioListActivity with the category title as the "name" extra and may show an interstitial ad.
 */
package valvilia.smartmusic.musicplayer.radio;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.util.FirebaseUtil;
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioFragment extends Fragment {
    RecyclerView rcv;
    RecycleViewAdapter recycleViewAdapter;
    Context mContext;
    List musicList;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_radio3, container, false);
        rcv = rootView.findViewById(R.id.rcv);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // mContext must be set before getLocalJson, which passes it to the JSON loader.
        mContext = getActivity();
        getLocalJson();
        // Colors must be added before the adapter binds, because onBindViewHolder unboxes
        // map.get("color") and would fail on a map without it.
        setColors();
        setRecycleView();
        setRefresh();
        return rootView;
    }

    /**
     * A malformed file is logged, and musicList keeps whatever entries were added before the
     * error, which are still displayed. Missing keys do not throw: optString gives an empty title
     * and optInt gives 0.
     */
    void getLocalJson() {
        musicList = new ArrayList();
        String json = LocalJsonResolutionUtils.getJson(mContext, "radiomap.json");
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                Map map = new HashMap();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    String name = jsonObject.optString("title");
                    int id = jsonObject.optInt("playlistId");
                    map.put("title", name);
                    map.put("id", id);
                }
                musicList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setColors() {
        // nextInt(9) yields 0 to 8, and % 8 folds 8 back to 0, so i runs from 2 to 9, with 2 twice
        // as likely as any other value (8 gives 0, then 2). The same i is used for every item, so
        // all tiles draw from one palette named mdcolor_i, and each picks its own random entry
        // from it.
        int i = new Random().nextInt(9) % 8 + 2;
        for (int j = 0; j < musicList.size(); j++) {
            int color = getMatColor("" + i);
            Map map = (Map) musicList.get(j);
            map.put("color", color);
            musicList.set(j, map);
        }
    }

    /**
     * Looks up the array resource mdcolor_<typeColor> by name. If it does not exist, getIdentifier
     * returns 0 and the color stays black. Otherwise it reads the entry at a random index, with
     * black as the default, and recycles the TypedArray after reading.
     */
    private int getMatColor(String typeColor) {
        int returnColor = Color.BLACK;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", requireContext().getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            colors.recycle();
        }
        return returnColor;
    }

    public void setRecycleView() {
        progressBar.setVisibility(View.GONE);
        // The span count of 3 here matches the 3 passed to GridSpacingItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rcv.setLayoutManager(layoutManager);
        rcv.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
        recycleViewAdapter = new RecycleViewAdapter(musicList);
        rcv.setAdapter(recycleViewAdapter);

    }

    public void setRefresh() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_blue_light);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setColors();
                recycleViewAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {

        private List mData;

        public RecycleViewAdapter(List mData) {
            this.mData = mData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_menu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Map map = (Map) mData.get(position);
            String text = (String) map.get("title");
            holder.mTv.setText(text);
            int color = (int) map.get("color");
            holder.ll.setBackgroundColor(color);
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirebaseUtil.addClickRadioEvent();
                    // RadioListActivity lowercases this title and builds its storage paths from
                    // it, so the title must be non-null.
                    startActivity(new Intent(mContext, RadioListActivity.class).putExtra("name", text));
                    // getRandomBoolean(100) gates the ad, and getIfRemove chooses between the Max
                    // and the AdMob interstitial singleton, both given this fragment's activity.
                    if (AdUtils.INSTANCE.getRandomBoolean(100)) {
                        if (SuperAdSp.INSTANCE.getIfRemove()) {
                            MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
                        } else {
                            AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyAdmobListener()).showInterstitialNow();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items instead of failing.
            return mData == null ? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTv;
            ViewGroup ll;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTv = itemView.findViewById(R.id.tv_main);
                ll = itemView.findViewById(R.id.ll_main);
            }
        }
    }
}
