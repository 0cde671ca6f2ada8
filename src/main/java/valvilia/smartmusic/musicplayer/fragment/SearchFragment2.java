/*
 * Runs a search screen made of an autocomplete text field and a child container that switches
 * between SearchMain (the start and history page) and SearchResult. Typed text is debounced by 400
 * ms and sent as a suggestion request; the parsed reply fills the dropdown only if the text is
 * unchanged and the start page is still visible. Every search, whether from the keyboard's search
 * action, a dropdown pick, a history click or the initial key argument, goes through startSearch.
 * That method may show an interstitial, hides the keyboard, records the key and replaces the
 * container with a new SearchResult. Emptying the field returns to SearchMain and clears
 * isHistoryKeyClick, which otherwise stops suggestion requests after a history or initial search.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.lib_ads.AdUtils;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.jakewharton.rxbinding3.widget.RxTextView;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.net.WebHosts;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.util.Constants;
import valvilia.smartmusic.musicplayer.util.FirebaseUtil;
import valvilia.smartmusic.musicplayer.util.SearchUtil;
import valvilia.smartmusic.musicplayer.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchFragment2 extends BaseFragment implements SearchMain.OnMainHistoryListener {

    /**
     * While true, the debounced stream skips suggestion requests. It is set by a history click and
     * by the initial key, and only showMainPage clears it. For example, after a history search for
     * "abc", editing the field to "abcd" fetches no suggestions until the field has been emptied
     * once.
     */
    boolean isHistoryKeyClick = false;

    ImageView mIvBack;
    AutoCompleteTextView mSearchEdit;
    ImageButton mBtnTextClean;
    /**
     * Subscription to the text-change stream; created in initSearchEdit and disposed in onDestroy.
     */
    Disposable editDisposable;
    SearchMain mMainFragment;
    SearchResult mSearchResult;
    /**
     * Taken from the "search_key" argument; stays null when the fragment has no arguments, and
     * then no initial search runs.
     */
    String intent_key;

    public SearchFragment2() {
        // Required empty public constructor
    }

    public static SearchFragment2 newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("search_key", key);
        SearchFragment2 fragment = new SearchFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            intent_key = getArguments().getString("search_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_fragment2, container, false);
        mIvBack = view.findViewById(R.id.iv_back);
        mSearchEdit = view.findViewById(R.id.search_edit);
        mBtnTextClean = view.findViewById(R.id.search_clean);


        mIvBack.setOnClickListener(v -> {
            onViewClicked();
        });
        mBtnTextClean.setOnClickListener(v -> {
            mSearchEdit.setText("");
        });
        mBtnTextClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEdit.setText("");
            }
        });

        // initSearchEdit subscribes first. The empty text it emits at once reaches showMainPage,
        // which returns early because the fragment is not resumed yet, so SearchMain comes from
        // initView's own add.
        initSearchEdit();
        initView();
        // The flag is set before setText, so the debounced text stream does not fetch suggestions
        // for this text. After recreation the restored field and page are kept, so no new search.
        if (savedInstanceState == null && !TextUtils.isEmpty(intent_key)) {
            isHistoryKeyClick = true;
            mSearchEdit.setText(intent_key);
            mSearchEdit.setSelection(intent_key.length());
            startSearch(intent_key);
        }
        return view;


    }

    /**
     * SearchMain is added only if the container is empty, so a child fragment restored after
     * recreation is kept; a restored SearchMain becomes mMainFragment.
     */
    private void initView() {
        FragmentManager mFragmentManager = getChildFragmentManager();
        Fragment hasFragment = mFragmentManager.findFragmentById(R.id.fragment_container);
        if (hasFragment == null) {
            mMainFragment = SearchMain.newInstance();
            mFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mMainFragment)
                    .commit();
        } else if (hasFragment instanceof SearchMain) {
            mMainFragment = (SearchMain) hasFragment;
        }
    }

    private void initSearchEdit() {
        // Stretches the suggestion dropdown to the full screen width in pixels.
        mSearchEdit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        mSearchEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen suggestion's text is searched directly. Any suggestion reply for it
                // that arrives later is dropped, because the start page is no longer visible.
                String key = parent.getAdapter().getItem(position).toString();
                startSearch(key);
            }
        });


        mSearchEdit.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the search action is consumed: an empty query is swallowed with no
                        // search, and any other action returns false so the default handling runs.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (mSearchEdit.isPopupShowing()) {
                                mSearchEdit.dismissDropDown();
                            }
                            String queryString = v.getText().toString();
                            if (TextUtils.isEmpty(queryString)) return true;
                            startSearch(queryString);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

        // doOnNext runs on every change before the debounce, so the clear button and the return to
        // the start page react at once, while suggestions wait 400 ms of quiet typing. The
        // debounce emits on a background scheduler, which is why observeOn switches back to the
        // main thread before the views are touched.
        editDisposable = RxTextView.textChanges(mSearchEdit)
                .map(CharSequence::toString)
                .doOnNext(s -> {
                    if (TextUtils.isEmpty(s)) {
                        mBtnTextClean.setVisibility(View.INVISIBLE);
                        showMainPage();
                    } else {
                        mBtnTextClean.setVisibility(View.VISIBLE);
                    }
                })
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!isHistoryKeyClick && !TextUtils.isEmpty(s)) {
                        showAutoTextResult(s);
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * First installs an empty adapter so old suggestions vanish right away, then requests new ones
     * with the text URI-encoded into the query.
     */
    private void showAutoTextResult(String result) {
        if (TextUtils.isEmpty(result)) return;
        String[] arr = {};
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, arr);


        mSearchEdit.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(result)) {
            Utils.sendOkHttpRequest(WebHosts.url(Constants.SEARCH_SUGGEST + Uri.encode(result) + "&jsonp=window.google.ac.h"), new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                    // Runs on OkHttp's background thread; the body is read and parsed here, and
                    // only the finished array is handed to the UI thread.
                    List<String> list = SearchUtil.getSearchResultList(response.body().string());

                    String[] mSearchArray = list.toArray(new String[]{});
                    // The fragment may have been detached while the request was running; the
                    // result is then dropped.
                    if (getActivity() == null) {
                        return;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Suggestions for text that has changed since are stale.
                            if (!isVisible() || !result.equals(mSearchEdit.getText().toString())) return;
                            try {
                                // Suggestions are applied only while the start page is shown; once
                                // a result page has replaced it they are ignored.
                                if (mMainFragment != null && mMainFragment.isVisible()) {
                                    ArrayAdapter<String> mAdapter = new ArrayAdapter<>(getContext(),
                                            android.R.layout.simple_dropdown_item_1line, mSearchArray);

                                    mSearchEdit.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }

    }


    @Override
    public void onHistoryKeyClick(String key) {
        // The flag is set before setText, so the text change this causes does not start a
        // suggestion request.
        isHistoryKeyClick = true;
        mSearchEdit.setText(key);
        mSearchEdit.setSelection(key.length());
        startSearch(key);

    }

    private void hideSoftKeyboard() {
        try {
            // If the fragment has no activity, getActivity() returns null and the call fails; the
            // exception is caught and only logged.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order is fixed: optional interstitial, keyboard hidden, key saved with DBHelper,
     * analytics event sent, then the result page shown. Each call builds a new SearchResult even
     * when the key is repeated.
     */
    private void startSearch(String key) {
        if(AdUtils.INSTANCE.getRandomBoolean(100)){
            if(SuperAdSp.INSTANCE.getIfRemove()){
                MaxInterstitialSingleton.Companion.getInstance(getActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(getActivity(),
                        new EmptyAdmobListener()).showInterstitialNow();
            }
        }
        hideSoftKeyboard();
        DBHelper.saveSearchRecord(key);
        FirebaseUtil.addSearchEvent(key);

        showResultPage(key);
    }

    /**
     * replace removes whatever the container holds, whether SearchMain or an earlier result.
     * mMainFragment keeps its old reference, but isVisible() is false for it from then on.
     */
    private void showResultPage(String key) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        mSearchResult = SearchResult.newInstance(key);
        mFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, mSearchResult)
                .commit();
    }

    private void showMainPage() {
        // Skipped before the fragment is resumed, so the empty text emitted while the view is set
        // up does not replace the child that initView installed.
        if (!isResumed()) return;
        // Each empty emission comes here, so this check keeps a visible start page from being
        // rebuilt; the flag reset below also runs only when the page actually changes.
        if (mMainFragment != null && mMainFragment.isVisible()) return;
        isHistoryKeyClick = false;
        FragmentManager mFragmentManager = getChildFragmentManager();
        mMainFragment = SearchMain.newInstance();
        mFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, mMainFragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        // Disposed in onDestroy rather than onDestroyView, so the subscription lasts as long as
        // the fragment itself.
        editDisposable.dispose();
        super.onDestroy();
    }

    public void onViewClicked() {
        // Finishes the host activity only while this fragment is visible.
        if (!isVisible()) return;
        getActivity().finish();
    }

    /**
     * Required by BaseFragment; this screen loads its data through searches instead.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public boolean onBackPressed() {
        // The first back press with text in the field only clears it, which through the text
        // stream brings back the start page; a later back press goes to BaseFragment's handling.
        if (!TextUtils.isEmpty(mSearchEdit.getEditableText().toString())) {
            mSearchEdit.setText("");
            return true;
        }
        return super.onBackPressed();
    }
}
