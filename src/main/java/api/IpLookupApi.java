package api;

import androidx.core.content.ContextCompat;

import com.renmebex.systeminfo.MyApplication;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.network.data.MyIpAddrVO;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The public-IP lookup: asks the IP-echo service (R.string.ip_lookup_base_url) which address the
 * request came from. Answers are delivered on the main thread.
 */
public interface IpLookupApi {
    Retrofit client = new Retrofit.Builder()
            .baseUrl(MyApplication.appInstance.getString(R.string.ip_lookup_base_url))
            .callbackExecutor(ContextCompat.getMainExecutor(MyApplication.appInstance))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @GET("ip")
    Call<MyIpAddrVO> getIpAddress();
}
