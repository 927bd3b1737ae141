/*
 * Shows a RecyclerView list whose items are media codec entries mixed with native ad views, all
 * held in the inherited adItems list. View type 1 is a codec row and type 0 an ad slot. An ad slot
 * stays hidden until its flag in checkedPositions is true. loadNativeAd clears that flag and
 * requests an ad, and NativeAdLoadListener sets it once the ad is bound. Each successful load asks
 * loadNativeAd for the slot 12 positions further on with the next ad index, so ads load one after
 * another. When the lifecycle reaches ON_DESTROY, onDestroy destroys every ad view in the list.
 */
package app.codec;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdUtils;

import app.nativeads.NativeAdAdapter;
import app.nativeads.NativeAdViewHolder;

import app.sensors.AdErrorListener;

import java.util.Iterator;

public final class CodecListAdapter extends NativeAdAdapter {
    public CodecListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return this.adItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Ad views give type 0 and anything else gives type 1; onCreateViewHolder and
        // onBindViewHolder both branch on this same split.
        return !(this.adItems.get(position) instanceof NativeAdView) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad branch: the slot is shown only when checkedPositions holds true for it, so a slot
        // whose ad has not loaded yet is bound as GONE.
        if (getItemViewType(position) != 1) {
            NativeAdView nativeAdView = (NativeAdView) this.adItems.get(position);
            synchronized (this) {
                nativeAdView.setVisibility(this.checkedPositions.get(position) ? View.VISIBLE : View.GONE);
            }
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            ViewGroup viewGroup = (ViewGroup) nativeAdViewHolder.itemView;
            // A view can have only one parent, and a recycled holder or an earlier holder may
            // still contain this ad view, so both are cleared before addView; without this addView
            // throws IllegalStateException.
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            viewGroup.addView(nativeAdView);
            return;
        }
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) this.adItems.get(position);
        CodecViewHolder codecViewHolder = (CodecViewHolder) holder;
        String name = mediaCodecInfo.getName();
        String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
        codecViewHolder.nameText.setText(name);
        // Only the first of the codec's supported MIME types is shown.
        codecViewHolder.supportedTypeText.setText(supportedTypes[0]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates a codec row and caches its two text views in the holder; any other type
        // gets the ad container that onBindViewHolder fills.
        if (viewType == 1) {
            View inflate = this.inflater.inflate(R.layout.codec_list_item, viewGroup, false);
            CodecViewHolder codecViewHolder = new CodecViewHolder(inflate);
            codecViewHolder.nameText = (TextView) inflate.findViewById(R.id.codec_list_item_name_txt);
            codecViewHolder.supportedTypeText = (TextView) inflate.findViewById(R.id.codec_list_item_supported_type_txt);
            return codecViewHolder;
        }
        return new NativeAdViewHolder(this.inflater.inflate(R.layout.codec_list_native_ad_item, viewGroup, false));
    }

    @Override
    public final int getAdInterval() {
        // Placement values for the base adapter: the first ad at position 4, then one every 12
        // items, at most 4 ads.
        return 12;
    }

    @Override
    public final int getFirstAdPosition() {
        return 4;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.codec_list_native_ad_item;
    }

    @Override
    public final int getMaxAds() {
        return 4;
    }

    /**
     * Returns without loading when the position is past the end of the list or does not hold an ad
     * view, which is how the chain started by NativeAdLoadListener stops. The slot is hidden and
     * its flag cleared before the request, so binds show nothing until the ad arrives.
     */
    public final void loadNativeAd(int position, int adIndex) {
        if (position < this.adItems.size()) {
            if (!(this.adItems.get(position) instanceof NativeAdView)) {
                return;
            }
            NativeAdView nativeAdView = (NativeAdView) this.adItems.get(position);
            synchronized (this) {
                this.checkedPositions.put(position, false);
                nativeAdView.setVisibility(View.GONE);
            }
            // The ad index picks the unit id: 0 and 2 use the even unit, 1 and 3 the odd one.
            boolean isEven = (adIndex & 1) == 0;
            Context context = this.context;
            String string = isEven ? context.getString(R.string.admob_ad_unit_codec_item_even_native_id) : context.getString(R.string.admob_ad_unit_codec_item_odd_native_id);
            AdLoader.Builder builder = new AdLoader.Builder(this.context, string);
            builder.forNativeAd(new NativeAdLoadListener(this, string, position, adIndex, nativeAdView));
            // Video ads start muted, custom mute is requested and AdChoices sits in the top right
            // corner.
            VideoOptions build = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setVideoOptions(build).build());
            // Load failures go to AdErrorListener along with this slot's view.
            builder.withAdListener(new AdErrorListener(nativeAdView, 3)).build().loadAd(AdUtils.createAdRequest());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("CodecListAdapter", "onDestroy");
        // Codec entries are skipped; only NativeAdView items are destroyed.
        Iterator it = this.adItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof NativeAdView) {
                ((NativeAdView) next).destroy();
            }
        }
    }
}
