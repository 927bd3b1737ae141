package searchbar;

import android.text.Editable;
import android.text.TextWatcher;

import com.common.searchview.SearchBarView;

/**
 * Reports each change of the search bar's text to its listener as the new query.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchBarView view;

    public SearchTextWatcher(SearchBarView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (view.listener != null) view.listener.onQueryChanged(s.toString());
    }
}
