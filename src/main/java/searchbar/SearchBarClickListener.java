package searchbar;

import android.view.View;

import com.common.searchview.SearchBarView;

/**
 * The search bar's buttons. 0, back: close the bar. 1, close: clear the query, or close the bar
 * when the query is already empty.
 */
public final class SearchBarClickListener implements View.OnClickListener {
    public final SearchBarView view;
    public final int kind;

    public SearchBarClickListener(SearchBarView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1 && !view.getQuery().isEmpty()) {
            view.inputField.setText("");
        } else {
            view.collapse();
        }
    }
}
