/*
 * Resume point for PageLoader.load. On resume it stores the result, sets the label's high bit and
 * calls load again with itself as the argument.
 */
package app.cache;

import coroutines.Continuation2;

import limits.LimitGate;

public final class PageLoadContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final PageLoader stateMachine;
    public Object savedState;
    public LimitGate buffer;

    public PageLoadContinuation(PageLoader stateMachine, Continuation2 continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the high bit to mark this continuation as resumed.
        label |= Integer.MIN_VALUE;
        return stateMachine.load(this);
    }
}
