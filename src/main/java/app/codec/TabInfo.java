/*
 * Holds the fragment class that TabPagerAdapter instantiates for one tab.
 */
package app.codec;

public final class TabInfo {
    public final Class clazz;

    public TabInfo(Class cls) {
        this.clazz = cls;
    }
}
