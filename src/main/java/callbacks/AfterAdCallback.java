package callbacks;

import android.content.Intent;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.systeminfo.MainFragment;
import com.renmebex.systeminfo.summary.SummaryActivity;

/**
 * The step after an interstitial. Code 14 (the main list's Summary button): opens the Summary
 * screen over the host.
 */
public final class AfterAdCallback implements Runnable {
    public final int code;
    public final MainFragment fragment;
    public final CommonActivity host;

    public AfterAdCallback(int code, MainFragment fragment, CommonActivity host) {
        this.code = code;
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public void run() {
        switch (code) {
            case 14:
                host.startActivity(new Intent(host, SummaryActivity.class));
                break;
            default:
                break;
        }
    }
}
