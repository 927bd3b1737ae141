/*
 * Tests NetworkFragment in two ways. The first test starts a local echo HTTP server on the port
 * taken from the app's lookup base URL and sets a shadowed Wi-Fi connection. It then opens the
 * fragment and polls the address rows, which fill in only after the lookup answers. The second
 * test builds the fragment without showing it and feeds hand-made Retrofit responses and failures
 * straight into the IPv4 and IPv6 callbacks, checking what each outcome writes to the preference
 * rows.
 */
package com.renmebex.systeminfo.hardware.network;

import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static com.renmebex.systeminfo.hardware.HardwareScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.DefaultItemPreference;
import com.renmebex.systeminfo.network.data.MyIpv6AddrVO;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.BindException;

import app.ipinfo.IpAddressCallback;
import consent.NetworkIpv4Callback;
import ipecho.IpEchoServer;
import keyboard.NetworkIpv6Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {
    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), while the row is still the empty string.
     * Each pass idles the main looper so that answers posted from other threads reach the row. It
     * returns whatever the row holds at the end, so a timeout surfaces as a failed comparison with
     * "".
     */
    public String waitForRow(NetworkFragment network, String title) throws InterruptedException {
        for (int i = 0; i < 250 && "".equals(row(network, title)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return row(network, title);
    }

    @Test
    public void showsThePublicAddressesFromTheLookupService() throws Exception {
        // The port comes from the configured base URL, so the local server listens exactly where
        // the app sends its requests.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.ip_lookup_base_url)).getPort();
        HttpServer server = null;
        try {
            // On BindException the server stays null, so the finally block stops only a server
            // this test started.
            server = IpEchoServer.start(port);
        } catch (BindException alreadyRunning) {
            // the README's echo server is up on that port: it gives the same answers
        }
        // The Wi-Fi connection is set before the fragment opens, so the Wi-Fi rows are filled from
        // it.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setLinkSpeed(866);
        shadowOf(wifi).setRssi(-55);
        shadowOf(wifi).setFrequency(5180);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        try {
            NetworkFragment network = open(new NetworkFragment());
            // Both address rows are filled asynchronously, so they are polled; the Wi-Fi rows
            // below are read directly.
            assertEquals("127.0.0.1", waitForRow(network, "IPv4"));
            assertEquals("Not detected", waitForRow(network, "IPv6"));
            // The SSID row shows the name wrapped in double quotes.
            assertEquals("\"home\"", row(network, "SSID"));
            assertEquals("866 Mbps", row(network, "Link speed"));
            assertEquals("-55 dBm", row(network, "Signal strength"));
            assertEquals("5180 MHz", row(network, "Frequency"));
        } finally {
            if (server != null) server.stop(0);
        }
    }

    @Test
    public void lookupAnswersFailuresAndBadBodies() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkFragment network = new NetworkFragment();
        // The fragment is never attached, so the two rows the callbacks write to are created here
        // by hand.
        network.ipv4Pref = new DefaultItemPreference(context);
        network.ipv6Pref = new DefaultItemPreference(context);
        IpAddressCallback v4 = new IpAddressCallback(new NetworkIpv4Callback(network, 16), context, 0);
        // One IpAddressCallback wraps the fragment's IPv4 callback and one wraps its IPv6
        // callback, and both write into the rows set above.
        IpAddressCallback v6 = new IpAddressCallback(new NetworkIpv6Callback(network, 20), context, 1);

        MyIpv6AddrVO answer = new MyIpv6AddrVO();
        answer.ipaddr = "2001:db8::1";
        answer.ipv6 = true;
        // The Call argument is null, which these paths accept. A body flagged as IPv6 puts its
        // address into the IPv6 row.
        v6.onResponse(null, Response.success(answer));
        assertEquals("2001:db8::1", network.ipv6Pref.getSummary());
        // A successful response with no body shows "Unavailable" rather than hiding the row.
        v4.onResponse(null, Response.success(null));
        assertEquals("Unavailable", network.ipv4Pref.getSummary());
        // A transport failure hides the IPv4 row instead of writing text into it.
        v4.onFailure(null, new IOException("unreachable"));
        assertFalse(network.ipv4Pref.isVisible());
    }
}
