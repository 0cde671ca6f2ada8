/*
 * Shows a home screen of chart cards followed by a grid of curated playlists, choosing between two
 * list layouts. Users flagged by SuperSp.isFromFacebook get per-country charts, either restored
 * from a cached JSON in SuperSp or fetched by reqCountry. loadFbUserView then lists only the
 * charts that have data, through SimpleListAdapter. All other users, and any failed request or
 * parse, get the fixed four-card BaseAdapter. onCreateView must bind the views and run initData
 * before the first load, since later code reads those fields with !!; isLoading keeps loads from
 * overlapping and isForceLoad makes the next load skip the cache.
 */
package valvilia.smartmusic.musicplayer.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.example.lib_ads.AdUtils
import com.example.lib_ads.admob.AdmobInterstitialSingleton
import com.example.lib_ads.admob.EmptyAdmobListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import valvilia.smartmusic.musicplayer.R
import valvilia.smartmusic.musicplayer.activity.NewTopListActivity
import valvilia.smartmusic.musicplayer.activity.TopListActivity
import valvilia.smartmusic.musicplayer.bus.FBEvent
import valvilia.smartmusic.musicplayer.country.CountryPicker
import valvilia.smartmusic.musicplayer.data.DataModule
import valvilia.smartmusic.musicplayer.home.NormalItemAdapter
import valvilia.smartmusic.musicplayer.module.ArtistBean
import valvilia.smartmusic.musicplayer.module.MusicBean
import valvilia.smartmusic.musicplayer.module.PlaylistBean
import valvilia.smartmusic.musicplayer.module.TopCountry
import valvilia.smartmusic.musicplayer.net.WebHosts
import valvilia.smartmusic.musicplayer.sp.SuperSp
import valvilia.smartmusic.musicplayer.util.Base64Util
import valvilia.smartmusic.musicplayer.util.CountryUtil
import valvilia.smartmusic.musicplayer.util.ImageUtil
import valvilia.smartmusic.musicplayer.util.NewCuratedPlaylist
import valvilia.smartmusic.musicplayer.util.TopChartsUtil
import valvilia.smartmusic.musicplayer.view.GridSpacingItemDecoration

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException

class NewTopFragment : Fragment() {

    private var mLoadingView: View? = null
    private var mRvContent: RecyclerView? = null
    private var mSwipeLayout: SwipeRefreshLayout? = null

    /**
     * Index i of topPlaylistIds, topTitles and topImages describes one chart card; initData relies
     * on the three arrays sharing this order.
     */
    private var topPlaylistIds =
        arrayOf("PLFgquLnL59alCl_2TQvOiD5Vgm1hCaGSI", "PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth", "PLFgquLnL59akA2PflFpeQG9L01VFg90wS", "PLw-VjHDlEOgvdYFpeL9viwxxxj9dc8jtp")

    /**
     * Null until initData fills it from string resources; BaseHolder reads it by adapter position.
     */
    var topTitles: Array<String?>? = null
        private set
    /**
     * Asset names for the fixed cards; SimpleHolder also uses them as fallback covers when a chart
     * thumbnail is empty.
     */
    val topImages = arrayOf("top_song.webp", "top_mv.webp", "top_trend.webp", "top_artist.webp")

    /**
     * Adapter position to the name of the chart list shown there.
     */
    private val mStringMap = LinkedHashMap<Int, String>()
    /**
     * Set from DataModule in loadFbUserView; SimpleHolder dereferences it with !!, so
     * SimpleListAdapter is only installed after it is assigned.
     */
    private var mTopCountry: TopCountry? = null
    /**
     * Holds the four fixed chart playlists in card order; BaseHolder opens the entry at its own
     * position.
     */
    var mTopList: MutableList<PlaylistBean>? = null
        private set
    /**
     * Shared by every CuratedHolder's NormalItemAdapter, so both adapters show the same curated
     * grid.
     */
    private val mCuratedPlaylist = mutableListOf<PlaylistBean>()

    /**
     * Set just before a reload triggered by a pull or a country change; startLoadData clears it
     * and goes straight to reqCountry instead of reading the cache.
     */
    private var isForceLoad = false

