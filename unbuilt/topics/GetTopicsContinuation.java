package topics;

import topics.g_2;

/**
 * Continuation that re-enters the suspending call on {@code helper} when resumed.
 */
public final class GetTopicsContinuation extends xg.c_2 {

  public g_2 savedHelper;

  public Object result;

  public int label;

  public final g_2 helper;

  public GetTopicsContinuation(g_2 helper, vg.c_2 completion) {
    super(completion);
    this.helper = helper;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Sets the sign bit of label and keeps its lower bits. The resumed value is stored in result
    // before re-entering.
    this.label |= Integer.MIN_VALUE;
    return g_2.d(this.helper, null, this);
  }
}
