/*
 * Variant of NativeAdAdapter whose insertion ignores the abstract ad settings and uses fixed
 * values with a medium template layout.
 */
package app.nativeads;

import android.content.Context;

import com.renmebex.systeminfo.R;
import com.common.commonlib.ad.nativetemplates.TemplateView;

import app.systeminfo.util.AndroidUtils;

import java.util.ArrayList;

public abstract class TemplateAdAdapter
extends NativeAdAdapter {
    public TemplateAdAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final void populateAds() {
        if(AndroidUtils.isEnabled()) {
            // These match getMaxAds, getFirstAdPosition and getAdInterval only if a subclass
            // returns 6, 2 and 10; it is these numbers that count here.
            int maxAds = 6;
            int firstAdPos = 2;
            int adInterval = 10;

            for(int i = 0, j = 0; i < adItems.size() - firstAdPos
                && j < maxAds; ++j, i += adInterval) {
                adItems.add(firstAdPos + i,
                (TemplateView) inflater.inflate(R.layout.native_template_medium_view, null));
            }
        }
    }
}