    /**
     * Reads resources and mSwipeLayout, so it can only run after the view is inflated and bound in
     * onCreateView.
     */
    private fun initData() {
        topTitles = arrayOf(
            resources.getString(R.string.top_songs),
            resources.getString(R.string.top_music_video),
            resources.getString(R.string.top_trending),
            resources.getString(R.string.top_artist)
        )


        // Each fixed card uses the same value for id and playlistId, and the type
        // "curated_playlist" that the curated entries also carry.
        mTopList = ArrayList()
        val topSongs = PlaylistBean()
        topSongs.id = topPlaylistIds[0]
        topSongs.playlistId = topPlaylistIds[0]
        topSongs.title = topTitles!![0]
        topSongs.thumbnail = topImages[0]
        topSongs.type = "curated_playlist"
        val topMusicVideo = PlaylistBean()
        topMusicVideo.id = topPlaylistIds[1]
        topMusicVideo.playlistId = topPlaylistIds[1]
        topMusicVideo.title = topTitles!![1]
        topMusicVideo.thumbnail = topImages[1]
        topMusicVideo.type = "curated_playlist"
        val topTrending = PlaylistBean()
        topTrending.id = topPlaylistIds[2]
        topTrending.playlistId = topPlaylistIds[2]
        topTrending.title = topTitles!![2]
        topTrending.thumbnail = topImages[2]
        topTrending.type = "curated_playlist"
        val topArtist = PlaylistBean()
        topArtist.id = topPlaylistIds[3]
        topArtist.playlistId = topPlaylistIds[3]
        topArtist.title = topTitles!![3]
        topArtist.thumbnail = topImages[3]
        topArtist.type = "curated_playlist"
        mTopList!!.add(topSongs)
        mTopList!!.add(topMusicVideo)
        mTopList!!.add(topTrending)
        mTopList!!.add(topArtist)

        //处理自定义播放列表
        val playlistStr = NewCuratedPlaylist.CURATED_DATA
        // Each entry needs all five keys; a missing key throws JSONException, which ends the loop
        // but keeps the entries already added.
        try {
            val array = JSONArray(playlistStr)
            for (i in 0 until array.length()) {
                val entry = array.getJSONObject(i)
                val title = entry.getString("name")
                val playId = entry.getString("playlistId")
                val pId = entry.getString("id")
                val cover = entry.getString("thumbnail")
                val description = entry.getString("description")
                val playlist = PlaylistBean()
                playlist.title = title
                playlist.id = pId
                playlist.playlistId = playId
                playlist.description = description
                playlist.thumbnail = cover
                playlist.type = "curated_playlist"
                mCuratedPlaylist.add(playlist)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mSwipeLayout!!.setOnRefreshListener {
            // A pull during a running load is dropped and only the spinner is stopped; the running
            // load resets the spinner itself when it finishes.
            if (isLoading) {
                mSwipeLayout!!.isRefreshing = false
                return@setOnRefreshListener
            }
            // Reload only when the last refresh is more than 48 hours old
            if (System.currentTimeMillis() - SuperSp.getLastRefreshTime(context) > 172800000L) {
                isForceLoad = true
                startLoadData()
            } else {
                // Within 48 hours of the last recorded refresh a pull just stops the spinner and
                // keeps the current content.
                mSwipeLayout!!.isRefreshing = false
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.new_fragment_top, container, false)
        mLoadingView = view.findViewById(R.id.loading_view)
        mRvContent = view.findViewById(R.id.rv_content)
        mSwipeLayout = view.findViewById(R.id.swipe_layout)
        // Registered here and unregistered in onDestroyView, so countryNotice only receives
        // FBEvent while this view exists.
        EventBus.getDefault().register(this)
        initData()
        // Flagged users with no country set see the prompt first; loading then starts from the
        // dialog's buttons instead of here.
        if (SuperSp.isFromFacebook(context)) {
            if (SuperSp.isCountrySet()) {
                startLoadData()
            } else {
                showToastDialog()
            }
        } else {
            startLoadData()
        }

        // Only logs whether fetching the FCM token succeeded; the token itself is neither stored
        // nor logged.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(
                        "MessegingTest",
                        "Fetching FCM registration token failed",
                        task.exception
                    )
                    return@addOnCompleteListener
                }

                Log.d("MessegingTest", "FCM registration token received")
            }

        return view
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading so one country change causes exactly one forced
        // reload.
        if (SuperSp.isUserCountryChange()) {
            SuperSp.setUserCountryChange(false)
            isForceLoad = true
            startLoadData()
        }
    }

