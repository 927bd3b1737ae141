package com.common.ad.cmp;

import android.content.Intent;

import com.common.levelplay.cmp.LevelPlayCmpBaseActivity;
import com.renmebex.systeminfo.MainActivity;

/**
 * The app's launcher: the consent gate. Once consent is settled it opens the main screen, handing
 * on the "topic_action" of a notification that started it.
 */
public class CmpMainActivity extends LevelPlayCmpBaseActivity {
    @Override
    public void onConsentResolved() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("topic_action", getIntent().getStringExtra("topic_action"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
