package app.refresh;

/**
 * The package list's reload: reloadPackages() reads the apps off the main thread, refreshList() shows them.
 */
public interface RefreshListener {
    void refreshList();

    void reloadPackages();
}
