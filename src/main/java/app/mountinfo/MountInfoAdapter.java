/*
 * Binds a mixed list of mount entries and native-ad template views to a RecyclerView, with view
 * type 0 for ad rows and 1 for mount rows. The base TemplateAdAdapter supplies adItems,
 * checkedPositions, context and inflater, and the overridden getters return the ad layout and
 * spacing values. loadNativeAd hides an ad row and requests an ad for it, and MountAdListener then
 * shows the ad and asks for the next row. In checkedPositions, a row is true once its ad has
 * loaded. onDestroy releases the native ad held by each ad row.
 */
package app.mountinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.common.commonlib.ad.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;

import ads.AdUtils;
import app.nativeads.NativeAdViewHolder;
import app.nativeads.TemplateAdAdapter;

/**
 * RecyclerView Adapter that displays mount info
 */
public final class MountInfoAdapter extends TemplateAdAdapter {

  public MountInfoAdapter(Context context) {
    super(context);
  }

  @Override
  public int getItemCount() {
    // adItems holds both ad views and MountEntry items, so the count includes the ad rows.
    return adItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Any item that is not a TemplateView is treated as a MountEntry and becomes type 1.
    return adItems.get(position) instanceof TemplateView ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    if (type != 1) { // native ad
      TemplateView adView = (TemplateView) adItems.get(position);
      // Locks on the adapter, as loadNativeAd does, while reading checkedPositions. A row whose ad
      // has not loaded, or was never requested, defaults to false and stays GONE.
      synchronized (this) {
        adView.setVisibility(checkedPositions.get(position, false) ? View.VISIBLE : View.GONE);
      }
      ViewGroup adCardView = (ViewGroup) ((NativeAdViewHolder) holder).itemView;
      // A recycled card may still hold the ad view from the row it showed before, so the card is
      // emptied first.
      if (adCardView.getChildCount() > 0) {
        adCardView.removeAllViews();
      }
      // A view can have only one parent. The ad view is detached from any earlier card first,
      // because addView would otherwise throw IllegalStateException.
      if (adView.getParent() != null) {
        ((ViewGroup) adView.getParent()).removeView(adView);
      }
      adCardView.addView(adView);
    } else {
      MountEntry entry = (MountEntry) adItems.get(position);
      // Each line is a resource prefix string joined directly to the raw field value, with no
      // separator added.
      final String device = context.getString(R.string.format_mount_dev_info_device) + entry.device;
      final String mountPoint = context.getString(R.string.format_mount_dev_info_mountpoint) + entry.mountPoint;
      final String filesystem = context.getString(R.string.format_mount_dev_info_filesystem) + entry.fileSystem;
      final String options = context.getString(R.string.format_mount_dev_info_options) + entry.options;
      final String fs_freq = context.getString(R.string.format_mount_dev_info_fs_freq_notranslate) + entry.fsFreq;
      final String fs_passno = context.getString(R.string.format_mount_dev_info_fs_passno_notranslate) + entry.fsPassno;

      MountInfoViewHolder myItemViewHolder = (MountInfoViewHolder) holder;

      myItemViewHolder.deviceText.setText(device);
      myItemViewHolder.mountPointText.setText(mountPoint);
      myItemViewHolder.filesystemText.setText(filesystem);
      myItemViewHolder.optionsText.setText(options);
      myItemViewHolder.fsFreqText.setText(fs_freq);
      myItemViewHolder.fsPassnoText.setText(fs_passno);
      final File mountPointDir = new File(entry.mountPoint);
      // File.getTotalSpace returns 0 when the path does not name a partition or cannot be queried.
      // The storage view is therefore shown only for mount points whose size can be read.
      boolean statRead = mountPointDir.getTotalSpace() > 0;
      if (statRead) {
        myItemViewHolder.storageView.setMountInfo(entry);
        myItemViewHolder.storageView.setVisibility(View.VISIBLE);
      } else {
        myItemViewHolder.storageView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType != 1) { // native ad
      View view = inflater.inflate(getLayoutRes(), parent, false);
      return new NativeAdViewHolder(view);
    } else { // mount info item
      // The child views are looked up once here and cached on the holder, so binding does not
      // search the view tree.
      View view = inflater.inflate(R.layout.mount_dev_info_item, parent, false);
      MountInfoViewHolder viewHolder = new MountInfoViewHolder(view);
      viewHolder.deviceText = view.findViewById(R.id.device_txt);
      viewHolder.mountPointText = view.findViewById(R.id.mount_point_txt);
      viewHolder.filesystemText = view.findViewById(R.id.filesystem_txt);
      viewHolder.optionsText = view.findViewById(R.id.options_txt);
      viewHolder.fsFreqText = view.findViewById(R.id.fs_freq_txt);
      viewHolder.fsPassnoText = view.findViewById(R.id.fs_passno_txt);
      viewHolder.storageView = view.findViewById(R.id.storage_view);
      return viewHolder;
    }
  }

  @Override
  public int getAdInterval() {
    // The chained request in MountAdListener uses the same step, 10, written there as a literal,
    // so a change here does not carry over to it.
    return 10;
  }

  @Override
  public int getMaxAds() {
    return 6;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.native_template_medium_view;
  }

  @Override
  public int getFirstAdPosition() {
    // The first ad row is at index 2, where MountAdListener's chain of requests would start if it
    // begins here.
    return 2;
  }

  /**
   * Requests an ad for the row at position. It returns with no request if position is past the end
   * or the item is not an ad row, and that is what ends the chain MountAdListener continues.
   * Example: starting at 2 with index 0, the requests go to 2 (even unit), 12 (odd), 22 (even),
   * and so on, until a position misses an ad row.
   */
  public void loadNativeAd(int position, int adIndex) {


    if (position >= adItems.size()) {
      return;
    }
    Object item = adItems.get(position);
    if (!(item instanceof TemplateView)) {
      return;
    }

    TemplateView templateView = (TemplateView) item;
    // The row is hidden and its flag cleared before the request, so a rebind during loading keeps
    // it hidden until MountAdListener sets the flag again.
    synchronized (this) {
      checkedPositions.put(position, false);
      templateView.setVisibility(View.GONE);
    }
    // Alternate between the even and odd ad units
    boolean isEven = (adIndex & 1) == 0;
    // Example: adIndex 0 and 2 use the even ad unit, and 1 and 3 use the odd one.
    String adUnitId = isEven ? context.getString(R.string.admob_ad_unit_mount_item_even_native_id) : context.getString(R.string.admob_ad_unit_mount_item_odd_native_id);
    AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
    builder.forNativeAd(new MountAdListener(this, adUnitId, position, adIndex, templateView));
    final VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(true)
            .build();

    final NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build();

    builder.withNativeAdOptions(adOptions);

    AdLoader adLoader = builder.build();

    // loadAd returns at once; the result comes later through MountAdListener.onNativeAdLoaded.
    adLoader.loadAd(AdUtils.createAdRequest());

  }
  /**
   * Called for the ON_DESTROY event when the adapter is registered as a lifecycle observer.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    Log.d("MountInfoAdapter", "onDestroy");
    for(int i = 0, size = adItems.size(); i < size; ++i) {
      final Object adItem = adItems.get(i);
      if(adItem instanceof TemplateView) {
        TemplateView adView = (TemplateView) adItem;
        adView.nativeAd.destroy();
      }
    }
  }
}
