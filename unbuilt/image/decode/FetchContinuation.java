/*
 * Continuation for DrawableLoader.fetch that keeps fetch's working values between suspensions. On
 * resume it stores the result, sets the high bit of label and calls fetch again with itself,
 * following the usual coroutine state-machine pattern.
 */
package image.decode;

import coroutine.Continuation2;
import app.diskcache.DataSource;

public final class FetchContinuation extends Continuation2 {
    public Object firstValue;
    public DrawableLoader loader;
    public Object secondValue;
    public DataSource request;
    public int label;
    public final DrawableLoader owner;

    public FetchContinuation(DrawableLoader decoder, Continuation2 completion) {
        super(completion);
        owner = decoder;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.secondValue = result;
        // Mark the continuation as resumed
        label = label | Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
