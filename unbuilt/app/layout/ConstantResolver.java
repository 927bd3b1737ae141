/*
 * resolve ignores its argument and always returns ImageSize.DEFAULT; equals accepts any other
 * ConstantResolver through that constant, and hashCode is that constant's hash.
 */
package app.layout;

import async.SuspendContext;

public final class ConstantResolver implements Resolver {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ConstantResolver) && ImageSize.DEFAULT.equals(ImageSize.DEFAULT));
    }

    @Override
    public final Object resolve(SuspendContext dimensions) {
        return ImageSize.DEFAULT;
    }

    @Override
    public final int hashCode() {
        ImageSize size = ImageSize.DEFAULT;
        return size.hashCode();
    }
}
