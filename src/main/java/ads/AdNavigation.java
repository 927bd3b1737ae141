package ads;

import navigation.Navigable;

/**
 * A screen change that FullScreenAdLoader.load(activity, action) makes once its full-screen ad is over.
 */
public interface AdNavigation extends Navigable {
}