    /**
     * True from startLoadData until loadNormalUserView or loadFbUserView resets it.
     */
    private var isLoading = false

    /**
     * Shows the loading view and hides the list, then picks a source: forced or stale requests go
     * to reqCountry, a matching cache is reused, and non-flagged users get the fixed layout.
     */
    private fun startLoadData() {
        if (isLoading) return
        isLoading = true
        mLoadingView!!.visibility = View.VISIBLE
        mRvContent!!.visibility = View.GONE
        if (SuperSp.isFromFacebook(context)) {
            if (isForceLoad) {
                isForceLoad = false
                reqCountry()
            } else {
                // The cache is reused only for the country it was stored for; for example, cache
                // code "us" with country code now "de" triggers a new request.
                if (SuperSp.getTopCache() == null || SuperSp.getCacheCode() != SuperSp.getCountryCode()) {
                    reqCountry()
                } else {
                    // Gson parses the cached string back into a TopCountry; any exception here
                    // falls through to a fresh request.
                    try {
                        val country = GsonBuilder()
                            .disableHtmlEscaping()
                            .create()
                            .fromJson<TopCountry>(
                                SuperSp.getTopCache(),
                                object : TypeToken<TopCountry>() {}.type
                            )
                        // Cached data is applied only when it has at least one top song. Otherwise,
                        // as on a parse error, a fresh request is made.
                        if (country != null && country.top_songs_list != null && country.top_songs_list.size > 0) {
                            DataModule.setTopCountry(country)
                            loadFbUserView()

                        } else {
                            reqCountry()
                        }
                    } catch (e: Exception) {
                        reqCountry()
                    }
                }
            }
        } else {
            // Non-flagged users make no network request and get the fixed four-card layout
            // straight away.
            loadNormalUserView()
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly; it re-prompts flagged
     * users whose country is still not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun countryNotice(event: FBEvent?) {
        if (SuperSp.isFromFacebook(context)) {
            if (!SuperSp.isCountrySet()) {
                showToastDialog()
            }
        }
    }

    /**
     * The prompt cannot be dismissed by back or outside taps; confirming opens the country picker,
     * cancelling loads with the current country and calls SuperSp.setCountrySuccess.
     */
    private fun showToastDialog() {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.select_country)
        dialog.message(R.string.country_content)
        dialog.positiveButton(R.string.dialog_confirm)
        dialog.negativeButton(R.string.dialog_cancel)
        dialog.cancelable(false)
        dialog.positiveButton {
            showCountryDialog()
        }
        dialog.negativeButton {
            startLoadData()
            SuperSp.setCountrySuccess()
        }
        dialog.show()
    }

    private var countryPicker: CountryPicker? = null
    /**
     * Picking a country saves its code in lower case; dismissing the picker, with or without a
     * pick, starts a load, and a new code no longer matches the cache code, so that load fetches
     * fresh data.
     */
    private fun showCountryDialog() {
        val builder = CountryPicker.Builder().with(requireActivity())
            .listener { country ->
                val code = country.code.toLowerCase(Locale.getDefault())
                SuperSp.saveCountryCode(code)
                SuperSp.setCountrySuccess()
            }
        builder.canSearch(true)
        builder.sortBy(CountryPicker.SORT_BY_NAME)
        countryPicker = builder.build()
        val dialog = countryPicker!!.showDialog(requireActivity())
        dialog.setOnDismissListener {
            startLoadData()
            SuperSp.setCountrySuccess()
        }
        dialog.show()
    }

    /**
     * Ends the loading state and installs BaseAdapter, then records the refresh time so a pull
     * within the next 48 hours does not reload.
     */
    private fun loadNormalUserView() {
        isLoading = false
        mSwipeLayout!!.isRefreshing = false
        mLoadingView!!.visibility = View.GONE
        mRvContent!!.visibility = View.VISIBLE
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRvContent!!.layoutManager = manager
        mRvContent!!.adapter = BaseAdapter()
        SuperSp.setLastRefreshTime(context, System.currentTimeMillis())
    }

    /**
     * Returns early when the fragment is detached, since the response can arrive after the user
     * leaves.
     */
    private fun loadFbUserView() {
        if (!isAdded) return
        // Positions are given only to non-empty charts, in fixed order; for example, with songs
        // and artists present but both video lists empty, the map becomes 0 to "top_songs_list"
        // and 1 to "artist_list", index ends at 2, and the adapter shows three rows.
        var index = 0
        isLoading = false
        mSwipeLayout!!.isRefreshing = false
        mLoadingView!!.visibility = View.GONE
        mRvContent!!.visibility = View.VISIBLE
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRvContent!!.layoutManager = manager
        mTopCountry = DataModule.getTopCountry()
        val songs: List<MusicBean>? = mTopCountry!!.top_songs_list
        val topMv: List<MusicBean>? = mTopCountry!!.top_mv_list
        val trendMv: List<MusicBean>? = mTopCountry!!.trending_mv_list
        val artist: List<ArtistBean>? = mTopCountry!!.artist_list
        if (songs != null && songs.isNotEmpty()) {
            mStringMap[index++] = "top_songs_list"
        }
        if (topMv != null && topMv.isNotEmpty()) {
            mStringMap[index++] = "top_mv_list"
        }
        if (trendMv != null && trendMv.isNotEmpty()) {
            mStringMap[index++] = "trending_mv_list"
        }
        if (artist != null && artist.isNotEmpty()) {
            mStringMap[index++] = "artist_list"
        }
        // index becomes the number of chart rows; any older map entries at or above it are never
        // bound, because that position is the curated row.
        mRvContent!!.adapter = SimpleListAdapter(context, index)
    }

    // Switches small thumbnail sizes to the 720x405 variant, otherwise strips the size suffix
    private fun processThumbnail(url: String?): String? {
        var url = url
        if (url != null) {
            if (url.contains("w64-h36-p-l90-rj")) {
                url = url.replace("w64-h36-p-l90-rj", "w720-h405-p-l90-rj")
            }
            if (url.contains("w64-h36-l90-rj")) {
                url = url.replace("w64-h36-l90-rj", "w720-h405-p-l90-rj")
            }
        }
        // Worked cases: "…=w64-h36-l90-rj" becomes "…=w720-h405-p-l90-rj" and is kept;
        // "…/abc=s120" is cut to "…/abc"; a URL without "=" makes substring throw, so it is
        // returned unchanged; null throws at url!! and null is returned.
        try {
            if (!url!!.contains("w720-h405-p-l90-rj")) {
                url = url.substring(0, url.lastIndexOf("="))
            }
        } catch (e: Exception) {
        }
        return url
    }

    /**
     * The refresh time is recorded before the request is sent, so a failed request still counts
     * toward the 48-hour pull window.
     */
    private fun reqCountry() {
        SuperSp.setLastRefreshTime(context, System.currentTimeMillis())
        var country_code = SuperSp.getCountryCode()
        country_code = country_code.lowercase(Locale.getDefault())
        // The mapped code is used in the Referer and compared with "GLOBAL" to choose the request
        // body.
        country_code = CountryUtil.getCountryCode(country_code)
        val Referer = "https://charts.youtube.com/$country_code"
        val ApiUrl = WebHosts.url(
            "https://charts.youtube.com/youtubei/v1/browse?alt=json&key=" + Base64Util.setDecrypt("QUl6YVN5Q3pFVzdKVUpkU3FsMC0yVjR0SFViNmxhWW00aUFFX2RN"))
        // The two bodies differ only in chart_params_id: the global one ends at "weekly%3A0%3A0",
        // and a country body appends "%3A" and the country code.
        val json: String = if ("GLOBAL" == country_code) "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0\"}" else {
            "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\"," +
                "\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\"," +
                "\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0%3A" +
                country_code + "\"}"
        }
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            json
        )
        val headers: Headers = Headers.Builder()
            .add("Host", "charts.youtube.com")
            .add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0")
            .add("Referer", Referer)
            .add("Content-Type", "application/json")
            .add(
                "Cookie",
                "GPS=1; YSC=9OKhkPVA0P8; PREF=f1=50000000; VISITOR_INFO1_LIVE=tSZ04EdCFW0; _ga=GA1.2.291493040.1570763218; _gid=GA1.2.1137783504.1570763218; _gat=1"
            )
            .build()
        // A new OkHttpClient is built for each request; nothing is shared between calls.
        val okHttpClient = OkHttpClient()
        val request: Request = Request.Builder().url(ApiUrl)
            .method("POST", requestBody)
            .headers(headers)
            .build()
        // enqueue runs these callbacks on an OkHttp background thread, so all view work is posted
        // with runOnUiThread after checking isAdded.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The body is read on the background thread, before any check that the fragment is
                // still attached.
                val result = response.body!!.string()
                if (isAdded) {
                    requireActivity().runOnUiThread(Runnable {
                        try {
                            // TopChartsUtil gets the raw response, country code and context, and
                            // calls back into loadFbUserView; any exception it throws falls back
                            // to the fixed layout.
                            TopChartsUtil.parseTopChartsData(result, country_code, context
                            ) { loadFbUserView() }
                        } catch (e: Exception) {
                            loadNormalUserView()
                        }
                    })
                }
            }

