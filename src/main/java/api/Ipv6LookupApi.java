package api;

import com.renmebex.systeminfo.network.data.MyIpv6AddrVO;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * The IPv6 lookup on the same IP-echo service: the caller's address and whether it is an IPv6 one.
 */
public interface Ipv6LookupApi {
    Retrofit client = IpLookupApi.client;

    @GET("ipv6")
    Call<MyIpv6AddrVO> getIpAddress();
}
