package keyboard;

import com.renmebex.systeminfo.hardware.network.NetworkFragment;

import app.ipinfo.AddressSink;

/**
 * Receives a lookup result for a screen; the code names the screen and row. 20: the network
 * screen's IPv6 row, hidden when the lookup failed.
 */
public final class NetworkIpv6Callback implements AddressSink {
    public final Object owner;
    public final int code;

    public NetworkIpv6Callback(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void display(String addr) {
        switch (code) {
            case 20: {
                NetworkFragment fragment = (NetworkFragment) owner;
                if (addr != null) {
                    fragment.ipv6Pref.setValue(addr);
                } else {
                    fragment.ipv6Pref.setVisible(false);
                }
                break;
            }
        }
    }
}