            // A failed request shows the fixed four-chart layout, as a failed parse does.
            override fun onFailure(call: Call, e: IOException) {
                if (isAdded) requireActivity().runOnUiThread { loadNormalUserView() }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Guarded so a failing unregister cannot break view teardown.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fixed layout with five rows: positions 0 to 3 are the chart cards in topTitles order and
     * position 4 is the curated grid.
     */
    internal inner class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_ITEM = 90
        private val TYPE_CURATED_ITEM = 99
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_ITEM) {
                BaseHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.card_big_item, viewGroup, false)
                )
            } else {
                CuratedHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.curated_view, viewGroup, false)
                )
            }
        }

        /**
         * CuratedHolder needs no binding because its grid is filled once in its init.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is BaseHolder) {
                viewHolder.bindData(position)
            }
        }

        override fun getItemCount(): Int {
            return 5
        }

        override fun getItemViewType(position: Int): Int {
            return if (position < 4) TYPE_ITEM else TYPE_CURATED_ITEM
        }

        inner class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val mTitle: TextView
            private val mCover: ImageView
            private var current = 0
            /**
             * The bound position is kept so the click listener opens the mTopList entry that
             * matches the visible title.
             */
            fun bindData(current: Int) {
                this.current = current
                mTitle.text = topTitles!![current]
                ImageUtil.loadImageFromAsset(context, topImages[current], mCover)
            }

            init {
                mTitle = itemView.findViewById(R.id.tv_title)
                mCover = itemView.findViewById(R.id.iv_cover)
                itemView.setOnClickListener(View.OnClickListener {
                    TopListActivity.actionStart(context, mTopList!![current])
                    // When AdUtils.getRandomBoolean(100) returns true, an interstitial is shown
                    // right after the chart activity starts.
                    if (AdUtils.getRandomBoolean(100)) {
                        val singleton = AdmobInterstitialSingleton.getInstance(activity, EmptyAdmobListener())
                        singleton!!.showInterstitialNow()
                    }
                })
            }
        }
    }

    /**
     * Two-column grid of mCuratedPlaylist; clicks go to CuratedItemListener built for this
     * fragment.
     */
    internal inner class CuratedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView

        init {
            val adapter = NormalItemAdapter(CuratedItemListener(this@NewTopFragment), mCuratedPlaylist, context)
            val spanCount = 2
            val manager = GridLayoutManager(context, spanCount)
            recyclerView = itemView.findViewById(R.id.rv_content)
            // Item spacing comes from the global_item_margin dimension, split across the two
            // columns by GridSpacingItemDecoration.
            recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, context!!.resources.getDimensionPixelOffset(R.dimen.global_item_margin), true))
            recyclerView.adapter = adapter
            recyclerView.layoutManager = manager
        }
    }

    /**
     * Looks up its chart key in mStringMap by position and shows that chart's first entry as the
     * card preview.
     */
    internal inner class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mTitle: TextView
        private val mDescription: TextView
        private val mDescription2: TextView
        private val mDescription0: TextView
        private val mCover: ImageView
        private var itemName: String? = null
        fun bindView(position: Int) {
            itemName = mStringMap[position]
            // At most one branch matches; reading element 0 is only reached for charts that
            // loadFbUserView mapped, and it maps only non-empty lists.
            if ("top_songs_list" == itemName) {
                mTitle.setText(R.string.top_songs)
                val song = mTopCountry!!.top_songs_list[0]
                val url = processThumbnail(song.thumbnails)
                mDescription.text = song.title
                mDescription2.text = song.channelTitle
                if (TextUtils.isEmpty(url)) {
                    ImageUtil.loadImageFromAsset(context, topImages[0], mCover)
                } else {
                    ImageUtil.loadImage(context, url, mCover)
                }
            }
            if ("top_mv_list" == itemName) {
                mTitle.setText(R.string.top_music_video)
                val topMv = mTopCountry!!.top_mv_list[0]
                val url = processThumbnail(topMv.thumbnails)
                mDescription.text = topMv.title
                mDescription2.text = topMv.channelTitle
                if (TextUtils.isEmpty(url)) {
                    ImageUtil.loadImageFromAsset(context, topImages[1], mCover)
                } else {
                    ImageUtil.loadImage(context, url, mCover)
                }
            }
            if ("trending_mv_list" == itemName) {
                mTitle.setText(R.string.top_trending)
                val trendMv = mTopCountry!!.trending_mv_list[0]
                val url = processThumbnail(trendMv.thumbnails)
                mDescription.text = trendMv.title
                mDescription2.text = trendMv.channelTitle
                if (TextUtils.isEmpty(url)) {
                    ImageUtil.loadImageFromAsset(context, topImages[2], mCover)
                } else {
                    ImageUtil.loadImage(context, url, mCover)
                }
            }
            if ("artist_list" == itemName) {
                mTitle.setText(R.string.top_artist)
                val artist = mTopCountry!!.artist_list[0]
                val url = processThumbnail(artist.thumbnail)
                mDescription.text = artist.title
                // For artists the second line shows the view count when present; songs and videos
                // show the channel there instead.
                if (!TextUtils.isEmpty(artist.viewCount)) {
                    mDescription2.text = artist.viewCount + " views"
                }
                if (TextUtils.isEmpty(url)) {
                    ImageUtil.loadImageFromAsset(context, topImages[3], mCover)
                } else {
                    ImageUtil.loadImage(context, url, mCover)
                }
            }
        }

        init {
            mTitle = itemView.findViewById(R.id.tv_title)
            mCover = itemView.findViewById(R.id.iv_cover)
            mDescription = itemView.findViewById(R.id.tv_description)
            mDescription2 = itemView.findViewById(R.id.tv_description2)
            mDescription0 = itemView.findViewById(R.id.tv_description0)
            // The weekly update label is set once when the holder is created, from mTopCountry at
            // that moment.
            mDescription0.text = resources.getText(R.string.week_update).toString() + ":" + mTopCountry!!.update_time
            itemView.setOnClickListener(View.OnClickListener {
                // Passes the chart key, such as "top_mv_list", so the list activity knows which
                // chart to open.
                NewTopListActivity.actionStart(itemName, context)
                if (AdUtils.getRandomBoolean(100)) {
                    val singleton = AdmobInterstitialSingleton.getInstance(activity, EmptyAdmobListener())
                    singleton!!.showInterstitialNow()
                }
            })
        }
    }

    /**
     * mCount is the number of mapped charts: rows 0 to mCount - 1 are chart cards and row mCount
     * is the curated grid, so a count of 0 leaves only the curated row.
     */
    private inner class SimpleListAdapter(private val mContext: Context?, private val mCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_ITEM = 90
        private val TYPE_CURATED_ITEM = 99
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_ITEM) {
                SimpleHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.card_big_item, viewGroup, false)
                )
            } else {
                CuratedHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.curated_view, viewGroup, false)
                )
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is SimpleHolder) {
                viewHolder.bindView(position)
            }
        }

        override fun getItemCount(): Int {
            return mCount + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position < mCount) TYPE_ITEM else TYPE_CURATED_ITEM
        }
    }
}
