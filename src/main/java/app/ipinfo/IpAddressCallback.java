/*
 * Retrofit callback that turns an IP lookup reply into text for an AddressSink. The kind set at
 * construction decides how the body is read. Kind 0 expects a MyIpAddrVO and shows its ipaddr. Any
 * other kind expects a MyIpv6AddrVO and shows its ipaddr only when its ipv6 flag is set, and
 * otherwise shows the not-detected text. A failed call prints the stack trace and passes null to
 * the sink.
 */
package app.ipinfo;

import android.content.Context;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.network.data.MyIpAddrVO;
import com.renmebex.systeminfo.network.data.MyIpv6AddrVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IpAddressCallback<T> implements Callback<T> {
    public final int kind;
    public final Context context;
    public final AddressSink callback;
    
    public IpAddressCallback(AddressSink callback, Context context, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.context = context;
    }


    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
        AddressSink tv = callback;
        
        try {
            // A null body or a body of the other type throws here, through the field access or the
            // cast, so the catch shows the unavailable text instead.
            MyIpAddrVO data = (MyIpAddrVO) response.body();
            tv.display(data.ipaddr);
        } catch (Exception e) {
            tv.display(context.getString(R.string.unavailable));
        }
    break;
            }

    default: {
        final Context context = this.context;
        final AddressSink tv = callback;
        try {
            final MyIpv6AddrVO data = (MyIpv6AddrVO) response.body();
            tv.display(data.ipv6 ? data.ipaddr : context.getString(R.string.not_detected));
        } catch (Exception e) {
            tv.display(context.getString(R.string.unavailable));
        }
        break;
    }
        }

    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
        t.printStackTrace();
        callback.display(null);
            break;
        
            default:
        t.printStackTrace();
        callback.display(null);
            break;
        }
    }
    
}
