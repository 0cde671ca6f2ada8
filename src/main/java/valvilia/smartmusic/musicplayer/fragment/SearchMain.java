/*
 * Lists the stored search keys in the reverse of the order DBHelper returns them. A tap hands the
 * key to the parent fragment if it implements OnMainHistoryListener, a long press deletes that
 * key, and Clear deletes every key. After each delete the list is rebuilt from the database, and
 * Clear is hidden while the list is empty.
 */
package valvilia.smartmusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page before a search: the past searches; a tap searches again, a long press forgets
 * one, and "clear" forgets them all.
 */
public class SearchMain extends Fragment {
    public interface OnMainHistoryListener {
        void onHistoryKeyClick(String key);
    }

    private ArrayAdapter<String> mAdapter;
    private View mClear;

    public static SearchMain newInstance() {
        return new SearchMain();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_main, container, false);
        ListView history = view.findViewById(R.id.lv_history);
        mClear = view.findViewById(R.id.tv_clear_history);
        mAdapter = new ArrayAdapter<>(requireContext(), R.layout.search_history_item, R.id.tv_history, new ArrayList<>());
        history.setAdapter(mAdapter);
        history.setOnItemClickListener((parent, v, position, id) -> {
            // If the parent does not implement the interface, the tap does nothing.
            if (getParentFragment() instanceof OnMainHistoryListener) {
                ((OnMainHistoryListener) getParentFragment()).onHistoryKeyClick(mAdapter.getItem(position));
            }
        });
        history.setOnItemLongClickListener((parent, v, position, id) -> {
            DBHelper.deleteSearchRecord(mAdapter.getItem(position));
            loadHistory();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
        mClear.setOnClickListener(v -> {
            DBHelper.deleteAllSearchRecords();
            loadHistory();
        });
        loadHistory();
        return view;
    }

    private void loadHistory() {
        List<String> keys = new ArrayList<>();
        for (Object record : DBHelper.getAllSearchRecords()) {
            // Inserting at 0 reverses the order: records a, b, c show as c, b, a.
            keys.add(0, ((SearchRecord) record).getKey());
        }
        mAdapter.clear();
        mAdapter.addAll(keys);
        // Hidden when there is nothing to clear.
        mClear.setVisibility(keys.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
