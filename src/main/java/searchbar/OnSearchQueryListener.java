package searchbar;

/**
 * Hears what happens in a SearchBarView: each change of the query, and the bar closing.
 */
public interface OnSearchQueryListener {
    void onQueryChanged(String query);

    void onSearchClosed();
}
