/*
 * Continuation for DrawableLoader.load. On resume it stores the value, sets the high bit of label
 * and calls load again with a null first argument and itself.
 */
package image.decode;

import coroutine.Continuation2;

public final class LoadContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final DrawableLoader owner;

    public LoadContinuation(DrawableLoader loader, Continuation2 completion) {
        super(completion);
        owner = loader;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed
        label = label | Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
