/*
 * Builds the country list once per picker from the platform's ISO codes, naming each country in
 * the device's default language and optionally sorting it. Each showDialog call makes a fresh
 * dialog with its own working copy of that list. The search box rewrites the copy, and a row tap
 * maps its index back through the same copy, hands the country to the listener and dismisses. The
 * Builder only collects options, and build must be called before any dialog can be shown.
 */
package valvilia.smartmusic.musicplayer.country;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import valvilia.smartmusic.musicplayer.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A dialog listing the world's countries, optionally searchable by name; picking one tells the
 * listener and closes the dialog.
 */
public class CountryPicker {
    public static final int SORT_BY_NONE = 0;
    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_ISO = 2;

    public interface OnCountryPickerListener {
        void onSelectCountry(Country country);
    }

    private final OnCountryPickerListener listener;
    private final boolean canSearch;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(Builder builder) {
        listener = builder.listener;
        canSearch = builder.canSearch;
        for (String code : Locale.getISOCountries()) {
            // An empty language with a country code gives a locale whose getDisplayCountry names
            // the country in the default locale's language, e.g. "DE" becomes "Germany" on an
            // English device.
            countries.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        // Any sortBy other than SORT_BY_NAME or SORT_BY_ISO keeps the order getISOCountries
        // returned; name sorting uses plain String order, not locale collation.
        if (builder.sortBy == SORT_BY_NAME) {
            countries.sort(Comparator.comparing(Country::getName));
        } else if (builder.sortBy == SORT_BY_ISO) {
            countries.sort(Comparator.comparing(Country::getCode));
        }
    }

    /** The picker dialog, not yet shown. */
    public Dialog showDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // The content must be set before the findViewById calls below, which would return null
        // otherwise.
        dialog.setContentView(R.layout.country_picker);
        dialog.setTitle(R.string.select_country);
        EditText search = dialog.findViewById(R.id.country_search);
        ListView list = dialog.findViewById(R.id.country_list);
        // The shown list and the adapter's strings stay in the same order, so a tapped position
        // indexes straight into this list.
        List<Country> shown = new ArrayList<>(countries);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names(shown));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onSelectCountry(shown.get(position));
            dialog.dismiss();
        });
        search.setVisibility(canSearch ? View.VISIBLE : View.GONE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase(Locale.getDefault());
                // Filtering always starts from the full list, so deleting letters widens the
                // result again; an empty query matches every country because any string contains
                // it.
                shown.clear();
                for (Country c : countries) {
                    if (c.getName().toLowerCase(Locale.getDefault()).contains(query)) shown.add(c);
                }
                adapter.clear();
                adapter.addAll(names(shown));
            }
        });
        return dialog;
    }

    private static List<String> names(List<Country> list) {
        List<String> names = new ArrayList<>();
        for (Country c : list) names.add(c.getName());
        return names;
    }

    public static class Builder {
        private OnCountryPickerListener listener;
        private boolean canSearch;
        private int sortBy = SORT_BY_NONE;

        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
