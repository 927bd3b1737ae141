package ads;

import navigation.Navigable;

/**
 * A screen change that AdLoader2.load(activity, action) makes once its full-screen ad is over.
 */
public interface AdNavigation extends Navigable {
}
