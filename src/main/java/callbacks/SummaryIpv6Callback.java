package callbacks;

import com.renmebex.systeminfo.summary.SummaryFragment;

import app.ipinfo.AddressSink;

/**
 * The Summary's public IPv6 answer: shows it in the IPv6 row, or hides the row when the lookup
 * failed.
 */
public final class SummaryIpv6Callback implements AddressSink {
    public final SummaryFragment fragment;

    public SummaryIpv6Callback(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void display(String addr) {
        if (addr != null) {
            fragment.ipv6Address.setValue(addr);
        } else {
            fragment.ipv6Address.setVisible(false);
        }
    }
}
