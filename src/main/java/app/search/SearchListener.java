package app.search;

import searchbar.OnSearchQueryListener;

/**
 * What the package list hears from its search bar: the query as typed, and the bar closing.
 */
public interface SearchListener extends OnSearchQueryListener {
}
