package consent;

import com.renmebex.systeminfo.hardware.network.NetworkFragment;

import app.ipinfo.AddressSink;

/**
 * Receives a lookup result for a screen; the code names the screen and row. 16: the network
 * screen's IPv4 row, hidden when the lookup failed.
 */
public final class NetworkIpv4Callback implements AddressSink {
    public final Object owner;
    public final int code;

    public NetworkIpv4Callback(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void display(String addr) {
        switch (code) {
            case 16: {
                NetworkFragment fragment = (NetworkFragment) owner;
                if (addr != null) {
                    fragment.ipv4Pref.setValue(addr);
                } else {
                    fragment.ipv4Pref.setVisible(false);
                }
                break;
            }
        }
    }
}
