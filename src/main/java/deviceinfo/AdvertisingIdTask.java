/*
 * Looks up the advertising ID off the main thread through AdvertisingIdClient, then logs the
 * result and hands it to the callback on the UI thread. When the lookup fails with one of the
 * three caught exceptions, the text of R.string.unavailable is delivered instead.
 */
package deviceinfo;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

  public final Context mContext;
  public final AdIdCallback mCallback;

  public AdvertisingIdTask(Context context, AdIdCallback callback) {
    mContext = context;
    mCallback = callback;
  }

  @Override
  public String doInBackground(Void... voids) {

    String adId = null;
    AdvertisingIdClient.Info idInfo = null;

    try {
      // This is a blocking call, and AdvertisingIdClient does not allow it on the main thread,
      // which is why it runs in doInBackground.
      idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
    } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e
            ) {
      // The advertising ID could not be obtained; the placeholder text is used below.
    }
    if (idInfo != null) {
      adId = idInfo.getId();
    }
    else
    {
      adId=mContext.getString(R.string.unavailable);
    }

    return adId;
  }


  @Override
  public void onPostExecute(String adId) {
     Log.i("AaidTask", "AAID :" + adId);
    // onPostExecute runs on the UI thread, so the callback may touch views directly.
    mCallback.onAdIdReady(adId);
  }

}
